/*
 * Lists the user's subscriptions in a pull-to-refresh list, showing cached rows first and then
 * server data. On create, rows are loaded from the local cache and sorted into the shared lists
 * field that the adapter reads, and a server request follows 400 ms later. A successful non-empty
 * response replaces both lists and the cache table; pull-to-refresh and a result from the detail
 * screen repeat the request. Sorting places items with a nonzero due date first, each group in
 * ascending order of due date, or of creation time when the due date is 0. Every change to lists
 * is followed by notifyDataSetChanged, because the adapter reads that field directly.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.manager.AssetsBuyDebtManager;
import com.belrarel.client.model.AssetsBuyDebt;
import com.belrarel.client.protocol.USubscriptionResponse2;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.SeekArc;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;
import com.gartario.libs.xutil.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 资产--认购中
 *
 */

public class AssetsBuyDebtActivity extends BaseActivity {
	/**
	 * Passed to the detail screen as its request code; onActivityResult compares it against the
	 * result code, so the detail screen must return 17 to trigger a reload.
	 */
	private final static int TRANSFER_CODE = 17;
	private PullToRefreshListView listView;
	private BuyDebtAdapter adapter;
	/**
	 * Backing data for BuyDebtAdapter; created in bindViews, so bindViews must run before initData
	 * touches it.
	 */
	private List<AssetsBuyDebt> lists;
	private AssetsBuyDebtManager manager;

	public static void startToActivity(Activity activity) {
		Util.xStartActivityByLeftIn(activity, AssetsBuyDebtActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_buy_debt);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		manager = new AssetsBuyDebtManager(this);
		bindViews();
		initData();
	}

	private void initData() {
		mRefresh = true;
		lists.clear();
		List<AssetsBuyDebt> tmp = manager.getList();
		// sortList 已把排好序的数据放进 lists
		sortList(tmp);
		adapter.notifyDataSetChanged();
		// The request is posted to the UI thread 400 ms later, after the cached rows have been
		// handed to the adapter.
		ThreadUtil.getUIHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				requestHttp();
			}
		}, 400);
	}

	@Override
	protected void bindViews() {
		findViewById(R.id.assets_buy_debt_back).setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.assets_debt_listview);
		lists = new ArrayList<AssetsBuyDebt>();
		adapter = new BuyDebtAdapter(this);
		listView.setAdapter(adapter);
		listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Instrumented
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				VdsAgent.onItemClick(this, adapterView, view, i, l);
				// i - 1 converts the list view position to an index in lists, because
				// PullToRefreshListView places its refresh header at position 0.
				AssetsBuyDebt bean = (AssetsBuyDebt) adapter.getItem(i - 1);
				AssetsBuyDebtDetailActivity.startToActivity(AssetsBuyDebtActivity.this, bean.getLoanId(), bean.getId(),
						bean.getLoanSid(), TRANSFER_CODE);
			}
		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				requestHttp();
			}
		});
	}

	@Override
	protected void requestHttp() {
		super.requestHttp();
		showProgressBarNew(mContext);
		ReqParam req = new ReqParam(this);
		// A page size of 10000 asks for effectively every record in a single page; mPage comes
		// from the base class.
		req.put("pageSize", 10000);
		req.put("pageIndex", mPage);
		HttpClientUtils.post(this, "CT2000/MT2001", req, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
				super.onSuccess(statusCode, headers, json);
				closeProgressBar();
				requestSuccess(json);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				closeProgressBar();
				// The pull header must be released on failure as well as on success, or it stays
				// in the refreshing state.
				listView.onRefreshComplete();
				// With no rows on screen, the full-page no-network view is shown; otherwise the
				// existing rows stay and only an error message is reported.
				if(lists.isEmpty()) {
					baseNoNetWorkVISIBLE();
				}else{
					reportNetError(mContext);
				}
			}
		});
	}

	private void requestSuccess(JSONObject json) {
		listView.onRefreshComplete();
		baseNoNetWorkGONE();
		USubscriptionResponse2 res = new USubscriptionResponse2(this);
		res.parse(json);
		if (res.msgCode == 1) {
			// An empty result leaves the old rows and the cache untouched and only shows the
			// no-content view.
			if (res.list.size() > 0) {
				sortList(res.list);
				// sortList has already put the sorted rows into lists, so clearing here keeps them
				// from being added twice.
				lists.clear();
				// The cache table is replaced wholesale with the new result.
				manager.clearTable();
				lists.addAll(res.list);
				manager.saveList(res.list);
				baseNoContentGONE();
				adapter.notifyDataSetChanged();
			} else {
				baseNoContentVISIBLE();
			}
		} else {
			showToast(mContext, res.msgDesc);
		}
	}

	@Instrumented
	@Override
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		switch (view.getId()) {
			case R.id.assets_buy_debt_back:
				backUpByRightOut();
				break;
		}
	}

	/**
	 * Reorders the given list in place and replaces the contents of lists with it. Example: (due
	 * 0, created 5), (due 30), (due 0, created 2), (due 10) become due 10, due 30, created 2,
	 * created 5.
	 */
	private void sortList(List<com.belrarel.client.model.AssetsBuyDebt> list) {
		lists.clear();
		ArrayList<com.belrarel.client.model.AssetsBuyDebt> list1 = new ArrayList<com.belrarel.client.model.AssetsBuyDebt>();
		ArrayList<com.belrarel.client.model.AssetsBuyDebt> list2 = new ArrayList<com.belrarel.client.model.AssetsBuyDebt>();
		for (AssetsBuyDebt item : list) {
			if (item.getDueDate() != 0) {
				list1.add(item);
			} else {
				list2.add(item);
			}
		}
		// The input is emptied and refilled, so callers' lists such as res.list end up sorted.
		list.clear();
		sortList2(list1);
		sortList2(list2);
		list.addAll(list1);
		list.addAll(list2);
		lists.addAll(list);
	}

	/**
	 * For each i, every later element is compared with position i and swapped in whenever it is
	 * earlier, so the smallest remaining key settles at i. This is an O(n²) ascending sort that
	 * does not preserve the order of equal keys.
	 */
	private void sortList2(List<com.belrarel.client.model.AssetsBuyDebt> list) {
		int i, j;
		for (i = 0; i < list.size(); i++) {
			for (j = i; j < list.size(); j++) {
				exchangePosition(list, i, j);
			}
		}
	}

	/**
	 * The sort key is the due date when it is nonzero, otherwise the creation time; positions are
	 * swapped only when the element at i is strictly later.
	 */
	private void exchangePosition(List<com.belrarel.client.model.AssetsBuyDebt> list, int i, int j) {
		long time1;
		long time2;
		if (list.get(i).getDueDate() != 0) {
			time1 = list.get(i).getDueDate();
		} else {
			time1 = list.get(i).getCreateTime();
		}
		if (list.get(j).getDueDate() != 0) {
			time2 = list.get(j).getDueDate();
		} else {
			time2 = list.get(j).getCreateTime();
		}
		if (time1 > time2) {
			AssetsBuyDebt temp = list.get(i);
			list.set(i, list.get(j));
			list.set(j, temp);
		}
	}

	/**
	 * 投资去购买标返回后
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code, not the request code, decides whether the list is reloaded.
		if (resultCode == TRANSFER_CODE) {
			requestHttp();
		}
	}

	class BuyDebtAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public BuyDebtAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null or empty lists gives 0 rows.
			return lists != null && !lists.isEmpty() ? lists.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row builds a ViewHolder and stores it as the view's tag; recycled rows reuse
			// the tag so their child views are not looked up again.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.assets_record_invest_item, null);
				holder.mPeriod = (TextView) convertView.findViewById(R.id.record_invert_item_period);
				holder.mTitle = (TextView) convertView.findViewById(R.id.record_invert_item_issue);
				holder.mDate = (TextView) convertView.findViewById(R.id.record_invert_item_date);
				holder.gainValue = (TextView) convertView.findViewById(R.id.record_invert_item_gains_value);
				holder.gainText = (TextView) convertView.findViewById(R.id.record_invert_item_gains_text);
				holder.joinValue = (TextView) convertView.findViewById(R.id.record_invert_item_join_value);
				holder.joinText = (TextView) convertView.findViewById(R.id.record_invert_item_join_text);
				holder.mStatus = (TextView) convertView.findViewById(R.id.record_invert_item_status);
				holder.mProgress = (SeekArc) convertView.findViewById(R.id.record_invert_item_seekArc);
				holder.totalTitle = (TextView) convertView.findViewById(R.id.record_invert_item_total_text);
				holder.totalValue = (TextView) convertView.findViewById(R.id.record_invert_item_total_value);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			AssetsBuyDebt item = (AssetsBuyDebt) getItem(position);
			// A due date above 1 is shown; otherwise the creation time is shown.
			if (item.getDueDate() > 1) {
				holder.mDate.setText(DateUtil.formatDate3(item.getDueDate()));
			} else {
				holder.mDate.setText(DateUtil.formatDate3(item.getCreateTime()));
			}

			holder.gainText.setText("认购金额(元)");
			holder.joinText.setText("认购份数(元)");
			holder.totalTitle.setText("交易总额");
			holder.mStatus.setText("还款期限");
			holder.mTitle.setText(item.getIssue());
			holder.joinValue.setText(Util.formatNumb(item.getDealValue()));

			holder.gainValue.setText(Util.formatNumb(item.getDealPrice()) + "/份");
			// Unlike the other amounts, the total is shown without formatNumb.
			holder.totalValue.setText(item.getDealValue() + "元");
			// Example: period 3 of 12 gives 3*100/12 = 25 on the arc.
			holder.mProgress.setProgress(item.getCurrPeriod() * 100 / item.getPeriod());
			holder.mPeriod.setText(item.getCurrPeriod() + "/" + item.getPeriod());

			return convertView;
		}

		private class ViewHolder {
			TextView mDate, mTitle, gainText, gainValue, joinText, joinValue, mStatus, mPeriod, totalTitle, totalValue;
			SeekArc mProgress;
		}
	}
}
