/*
 * Shows a yesterday-income figure passed in at launch, then posts a request and lists the returned
 * daily income rows in a pull-to-refresh list. onCreate works out how far the header may collapse,
 * reads the extra, binds the views and fires the first request, and each pull repeats that same
 * request. The activity's dataLists is the same list object the adapter reads, so the response
 * handler clears and refills it in place and initData only has to notify the adapter. A scroll
 * listener slides the fixed header up with the list until it reaches the collapse limit.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.YesterdayIncome;
import com.belrarel.client.protocol.AssetsDailyBeneficialResponse;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.AsyncHttpResponseHandler;
import com.gartario.libs.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 页面功能：昨日收益
 */
public class AssetsDailyBeneficialActivity extends BaseActivity {

	private IncomeAdapter incomeAdapter;
	private PullToRefreshListView listView;
	private Context context;
	private List<YesterdayIncome> dataLists;
	private View mHeader;
	private View mPlaceHolderView;
	/**
	 * Most negative Y translation the header may take: minus the 190dip header height plus 45dip,
	 * so a 45dip strip stays visible. At 3x density that is -570 + 135 = -435px.
	 */
	private int mMinHeaderTranslation;

	/**
	 * Kept only when the activity starts without an extras bundle.
	 */
	private String yesterdayIncome = "0.00";
	
	//昨日收益进入口
	public static void startToActivity(Activity activity,String yesterdayIncome) {
		Bundle bundle = new Bundle();
		// The key must match the one read back in onCreate.
		bundle.putString("yesterdayIncome", yesterdayIncome);
		Util.xStartActivityByLeftIn(activity, AssetsDailyBeneficialActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_day_beneficial);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		context = this;
		int mHeaderHeight = getResources().getDimensionPixelSize(
				R.dimen.dimen_190_dip);
		mMinHeaderTranslation = -mHeaderHeight
				+ getResources().getDimensionPixelSize(R.dimen.dimen_45_dip);
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			yesterdayIncome = bundle.getString("yesterdayIncome");
		}
		// bindViews must run before requestHttp, because the response handler uses listView,
		// dataLists and incomeAdapter, which bindViews creates.
		bindViews();
		requestHttp();
	}
	@Override
	protected void bindViews() {
		findViewById(R.id.assets_day_beneficial_back).setOnClickListener(this);
		
		TextView yesterdayIncomeView = (TextView) findViewById(R.id.assets_day_beneficial_income_text);
		yesterdayIncomeView.setText(yesterdayIncome);
		// When the passed text equals this literal it is drawn at 30sp instead of the 50sp used
		// for an amount.
		if("计算中".equals(yesterdayIncome)){
			yesterdayIncomeView.setTextSize(30);
		}else{
			yesterdayIncomeView.setTextSize(50);
		}
		
		listView = (PullToRefreshListView) findViewById(R.id.assets_yesterday_beneficial_listview);
		dataLists = new ArrayList<YesterdayIncome>();
		// The adapter keeps this same list reference, so later clear/addAll calls on dataLists
		// change what it shows.
		incomeAdapter = new IncomeAdapter(context, dataLists);//获取适配器
		
		mHeader = findViewById(R.id.assets_day_beneficial_content);
		// The transparent placeholder row takes up the space under the fixed header so the first
		// data row starts below it; the list is passed as parent only for layout params.
		mPlaceHolderView = getLayoutInflater().inflate(R.layout.invest_view_header_placeholder, listView.getRefreshableView(), false);
		// Added before setAdapter, because older ListView versions reject header views added after
		// an adapter is set.
		listView.getRefreshableView().addHeaderView(mPlaceHolderView);
		listView.setAdapter(incomeAdapter);

		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				requestHttp();
			}
		});
		
		listView.getRefreshableView().setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				int scrollY = Util.getScrollY(listView,
						mPlaceHolderView);
				// Makes the header follow the scroll, then pins it. For example, scrollY 100 gives
				// -100; scrollY 600 gives max(-600, -435) = -435.
				mHeader.setTranslationY(Math.max(-scrollY,
						mMinHeaderTranslation));
			}
		});
	}
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		if(v.getId() == R.id.assets_day_beneficial_back){
			backUpByRightOut();
		}
	}

	@Override
	protected void requestHttp() {
		showProgressBarNew(this);
		ReqParam param = new ReqParam(context);
		AsyncHttpResponseHandler handler = new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject json) {
				super.onSuccess(statusCode, headers, json);
				// The progress bar and pull animation are closed on both success and failure, so a
				// refresh never stays spinning.
				closeProgressBar();
				baseNoNetWorkGONE();
				listView.onRefreshComplete();
				AssetsDailyBeneficialResponse resp = new AssetsDailyBeneficialResponse(
						context);
				resp.parse(json);
				// Only msgCode 1 replaces the rows; any other code keeps the previous rows and
				// shows the server's message.
				if (resp.msgCode == 1) {
					// Clearing first makes a pull-to-refresh replace the rows instead of appending
					// to them.
					dataLists.clear();// 清空上次的缓存
					dataLists.addAll(resp.list);
					initData();
				} else {
					showToast(AssetsDailyBeneficialActivity.this, resp.msgDesc);
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				closeProgressBar();
				listView.onRefreshComplete();
				baseNoNetWorkNoLineVISIBLE();
			}
		};
		HttpClientUtils.post("C3000/M3037", param, handler);
	}
	protected void initData() {
		// An empty result shows the no-content view and still notifies the adapter.
		if (dataLists == null || dataLists.isEmpty()) {
			//显示暂无数据
			baseNoContentNoLineVISIBLE();
			incomeAdapter.notifyDataSetChanged();

		} else {
			// Rows exist, so the no-content view is hidden before the list redraws.
			baseNoContentGONE();
			incomeAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reads the activity's list on every call, so it holds no copy of the data of its own.
	 */
	class IncomeAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<YesterdayIncome> dataLists;

		public IncomeAdapter(Context context, List<YesterdayIncome> dataLists) {
			this.dataLists = dataLists;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return dataLists.size();
		}

		@Override
		public Object getItem(int position) {
			return dataLists.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row view and ViewHolder are made only when no recycled view is given; recycled
			// rows reuse the holder stored in their tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.assets_day_beneficial_item, null);
				// 绑定UI
				holder.mTvProfit = (TextView) convertView.findViewById(R.id.income_item_profit);
				holder.mTvTime = (TextView) convertView.findViewById(R.id.income_item_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// todayProfit is parsed with Double.valueOf before Util.formatNumb formats it for
			// display.
			holder.mTvProfit.setText(Util.formatNumb(Double.valueOf(dataLists.get(position).todayProfit)));//收益数目
			String time = com.gartario.libs.xutil.DateUtil.formatChinaDate(dataLists.get(position).createTimeLong);
			holder.mTvTime.setText(time);
			return convertView;
		}
		/**
		 * Caches the two TextViews of a row so recycled rows skip findViewById.
		 */
		private class ViewHolder{
			private TextView mTvProfit;
			private TextView mTvTime;
		}
	}
}
