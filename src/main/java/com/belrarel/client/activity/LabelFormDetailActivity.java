/*
 * Shows a paged list of rows for the plan id passed in the launch Bundle, fetching 10 rows per
 * request from "C4000/M4021" and appending them as the user scrolls down to the footer. onCreate
 * reads planId, sets the page to 1 and calls bindViews, which adds the header and footer, attaches
 * the adapter and scroll listener, and sends the first requestHttp. A successful response clears
 * mRefresh, hides the spinner and hands the parsed rows to initData, which appends them and uses
 * the batch size to decide whether more pages exist. The scroll listener sets mRefresh before each
 * page request and does nothing while it is set. Tapping a row opens the loan detail screen for
 * that row.
 */
package com.belrarel.client.activity;

import android.app.Activity;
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
import com.belrarel.client.protocol.DPlanFormDetailItemResponse;
import com.belrarel.client.protocol.DPlanFormDetailResponse;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class LabelFormDetailActivity extends BaseActivity {

	/**
	 * Cleared by initData once a batch comes back short; while false the scroll listener stops
	 * requesting pages.
	 */
	private boolean 						mIsMore=true;					//是否有下一页的标志
	
	/**
	 * Stays 0 if the activity is started without extras.
	 */
	private long							planId;	
	private ListView listView;
	private FormDetailAdapter formDetailAdapter;
	private ImageView mFooterIcon;						//footericon,旋转或有图片
	private TextView mFooterText;						//footer文本提示:正在加载、没有更多了
	private AnimationDrawable drawable;					//footer的加载动画
	private List<DPlanFormDetailItemResponse> list;
	/**
	 * Rows per request, and also initData's threshold: only a full batch of 10 suggests another
	 * page may exist.
	 */
	private int pageSize = 10;

	
	/**
	 * Use this entry point so the "planId" key matches what onCreate reads.
	 */
	public static void startToActivity(Activity activity, long planId){
		Bundle bundle = new Bundle();
		bundle.putLong("planId", planId);
		Util.xStartActivityByLeftIn(activity, LabelFormDetailActivity.class, bundle);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dplan_form_detail);
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			planId = extras.getLong("planId");
		}
		list = new ArrayList<DPlanFormDetailItemResponse>();
		// mPage is 1-based; requestHttp turns it into a row offset.
		mPage = 1;
		bindViews();
	}
	
	@Override
	protected void bindViews(){
		findViewById(R.id.back).setOnClickListener(this);
		listView =(ListView) findViewById(R.id.listView);
		// The header takes list position 0 and shifts every row down by one, which the scroll
		// check depends on.
		View headerView = getLayoutInflater().inflate(R.layout.activity_dplan_form_detail_header, null);
		listView.addHeaderView(headerView);
		RelativeLayout mFooterLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.footer_layout,null);
		initFooterLayout(mFooterLayout);
		// Header and footer are added before setAdapter, as older Android versions require.
		listView.addFooterView(mFooterLayout);
		formDetailAdapter = new FormDetailAdapter();
		listView.setAdapter(formDetailAdapter);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& mIsMore && !mRefresh && listView.getLastVisiblePosition() == list.size()+1) {
					mFooterText.setText(R.string.footer_loading);
					showFooter(true);
					// Incremented before the request; onFailure rolls it back so the next scroll
					// asks for the same page again.
					mPage ++;
					mRefresh = true;
					requestHttp();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		// The first page is requested once the views exist; this call does not set mRefresh.
		requestHttp();
	}
	
	/**
	 * footer布局
	 * @param view
	 */
	private void initFooterLayout(RelativeLayout view){
		mFooterIcon = (ImageView) view.findViewById(R.id.footer_icon);
		mFooterIcon.setImageResource(R.drawable.floading);//默认设置图片
		mFooterText = (TextView) view.findViewById(R.id.footer_text);
		mFooterText.setText(R.string.footer_loading);//默认为加载更多
		// The floading resource must be an animation-list drawable for this cast to succeed.
		drawable = (AnimationDrawable) mFooterIcon.getDrawable();
	}
	
	/**
	 * 底部加载转菊花
	 */
	private void showFooter(boolean isShow) {
		if(isShow){
			mFooterIcon.setVisibility(View.VISIBLE);
			drawable.start();
		}else{
			mFooterIcon.setVisibility(View.GONE);
			drawable.stop();
		}
		formDetailAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void requestHttp() {
		ReqParam params = new ReqParam(this);
		params.put("planId", planId);
		// pageIndex is a row offset, not a page number: page 1 sends 0 and page 3 sends 20.
		params.put("pageIndex", (mPage-1) * pageSize);
		params.put("pageSize", pageSize);
		HttpClientUtils.post(this,"C4000/M4021",params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
				super.onSuccess(statusCode, headers, jsonObject);
				mRefresh=false;		//重置刷新状态
				showFooter(false);
				mFooterText.setText(R.string.footer_default);
				DPlanFormDetailResponse formDetailResponse = new DPlanFormDetailResponse(LabelFormDetailActivity.this);
				formDetailResponse.parse(jsonObject);
				// msgCode 1 means success; any other code shows the no-network view and leaves the
				// list unchanged.
				if(formDetailResponse.msgCode == 1){
					baseNoNetWorkGONE();
					initData(formDetailResponse);
				}else{
					baseNoNetWorkVISIBLE();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject jsonObject) {
				super.onFailure(statusCode, headers, throwable,jsonObject);
				baseNoNetWorkVISIBLE();
				mRefresh=false;
				mFooterIcon.setVisibility(View.GONE);
				mFooterText.setText(R.string.footer_default);
				showFooter(false);
				// Rolls the page back so a retry fetches the failed page; the guard keeps mPage
				// from going below 0.
				if(mPage>0){
					mPage-- ;
				}
			}
		});
	
	}
	
	private void initData(DPlanFormDetailResponse formDetailResponse) {
		// A batch of exactly pageSize rows keeps mIsMore true, so the last full page costs one
		// more request that returns a short or null batch and switches the footer to "no more".
		if (formDetailResponse.loans != null && formDetailResponse.loans.size() >= pageSize) {
			mIsMore = true;
		} else {
			mIsMore = false;
			mFooterText.setText(R.string.footer_no_more);
		}
		if (formDetailResponse.loans != null) {
			// Rows are only ever appended, so the list grows by one batch per successful load.
			list.addAll(formDetailResponse.loans);
		}
		formDetailAdapter.notifyDataSetChanged();
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		if(v.getId()==R.id.back){
			backUpByRightOut();
		}
	}
	
	
	/**
	 * Reads the activity's list directly; ListView wraps it with the header and footer, so
	 * positions here count rows only.
	 */
	class FormDetailAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return  position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates and caches the four text views only for new views; recycled views reuse the
			// holder stored in their tag.
			if (convertView == null) {
			    holder = new ViewHolder();
			    convertView = getLayoutInflater().inflate(R.layout.activity_dplan_form_detail_item, null);
			    holder.tvIssue = (TextView) convertView.findViewById(R.id.tv_issue);
			    holder.tvPeriod = (TextView) convertView.findViewById(R.id.tv_period);
			    holder.titleTv = (TextView) convertView.findViewById(R.id.tv_title);
			    holder.amountTv = (TextView) convertView.findViewById(R.id.tv_amount);
			    convertView.setTag(holder);
			} else {
			    holder = (ViewHolder) convertView.getTag();
			}
			final DPlanFormDetailItemResponse item = list.get(position);
			holder.tvIssue.setText(item.getIssue());
			holder.tvPeriod.setText(String.valueOf(item.getPeriod()));
			holder.titleTv.setText(item.getTitle());
			holder.amountTv.setText(item.getAmount());
			// A new listener is set on every bind and captures the final item, so a recycled view
			// opens the row it currently shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					PMLoanInfoActivity.startToActivity(LabelFormDetailActivity.this,item.getLoanId(),item.getSid());
				}
			});
			return convertView;
		}
	}
	
	/**
	 * Holds the four text views of one row so getView skips the findViewById calls.
	 */
	private static class ViewHolder {
	    TextView tvIssue;
	    TextView tvPeriod;
	    TextView titleTv;
	    TextView amountTv;
	}
	
}
