/*
 * Shows a paged list of join records for one loan, fetched 20 rows at a time from the
 * "C5000/M5012" endpoint. startToActivity packs loanId and sid into the launch bundle, and
 * onCreate reads them back and requests page 1. The scroll listener requests each further page.
 * Every response appends to mList, which the inner adapter reads directly. mIsMore and the
 * inherited mRefresh flag stop the listener from asking again while a load is running or after a
 * short page. The footer row serves as both the loading indicator and the end-of-list notice.
 */
package com.belrarel.client.activity;

import android.app.Activity;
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
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BaseModel;
import com.belrarel.client.model.ZhaiQuanJoinRecord;
import com.belrarel.client.protocol.CommListModelResponse;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class ZhaiQuanJoinRecordActivity extends BaseActivity {
	private ListView mListView;
	private RelativeLayout mFooterLayout;
	private ImageView mFooterIcon;
	private TextView mFooterText;
	private List<BaseModel> mList;
	private ZhaiQuanRecordAdapter mAdapter;
	/**
	 * Starts true so the first scroll to the end may load; cleared when a page returns fewer than
	 * 20 rows.
	 */
	private boolean mIsMore = true;
	/**
	 * Frame animation taken from the footer icon; set in initFooterLayout and started and stopped
	 * by showFooter.
	 */
	private AnimationDrawable drawable;

	private long loanId;
	private String sid;

	/**
	 * The keys "loanId" and "sid" must match the ones read back in onCreate.
	 */
	public static void startToActivity(Activity context, long loanId,
			String sid) {
		Bundle bundle = new Bundle();
		bundle.putLong("loanId", loanId);
		bundle.putString("sid", sid);
		Util.xStartActivityByLeftIn(context, ZhaiQuanJoinRecordActivity.class,
				bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhaiquan_record);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		// Page numbers start at 1; requestHttp turns them into a row offset.
		mPage = 1;
		mList = new ArrayList<BaseModel>();
		mAdapter = new ZhaiQuanRecordAdapter(this);
		Bundle bundle = this.getIntent().getExtras();
		// Without extras, loanId stays 0 and sid stays null, and both are still sent with the
		// request.
		if (bundle != null) {
			loanId = bundle.getLong("loanId");
			sid = bundle.getString("sid");
		}
		bindViews();
		requestHttp();
	}

	@Override
	public void bindViews() {
		findViewById(R.id.back).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.listView);
		// Stays hidden until the first successful response decides between showing the list and
		// the empty state.
		mListView.setVisibility(View.GONE);
		mFooterLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(
				R.layout.footer_layout, null);
		initFooterLayout(mFooterLayout);
		// The footer is added before setAdapter, which older ListView versions require, and it
		// sits at position mList.size(), after every data row.
		mListView.addFooterView(mFooterLayout);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Load the next page once the footer is reached and scrolling stops
				if (scrollState == SCROLL_STATE_IDLE
						&& mIsMore
						&& !mRefresh
						&& mListView.getLastVisiblePosition() == mList.size()) {
					// The last visible position equals mList.size() only when the footer row is on
					// screen; with 20 rows loaded, the footer is position 20. Setting mRefresh
					// blocks a second request until the response clears it.
					mFooterText.setText(R.string.footer_loading);
					showFooter(true);
					mPage++;
					mRefresh = true;
					requestHttp();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * The cast needs R.drawable.floading to be an AnimationDrawable, and this must run before
	 * showFooter uses drawable.
	 */
	private void initFooterLayout(RelativeLayout view) {
		mFooterIcon = (ImageView) view.findViewById(R.id.footer_icon);
		mFooterIcon.setImageResource(R.drawable.floading);
		mFooterText = (TextView) view.findViewById(R.id.footer_text);
		mFooterText.setText(R.string.footer_loading);
		drawable = (AnimationDrawable) mFooterIcon.getDrawable();
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// Reports the click to the GrowingIO agent before handling it.
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.back:
			backUpByRightOut();
			break;
		default:
			break;
		}
	}

	@Override
	protected void requestHttp() {
		showProgressBarNew(mContext);
		ReqParam params = new ReqParam(this);
		params.put("loanId", loanId);
		params.put("sid", sid);
		params.put("pageSize", 20);
		// pageIndex is a row offset, not a page number: page 1 sends 0, and page 3 sends (3 - 1) *
		// 20 = 40.
		params.put("pageIndex", (mPage - 1) * 20);
		HttpClientUtils.post("C5000/M5012", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						mListView.setVisibility(View.VISIBLE);
						// Every parsed response first clears mRefresh and stops the footer
						// animation, whatever msgCode says.
						mRefresh = false;
						showFooter(false);
						mFooterText.setText(R.string.footer_default);
						closeProgressBar();
						CommListModelResponse serverResposne = new CommListModelResponse(
								ZhaiQuanJoinRecordActivity.this);
						serverResposne.parse(response,
								ZhaiQuanJoinRecord.class);
						// msgCode 1 means the request was accepted; new rows are appended after
						// earlier pages and never replace them.
						if (serverResposne.msgCode == 1) {
							baseNoNetWorkGONE();
							mList.addAll(serverResposne.list);
							if (mList.size() > 0) {
								baseNoContentGONE();
								mListView.setVisibility(View.VISIBLE);
							} else {
								mListView.setVisibility(View.GONE);
								baseNoContentVISIBLE();
							}
							// A page shorter than 20 ends paging: 7 rows on page 2 sets mIsMore
							// false. A full page of 20 keeps it true, so when the total is an
							// exact multiple of 20, one more request returns no rows and then
							// stops paging.
							if (serverResposne.list != null
									&& serverResposne.list.size() < 20) {
								mIsMore = false;
								mFooterText.setText(R.string.footer_no_more);
							} else {
								mIsMore = true;
							}
							mAdapter.notifyDataSetChanged();
						} else {
							// Already loaded rows stay visible on an error; the no-network view
							// appears only when nothing has been loaded.
							if (mList.isEmpty()) {
								baseNoNetWorkVISIBLE();
								mListView.setVisibility(View.GONE);
							}
							// Undoes the scroll listener's increment so the next scroll asks for
							// the same page again; page 1 is never lowered.
							if (mPage > 1) {
								mPage--;
							}
							showToast(mContext, serverResposne.msgDesc);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						// On transport failure, loaded rows are kept, and the no-network view
						// appears only for an empty list.
						if (mList.size() == 0) {
							mListView.setVisibility(View.GONE);
							baseNoNetWorkVISIBLE();
						}
						closeProgressBar();
						reportNetError();
						mRefresh = false;
						mFooterIcon.setVisibility(View.GONE);
						mFooterText.setText(R.string.footer_default);
						showFooter(false);
						// Undoes the page increment made by the scroll listener.
						if (mPage > 0) {
							mPage--;
						}
					}
				});
	}

	/**
	 * Shows and animates the footer icon when flag is true, and hides and stops it otherwise;
	 * notifyDataSetChanged redraws the list so the change appears.
	 */
	private void showFooter(boolean flag) {
		if (flag) {
			mFooterIcon.setVisibility(View.VISIBLE);
			drawable.start();
		} else {
			mFooterIcon.setVisibility(View.GONE);
			drawable.stop();
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Reads mList of the enclosing activity directly, so rows change on screen only after
	 * notifyDataSetChanged follows a change to mList.
	 */
	class ZhaiQuanRecordAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public ZhaiQuanRecordAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so the list gets no per-row identity.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a row only when no recycled view is passed in, and keeps its four TextViews
			// in a ViewHolder tag so later calls skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.zhaiquan_join_record_item, null);
				holder.mLenderName = (TextView) convertView
						.findViewById(R.id.userName);
				holder.mSumPrincipal = (TextView) convertView
						.findViewById(R.id.sumprincipal);
				holder.mSumInterest = (TextView) convertView
						.findViewById(R.id.sumInsterest);
				holder.mShares = (TextView) convertView
						.findViewById(R.id.shares);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The cast relies on every item in mList being a ZhaiQuanJoinRecord, since responses
			// are parsed with that class.
			ZhaiQuanJoinRecord model = (ZhaiQuanJoinRecord) getItem(position);
			
			holder.mLenderName.setText(model.getLendUserName());
			holder.mSumPrincipal.setText(Util.formatNumb(Double
					.valueOf(model.getSumPrincipal())));
			// The interest field can hold the text 计算中 instead of an amount; that case gets
			// fontColor_2, and any other value gets fontColor_6.
			if ("计算中".equals(model.getSumInterest())) {
				holder.mSumInterest.setTextColor(getResources().getColor(R.color.v4_fontColor_2));
			} else {
				holder.mSumInterest.setTextColor(getResources().getColor(R.color.v4_fontColor_6));
			}
			holder.mSumInterest.setText(model.getSumInterest());
			holder.mShares.setText(String.valueOf(model.getShares()));
			
			return convertView;
		}

		private class ViewHolder {
			TextView mLenderName;
			TextView mSumPrincipal;
			TextView mShares;
			TextView mSumInterest;
		}
	}
}
