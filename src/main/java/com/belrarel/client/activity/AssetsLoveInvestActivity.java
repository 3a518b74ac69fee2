/*
 * Shows the user's plan investment records in a pull-to-refresh list, split into two tabs by a
 * status code (1 or 3) that is sent with each list request and used as the cache key. Opening a
 * tab first fills the list from AssetsLoveInvestManager's cache, then after 400 ms requests the
 * header totals and the server list. A successful list response on page 0 replaces both the shown
 * rows and the cached table for that status. The activity and its adapter share one `lists`
 * instance, so changing it and calling notifyDataSetChanged redraws the rows. A scroll listener
 * slides the overlay header with the list, up to a fixed limit.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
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
import com.belrarel.client.manager.AssetsLoveInvestManager;
import com.belrarel.client.model.AssetsLoveInvest;
import com.belrarel.client.protocol.AssetsLoveInvestResponse;
import com.belrarel.client.protocol.TotalAmountResponse;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.SeekArc;
import com.gartario.libs.http.AsyncHttpResponseHandler;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 爱月投
 */
public class AssetsLoveInvestActivity extends BaseActivity {
    private Context context;
    private List<AssetsLoveInvest> lists;
    private PullToRefreshListView listView;
    private LoveInvertAdapter adapter;
    private AssetsLoveInvestManager manager;

    private View transHeader; // 透明布局
    private View mPlaceHolderView;
    /**
     * Negative value: the negated dimen_215_dip size plus dimen_74_dip, so the overlay header can
     * move up by the difference and no further; if those resolve to 215 and 74 px it is -141.
     */
    private int mMinHeaderTranslation; // 滑动最长高度

    private TextView invertText;
    private TextView profitText;
    private TextView addText;
    private TextView exitText;
    private View addLine;
    private View exitLine;

    /**
     * Selected tab index, 0 for the holding tab and 1 for the exited tab; starting at 0 means
     * tapping the holding tab first does nothing.
     */
    private int currentPosition = 0;

    /**
     * Sent as the "status" request parameter and passed to the manager to pick which cached table
     * to read, clear or save.
     */
    private int status = 1; // 1：持有中 3：已退出

    /**
     * Passes an empty bundle; this screen reads no extras.
     */
    public static void startToActivity(Activity activity) {
        Class<AssetsLoveInvestActivity> cls = AssetsLoveInvestActivity.class;
        Bundle paramBundle = new Bundle();
        Util.xStartActivityByLeftIn(activity, cls, paramBundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_love_invest);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        context = this;
        int mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.dimen_215_dip);
        mMinHeaderTranslation = -mHeaderHeight + getResources().getDimensionPixelSize(R.dimen.dimen_74_dip);
        manager = new AssetsLoveInvestManager(this);
        // manager must exist and bindViews must create `lists` and `adapter` before initData,
        // which uses all three.
        bindViews();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so at launch the
        // list is requested here and again by the delayed task posted in initData.
        requestHttp(); // 刷新
    }

    private void initData() {
        mRefresh = true;
        // Swaps in the cached rows for the current status so a tab switch shows data at once,
        // before the network answers.
        lists.clear();
        lists.addAll(manager.getList(status));
        baseNoNetWorkGONE();
        baseNoContentGONE();
        adapter.notifyDataSetChanged();
        // 延迟请求标题数据和列表数据
        ThreadUtil.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getTitleDatas();
                requestHttp();
            }
        }, 400);
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.assets_love_invert_back).setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.assets_love_invert_listview);
        // Created here because the adapter built below keeps this same list; later clear/addAll
        // calls act on it directly.
        lists = new ArrayList<>();
        // listView头部
        View header = findViewById(R.id.assets_love_invert_header);
        initHeaderLayout(header);

        transHeader = findViewById(R.id.isl_header); // 透明布局
        // listView 第一项不可见，目的对listView标题的控制
        mPlaceHolderView = getLayoutInflater().inflate(R.layout.invest_view_header_placeholder, listView.getRefreshableView(), false);
        listView.getRefreshableView().addHeaderView(mPlaceHolderView);

        // listView 适配器
        adapter = new LoveInvertAdapter(this, lists);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestHttp();
            }
        });
        // listView 滑动
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                XLog.d("AssetsLoveInvestActivity--onScrollStateChanged");
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                int scrollY = Util.getScrollY(listView, mPlaceHolderView);
                // Moves the header by the scroll offset but clamps it at mMinHeaderTranslation:
                // with scrollY 50 it moves to -50, with scrollY 500 and a limit of -141 it stays
                // at -141.
                transHeader.setTranslationY(Math.max(-scrollY, mMinHeaderTranslation));
            }
        });
    }

    private void initHeaderLayout(View header) {
        header.findViewById(R.id.assets_invert_header_add_layout).setOnClickListener(this);
        header.findViewById(R.id.assets_invert_header_exit_layout).setOnClickListener(this);
        addLine = header.findViewById(R.id.assets_invert_header_add_line);
        exitLine = header.findViewById(R.id.assets_invert_header_exit_line);
        addText = (TextView) header.findViewById(R.id.assets_invert_header_add_text);
        addText.setText("定投中");
        exitText = (TextView) header.findViewById(R.id.assets_invert_header_exit_text);

        ((TextView) findViewById(R.id.assets_invert_header_total_invert_title)).setText("爱月投累计投资(元)");
        invertText = (TextView) findViewById(R.id.assets_invert_header_total_invert_text);

        ((TextView) findViewById(R.id.assets_invert_header_total_profit_title)).setText("爱月投累计收益(元)");
        profitText = (TextView) findViewById(R.id.assets_invert_header_total_profit_text);
    }

    private void getTitleDatas() {
        ReqParam param = new ReqParam(this);
        // Fills the two totals from userAssets when msgCode is 1; any other code shows msgDesc as
        // a toast, and a network failure reports an error without touching the totals.
        HttpClientUtils.post(this, "C3000/M3038", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                TotalAmountResponse data = new TotalAmountResponse(AssetsLoveInvestActivity.this);
                data.parse(response);
                if (1 == data.msgCode) {
                    invertText.setText(Util.formatNumb(data.userAssets.getRegularInvest()));
                    profitText.setText(Util.formatNumb(data.userAssets.getRegularProfit()));
                } else {
                    showToast(mContext, data.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                reportNetError(mContext);
            }
        });
    }

    /**
     * 获取列表数据的请求参数
     * <p>
     * pageIndex（页数） pageSize（大小）
     */
    @Override
    protected void requestHttp() {
        showProgressBarNew(this);
        ReqParam param = new ReqParam(context);
        // Asks for one page of up to 10000 rows, so the whole list normally arrives in a single
        // response.
        param.put("pageIndex", mPage);
        param.put("pageSize", 10000);

        param.put("status", status);
        // Captures the status this request was made for, so its response can be compared with the
        // tab selected when it arrives.
        final int reqStatus = status;

        AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgressBar();
                // The progress bar and pull indicator are stopped before the status check, so they
                // end even when the response is dropped.
                listView.onRefreshComplete();
                // The tab changed while this request was in flight; its rows belong to the other
                // status and are discarded.
                if (reqStatus != status) {
                    return;
                }
                AssetsLoveInvestResponse data = new AssetsLoveInvestResponse(context);
                data.parse(response);
                if (1 == data.msgCode) {
                    // Page 0 means a full refresh: the shown rows and the cached table for this
                    // status are both emptied before the new rows are added.
                    if (0 == mPage) {
                        lists.clear(); // 刷新数据
                        manager.clearTable(status);
                    }
                    lists.addAll(data.list);
                    // An empty result shows the no-content view and saves nothing, so after a
                    // page-0 refresh the cache for this status stays empty.
                    if (lists.isEmpty()) {
                        baseNoContentNoLineVISIBLE();
                    } else {
                        // Saves the whole shown list, including rows from earlier pages, under the
                        // current status.
                        manager.saveList(lists, status);
                        baseNoContentGONE();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(AssetsLoveInvestActivity.this, data.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeProgressBar();
                listView.onRefreshComplete();
                // With nothing on screen the no-network view is shown; if cached or earlier rows
                // are present they stay and only an error is reported.
                if (lists.isEmpty()) {
                    baseNoNetWorkNoLineVISIBLE();
                } else {
                    reportNetError(mContext);
                }
            }
        };

        HttpClientUtils.post(this, "CT4000/MT4001", param, responseHandler);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this,v);
        switch (v.getId()) {
            case R.id.assets_love_invert_back:
                backUpByRightOut();
                break;
            case R.id.assets_invert_header_add_layout:
                checkHoldTab();
                break;
            case R.id.assets_invert_header_exit_layout:
                checkExitedTab();
                break;
        }
    }

    /**
     * 持有中Tab
     */
    private void checkHoldTab() {
        // Acts only on a real tab change; it recolours the tab labels, swaps the two line views'
        // visibility, sets status 1 and reruns initData, which reloads the cache and schedules
        // both requests.
        if (currentPosition != 0) {
            currentPosition = 0;
            addText.setTextColor(getResources().getColor(R.color.c_3_orange));
            exitText.setTextColor(getResources().getColor(R.color.c_1_black));
            addLine.setVisibility(View.INVISIBLE);
            exitLine.setVisibility(View.VISIBLE);
            status = 1;
            initData();
        }
    }

    /**
     * 已退出
     */
    private void checkExitedTab() {
        // Mirror of checkHoldTab for the exited tab, selecting status 3.
        if (currentPosition != 1) {
            currentPosition = 1;
            addText.setTextColor(getResources().getColor(R.color.c_1_black));
            exitText.setTextColor(getResources().getColor(R.color.c_3_orange));
            addLine.setVisibility(View.VISIBLE);
            exitLine.setVisibility(View.INVISIBLE);
            status = 3;
            initData();
        }
    }

    /**
     * Reads the activity's list instance directly, so it holds no copy; item IDs are simply
     * positions.
     */
    class LoveInvertAdapter extends BaseAdapter {
        private List<AssetsLoveInvest> lists;
        private LayoutInflater inflater;

        public LoveInvertAdapter(Context context, List<AssetsLoveInvest> datas) {
            lists = datas;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return lists.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.assets_record_invest_item, null);
                holder.issue = (TextView) convertView.findViewById(R.id.record_invert_item_issue);
                holder.date = (TextView) convertView.findViewById(R.id.record_invert_item_date);
                holder.amount = (TextView) convertView.findViewById(R.id.record_invert_item_total_value);
                holder.profit = (TextView) convertView.findViewById(R.id.record_invert_item_gains_value);
                holder.profitTitle = (TextView) convertView.findViewById(R.id.record_invert_item_join_text);
                holder.interest = (TextView) convertView.findViewById(R.id.record_invert_item_join_value);
                holder.status = (TextView) convertView.findViewById(R.id.record_invert_item_status);
                holder.rate = (TextView) convertView.findViewById(R.id.record_invert_item_period);
                holder.mProgress = (SeekArc) convertView.findViewById(R.id.record_invert_item_seekArc);

                holder.content = (RelativeLayout) convertView.findViewById(R.id.record_invert_item_content);
                holder.shareLayout = (RelativeLayout) convertView.findViewById(R.id.record_invert_item_share_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Views are reused through ViewHolder, so every field, the share visibility and both
            // click listeners are set again on each bind.
            final AssetsLoveInvest item = (AssetsLoveInvest) getItem(position);

            holder.issue.setText(item.getIssue());
            holder.date.setText(DateUtil.formatChinaDate(item.getRegularDate()));
            holder.amount.setText(Util.formatNumb(item.getRegularAmount()) + "元");
            holder.profitTitle.setText("定投期数");
            holder.profit.setText(Util.formatNumb(item.getGains()));
            // Under the "定投期数" title this shows continuedNum over period, while the profit field
            // shows gains.
            holder.interest.setText(item.getContinuedNum() + "/" + item.getPeriod());
            holder.status.setText(Util.getLoveInvestStatus(item.getStatus()));
            holder.rate.setText(item.getCurrPeriod() + "/" + item.getPeriod());
            // Integer percentage of periods done: currPeriod 3 of period 12 gives 300 / 12 = 25; a
            // period of 0 throws ArithmeticException.
            holder.mProgress.setProgress(item.getCurrPeriod() * 100 / item.getPeriod());
            // Share entry appears only when activityStatus is 1; GONE removes its space for other
            // values.
            if (lists.get(position).getActivityStatus() == 1) {
                holder.shareLayout.setVisibility(View.VISIBLE);
            } else {
                holder.shareLayout.setVisibility(View.GONE);
            }
            // 点击分享
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this,v);
                    requestShareRecord(AssetsLoveInvestActivity.this, item.getId(), "", 2);
                }
            });
            holder.content.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this,v);
                    // Passes ten fields of the tapped record to the detail screen in this argument
                    // order.
                    AssetsLoveInvestDetailActivity.startToActivity(
                            AssetsLoveInvestActivity.this,
                            item.getId(),
                            item.getPlanId(),
                            item.getPeriod(),
                            item.getGains(),
                            item.getContinueType(),
                            item.getAwardInsterest(),
                            item.getStatus(),
                            item.getCurrPeriod(),
                            item.getActivityStatus());
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView issue;
            TextView date;
            TextView amount;
            TextView profit;
            TextView profitTitle;
            TextView interest;
            TextView status;
            TextView rate;
            SeekArc mProgress;

            RelativeLayout content;
            RelativeLayout shareLayout;
        }
    }
}
