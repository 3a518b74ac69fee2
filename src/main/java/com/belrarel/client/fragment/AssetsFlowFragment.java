/*
 * Shows a pull-to-refresh list of funds-flow entries filtered by a type code, loaded by posting to
 * C3000/M3006. Each start or pull resets mPage to 0 and reloads. Stopping the scroll at the end of
 * the list, while more rows exist and no scroll load is pending, shows the footer spinner and
 * loads again. Every request asks for page index 0 with a size that grows with mPage, so each
 * reply replaces the whole list rather than adding to it. The fragment and its adapter share one
 * list, so filling it and calling notifyDataSetChanged is enough to update the rows.
 */
package com.belrarel.client.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.FundsFlow;
import com.belrarel.client.protocol.FundsFlowResponse;
import com.belrarel.client.utils.ToastUtil;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.tencent.mm.sdk.platformtools.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public final class AssetsFlowFragment extends BaseFragment {
	/**
	 * Key under which mContent is kept across state saves.
	 */
	private static final String KEY_CONTENT = "AssetsFlowFragment:Content";
	private static final String KEY_FLOW_TYPE = "AssetsFlowFragment:FlowType";

	private AnimationDrawable drawable;
	private PullToRefreshListView listView;
	private AssetsFlowAdapter adapter;
	private RelativeLayout mFooterLayout;
	private ImageView mFooterIcon;
	private TextView mFooterText;
	private List<FundsFlow> data;
	/**
	 * Stays -1 unless newInstance or the arguments set it, and is sent as the request's type.
	 */
	private int invertFlowType = -1;
	private View mRootView;

	/**
	 * mContent is filterType repeated 20 times with single spaces between, e.g. 3 gives "3 3 ...
	 * 3". The last trailing space is removed. It is only logged and saved. invertFlowType is also
	 * put in the arguments Bundle, so a fragment recreated by the system keeps it.
	 */
	public static AssetsFlowFragment newInstance(int filterType) {

		AssetsFlowFragment fragment = new AssetsFlowFragment();
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < 20; i++) {
			builder.append(filterType).append(" ");
		}
		builder.deleteCharAt(builder.length() - 1);
		fragment.mContent = builder.toString();
		fragment.invertFlowType = filterType;
		Bundle args = new Bundle();
		args.putInt(KEY_FLOW_TYPE, filterType);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Stays "content" when the fragment was not built by newInstance and there is no saved state.
	 */
	private String mContent = "content";
	/**
	 * True from the moment a scroll load is sent until its success reply is handled, so further
	 * idle scroll events do not send it again.
	 */
	private boolean mIsRefresh = false;
	/**
	 * Cleared once the server's total shows that every page has been fetched, which stops scroll
	 * loads.
	 */
	private boolean mIsMore = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null && args.containsKey(KEY_FLOW_TYPE)) {
			invertFlowType = args.getInt(KEY_FLOW_TYPE);
		}
		// A saved mContent replaces whatever the field holds after recreation.
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the root's own layout parameters are not taken from
		// the container.
		mRootView = inflater.inflate(R.layout.fragment_assetsflow, null);

		Log.d("context", mContent);
		bindViews(mRootView);
		return mRootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each start shows the first 20 rows again, because mPage 0 gives a page size of 20.
		mPage = 0;
		requestHttp();
	}

	private void bindViews(View mRootView) {
		listView = (PullToRefreshListView) mRootView
				.findViewById(R.id.assets_invert_flow_listview);
		// A new list is created with each view, and the adapter holds this same reference. If
		// mContext is null, the adapter keeps neither the list nor an inflater and reports zero
		// rows.
		data = new ArrayList<FundsFlow>();
		adapter = new AssetsFlowAdapter(mContext, data);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mFooterLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.footer_layout, null);
		// The footer stays hidden until a reply brings at least 20 rows.
		mFooterLayout.setVisibility(View.GONE);
		initFooterLayout(mFooterLayout);
		listView.getRefreshableView().addFooterView(mFooterLayout);
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				mPage = 0;
				requestHttp();
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					ListView list = listView.getRefreshableView();
					int pos = list.getLastVisiblePosition();

					if (mIsMore && !mIsRefresh) {
						// Loads only when the last visible position is exactly two past the row
						// count, for example 22 with 20 rows.
						if (pos - 2 == data.size()) {
							showFooter(true);
							mFooterIcon.setVisibility(View.VISIBLE);
							mFooterText.setText(R.string.footer_loading);
							// Set before the request so the guard above holds while the reply is
							// pending.
							mIsRefresh = true;
							requestHttp();
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}

	/**
	 * Empty: reloading goes through requestHttp instead.
	 */
	@Override
	public void refreshHttp() {
	}

	/**
	 * Caches a row's four text views; it is stored as the row view's tag so recycled rows skip the
	 * lookups.
	 */
	private class ViewHolder {
		TextView money;
		TextView type;
		TextView account;
		TextView time;
	}

	class AssetsFlowAdapter extends BaseAdapter {

		private List<FundsFlow> data;
		private LayoutInflater mInflater;

		public AssetsFlowAdapter(Context context, List<FundsFlow> data) {
			if(context != null){
				mInflater = LayoutInflater.from(context);
				this.data = data;
			}
		}

		public int getCount() {
			return data == null ? 0 : data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.assets_invest_flow_item, null);

				holder.money = (TextView) convertView.findViewById(R.id.assets_invert_flow_item_money);
				holder.type = (TextView) convertView.findViewById(R.id.assets_invert_flow_item_type);
				holder.account = (TextView) convertView.findViewById(R.id.assets_invert_flow_item_total);
				holder.time = (TextView) convertView.findViewById(R.id.assets_invert_flow_item_date);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			FundsFlow item = (FundsFlow) getItem(position);
			holder.type.setText(item.getTypeName());
			// proType 2 shows "-" in orange and 1 shows "+" in green. Any other value shows the
			// plain number in dark grey, for example proType 0 and amount 50 give the formatted 50
			// with no sign.
			if(item.getProType() == 2){
				holder.money.setText("-"+Util.formatNumb(item.getChangeAmount()));
				holder.money.setTextColor(getResources().getColor(R.color.c_3_orange));
			}else if(item.getProType() == 1){
				holder.money.setText("+"+Util.formatNumb(item.getChangeAmount()));
				holder.money.setTextColor(getResources().getColor(R.color.c_9_green));
			}else{
				holder.money.setText(""+Util.formatNumb(item.getChangeAmount()));
				holder.money.setTextColor(getResources().getColor(R.color.c_2_darkGrey));
			}
			holder.account.setText(Util.formatNumb(item.getAcountAmount()));
			holder.time.setText(""+item.getTradeDateDesc());
			return convertView;
		}
	}



	@Override
	public void requestHttp() {
		// The progress bar appears only for mPage 0, that is on start or pull. Scroll loads rely
		// on the footer spinner instead.
		if (mPage == 0 && mContext != null) {
			mContext.showProgressBarNew(getActivity());
		}
		ReqParam params = new ReqParam(getActivity());
		params.put("pageIndex", 0);
		// mPage 0 asks for 20 rows, 1 for 40 and 2 for 60. All rows so far are fetched again each
		// time, which is why the list is cleared before it is filled.
		params.put("pageSize", (mPage+1) * 20);
		params.put("type", invertFlowType);
		JsonHttpResponseHandler  jsonHttpResponseHandler = new JsonHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				mContext.closeProgressBar();
				showFooter(false);
				baseNoNetWorkGONE();
				listView.onRefreshComplete();
				// 隐藏加载动画
				mFooterIcon.setVisibility(View.GONE);
				// 加载图标文字
				mFooterText.setText(R.string.footer_default);
				FundsFlowResponse resp = new FundsFlowResponse(getActivity());
				resp.parse(response);
				// On any msgCode other than 1, only the message is shown. The list and mPage stay
				// as they were.
				if (resp.msgCode == 1) {
					data.clear();
					if(resp.list != null)data.addAll(resp.list);
					// Uses integer division: a total of 45 gives 2, so the reply to the request
					// sent with mPage 2 (size 60) is the first to clear mIsMore. A null list
					// always leaves mIsMore true.
					if (resp.list != null && mPage >= resp.total / 20) {
						mIsMore = false;
						// 加载数据完成
						mFooterText.setText(R.string.footer_no_more);
					} else {
						mIsMore = true;
					}

					if (!data.isEmpty()) {
						listView.setVisibility(View.VISIBLE);
						// This handler only ever shows the footer layout. showFooter toggles just
						// its icon.
						if (data.size() >= 20) {
							mFooterLayout.setVisibility(View.VISIBLE);
						}
					}
					// Advancing after a success makes the next scroll load ask for 20 more rows.
					mPage++;
					adapter.notifyDataSetChanged();

				} else {
					ToastUtil.showToast(getActivity(), resp.msgDesc);
				}
				mIsRefresh = false;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				mContext.closeProgressBar();
				// The list is hidden and the network error layout is shown. Its reload button
				// calls onRequestAgain, which repeats the request with the current mPage.
				listView.setVisibility(View.GONE);
				listView.onRefreshComplete();
				baseNoNetWorkNoLineVISIBLE(mRootView);
			}
		};
		HttpClientUtils.post(getActivity(), "C3000/M3006", params,
				jsonHttpResponseHandler);
	}

	/**
	 * Must run before showFooter, which uses drawable. The cast requires the floading drawable to
	 * be an AnimationDrawable, or it throws ClassCastException.
	 */
	private void initFooterLayout(RelativeLayout view) {
		mFooterIcon = (ImageView) view.findViewById(R.id.footer_icon);
		mFooterIcon.setImageResource(R.drawable.floading);
		mFooterText = (TextView) view.findViewById(R.id.footer_text);
		mFooterText.setText(R.string.footer_loading);
		drawable = (AnimationDrawable) mFooterIcon.getDrawable();
	}

	/**
	 * Starts or stops the spinner animation and shows or hides its icon. The footer layout's own
	 * visibility is left unchanged.
	 */
	private void showFooter(boolean flag) {
		if (flag) {
			drawable.start();
			mFooterIcon.setVisibility(View.VISIBLE);
		} else {
			drawable.stop();
			mFooterIcon.setVisibility(View.GONE);
		}
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		// Only passes the click on to VdsAgent.
		VdsAgent.onClick(this, view);
	}
}
