/*
 * Shows debt-transfer records in three tabs (status 1, 2 and 3) in one pull-to-refresh list, with
 * a separate adapter for each tab. Selecting a tab sets status and calls initData, which first
 * loads the manager's cached rows for that status and sorts them, then 400 ms later posts a
 * request for the same status. A successful reply clears that status's cache table, saves the new
 * rows when there are any, and rebuilds the shared lists. A reply that arrives after the user has
 * moved to another tab is dropped by comparing the status captured when the request was sent. A
 * scroll listener slides the header up with the list until the collapse limit.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrarel.client.R;
import com.belrarel.client.adapter.AssetsDebtTransferAvailAdapter;
import com.belrarel.client.adapter.AssetsDebtTransferredAdapter;
import com.belrarel.client.adapter.AssetsDebtTransferringAdapter;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.manager.AssetsDebtTransferManager;
import com.belrarel.client.model.AssetsDebtTransfer;
import com.belrarel.client.protocol.UZhaiQuanResponse;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 页面功能：债权转让
 */
public class AssetsDebtTransferActivity extends BaseActivity {

	private PullToRefreshListView listView;
	private List<AssetsDebtTransfer> lists;
	private AssetsDebtTransferAvailAdapter adapter;
	private AssetsDebtTransferringAdapter transferringAdapter;
	private AssetsDebtTransferredAdapter transferredAdapter;
	private AssetsDebtTransferManager manager;
	private View mPlaceHolderView;
	/**
	 * Minus the 160dip header height plus 84dip, so the header can slide up by 76dip and an 84dip
	 * strip stays visible.
	 */
	private int mMinHeaderTranslation;
	private TextView oneText, twoText, threeText;
	private View oneLine, twoLine, threeLine;
	/**
	 * Tab index 0..2; each click handler sets status to this index plus one.
	 */
	private int currentPosition = 0;
	/**
	 * Sent to the server and used as the cache key; 1 is the default tab, matching the adapter set
	 * first in bindViews.
	 */
	private int status = 1;
	private View transHeader;

	//债券转让入口
	public static void startToActivity(Activity activity) {
		Util.xStartActivityByLeftIn(activity, AssetsDebtTransferActivity.class, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_debt_transfer);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		int mHeaderHeight = getResources().getDimensionPixelSize(
				R.dimen.dimen_160_dip);
		mMinHeaderTranslation = -mHeaderHeight
				+ getResources().getDimensionPixelSize(R.dimen.dimen_84_dip);
		
		manager = new AssetsDebtTransferManager(this);
		bindViews();
		initData();
	}
	private void initData() {
		lists.clear();
		List<AssetsDebtTransfer> tempLists = manager.getList(status);
		// A null result from the cache is treated as no rows, so addAll still works.
		if (tempLists == null) {
			tempLists = new ArrayList<AssetsDebtTransfer>();
		}
		lists.addAll(tempLists);
		setListViewData();
		sortZhaiQuanList(lists);

		// 延迟0.4秒
		ThreadUtil.getUIHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				requestHttp();
			}
		}, 400);
	}
	@Override
	protected void bindViews() {
		//债券转让说明
		findViewById(R.id.zqzr_yield_problem).setOnClickListener(this);
		findViewById(R.id.assets_debt_transfer_back).setOnClickListener(this);
		
		listView = (PullToRefreshListView) findViewById(R.id.assets_debt_transfer_listview);
		lists = new ArrayList<AssetsDebtTransfer>();
		initHeaderView();
		// 获取转让页面headerview
		transHeader = findViewById(R.id.isl_header);
		mPlaceHolderView = getLayoutInflater().inflate(R.layout.creditors_view_header_placeholder, listView.getRefreshableView(), false);
		listView.getRefreshableView().addHeaderView(mPlaceHolderView);
		adapter = new AssetsDebtTransferAvailAdapter(this);
		transferringAdapter = new AssetsDebtTransferringAdapter(this);
		transferredAdapter = new AssetsDebtTransferredAdapter(this);
		// The list starts on the available-transfer adapter, which matches the initial status 1.
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				requestHttp();
			}
		});
		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				int scrollY = Util.getScrollY(listView,
						mPlaceHolderView);
				// For example, scrollY 30px at 2x density gives -30; scrollY 400px gives max(-400,
				// -152) = -152.
				transHeader.setTranslationY(Math.max(-scrollY,
						mMinHeaderTranslation));
			}
		});
	}
	private void initHeaderView() {
		RelativeLayout oneLayout = (RelativeLayout) findViewById(R.id.status_one_layout);
		oneLayout.setOnClickListener(this);
		RelativeLayout twoLayout = (RelativeLayout) findViewById(R.id.status_two_layout);
		twoLayout.setOnClickListener(this);
		RelativeLayout threeLayout = (RelativeLayout) findViewById(R.id.status_three_layout);
		threeLayout.setOnClickListener(this);
		oneText = (TextView) findViewById(R.id.status_one_text);
		oneText.setText("可转让");
		twoText = (TextView) findViewById(R.id.status_two_text);
		twoText.setText("转让中");
		threeText = (TextView) findViewById(R.id.status_three_text);
		threeText.setText("已转让");

		 oneLine = findViewById(R.id.status_one_line);
		 twoLine = findViewById(R.id.status_two_line);
		 threeLine = findViewById(R.id.status_three_line);
	}

	/**
	 * This empties the cached table for the current status and puts the server's rows in the
	 * in-memory list. An empty reply leaves setListViewData with the current adapter in place.
	 */
	private void setListViewDataOfHttp(List<AssetsDebtTransfer> list) {
		lists.clear();
		// The cache table for the status is cleared on every successful reply; the caller saves
		// the new rows only when the list is not empty.
		manager.clearTable(status);//状态
		lists.addAll(list);
		sortZhaiQuanList(lists);
		setListViewData();
	}

	/**
	 * Picks the adapter from status: 3 uses the transferred adapter, 2 the transferring adapter,
	 * and any other value the available adapter.
	 */
	public void setListViewData() {
		if (lists != null && !lists.isEmpty()) {
			if (status == 3) {
				transferredAdapter.setData(lists);
				listView.setAdapter(transferredAdapter);
			} else if (status == 2) {
				// 转让中
				transferringAdapter.setData(lists);
				listView.setAdapter(transferringAdapter);
			}// 默认是可转让
			else {
				adapter.setData(lists);
				listView.setAdapter(adapter);
			}
		}
	}

	@Override
	protected void requestHttp() {
		showProgressBarNew(mContext);
		ReqParam param = new ReqParam(this);
		param.put("pageIndex", mPage);
		// Asks for up to 10000 rows, so one page holds the whole list.
		param.put("pageSize", 10000);
		param.put("status", status);
		// Captured at send time so a late reply can be matched against the tab that is showing
		// now.
		final int reqStatus = status;
		HttpClientUtils.post(this, "CT2000/MT2003", param,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
						super.onSuccess(statusCode, headers, json);
						closeProgressBar();
						listView.onRefreshComplete();
						// The spinner is closed before this check, so a dropped stale reply still
						// ends the refresh.
						if (reqStatus != status) {
							return;
						}
						UZhaiQuanResponse resp = new UZhaiQuanResponse(AssetsDebtTransferActivity.this);
						resp.parse(json);
						if (resp.msgCode == 1) {
							setListViewDataOfHttp(resp.list);
							// An empty successful reply hides the list and shows the no-content
							// view.
							if (resp.list.size() > 0) {
								manager.saveList(resp.list, status);
								baseNoContentGONE();
								listView.setVisibility(View.VISIBLE);
							} else {
								baseNoContentNoLineVISIBLE();
								listView.setVisibility(View.GONE);
							}
						} else {
							listView.setVisibility(View.GONE);
							showToast(mContext, resp.msgDesc);
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						closeProgressBar();
						listView.onRefreshComplete();
						// When there are no rows, the no-network view is shown; when cached rows
						// exist they stay visible and only a network error notice is given.
						if (lists.isEmpty()) {
							listView.setVisibility(View.GONE);
							baseNoNetWorkNoLineVISIBLE();
						} else {
							listView.setVisibility(View.VISIBLE);
							baseNoNetWorkGONE();
							baseNoContentGONE();
							reportNetError(mContext);
						}
					}
				});
	}
	/**
	 * 排序
	 * @param list
	 */
	private void sortZhaiQuanList(List<AssetsDebtTransfer> list) {
		// Sorts in place, newest first, by swapping whenever a later item has the larger time:
		// createTime for status 1 and 2, finishTime otherwise. For example, times [5,9,7] become
		// [9,5,7] and then [9,7,5].
		for (int i = 0; i < list.size(); i++) {
			for (int j = i; j < list.size(); j++) {
				long time1;
				long time2;
				if (status == 1
						|| status == 2) {
					time1 = list.get(i).getCreateTime();
					time2 = list.get(j).getCreateTime();
				} else {
					time1 = list.get(i).getFinishTime();
					time2 = list.get(j).getFinishTime();
				}
				if (time1 < time2) {
					AssetsDebtTransfer model = list.get(i);
					list.set(i, list.get(j));
					list.set(j, model);
				}
			}
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.assets_debt_transfer_back:
			backUpByRightOut();
			break;
		case R.id.zqzr_yield_problem:
			showAlertDialog(getResources().getString(R.string.income_label),
					"我知道了");
			break;
		case R.id.status_one_layout:
			debtTransferAvailClick();
			break;
		case R.id.status_two_layout:
			debtTransferringClick();
			break;
		case R.id.status_three_layout:
			debtTransferredClick();
			break;
		}
	}
	private void debtTransferredClick() {
		// Clicking the tab that is already selected does nothing, so the same status is not
		// reloaded twice.
		if (currentPosition != 2) {
			oneText.setTextColor(getResources().getColor(R.color.c_1_black));
			twoText.setTextColor(getResources().getColor(R.color.c_1_black));
			// The selected tab is drawn orange with its underline hidden, and the other two are
			// drawn black with underlines shown.
			threeText.setTextColor(getResources().getColor(R.color.c_3_orange));
			oneLine.setVisibility(View.VISIBLE);
			twoLine.setVisibility(View.VISIBLE);
			threeLine.setVisibility(View.INVISIBLE);
			
			currentPosition = 2;
			status = 3;
			initData();
		}
	}
	private void debtTransferringClick() {
		if (currentPosition != 1) {
			oneText.setTextColor(getResources().getColor(R.color.c_1_black));
			twoText.setTextColor(getResources().getColor(R.color.c_3_orange));
			threeText.setTextColor(getResources().getColor(R.color.c_1_black));
			oneLine.setVisibility(View.VISIBLE);
			twoLine.setVisibility(View.INVISIBLE);
			threeLine.setVisibility(View.VISIBLE);
			
			currentPosition = 1;
			status = 2;
			initData();
		}
	}
	private void debtTransferAvailClick() {
		if (currentPosition != 0) {
			oneText.setTextColor(getResources().getColor(R.color.c_3_orange));
			twoText.setTextColor(getResources().getColor(R.color.c_1_black));
			threeText.setTextColor(getResources().getColor(R.color.c_1_black));
			oneLine.setVisibility(View.INVISIBLE);
			twoLine.setVisibility(View.VISIBLE);
			threeLine.setVisibility(View.VISIBLE);
			currentPosition = 0;
			status = 1;
			initData();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		int transferCode = 17;
		// Only result code 17 reloads the current tab, first from the cache and then from the
		// network.
		if (resultCode == transferCode) {
			initData();
		}
	}
}
