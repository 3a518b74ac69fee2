/*
 * Shows the user's investment records as a pull-to-refresh list with a header of two totals, split
 * into two tabs by a status filter of "2,4" or "6,7". onCreate fixes how far the header may slide
 * and binds the views. Each onResume, tab switch or result code 17 runs initData, which shows rows
 * cached by AssetsUscManager at once and then fetches the totals and the full list. The list reply
 * replaces both the shown rows and the cache for that status. The lists, status and
 * currentPosition fields are shared by the tab handler, the network callbacks and the adapter.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.belrarel.client.manager.AssetsUscManager;
import com.belrarel.client.model.AssetsUsc;
import com.belrarel.client.protocol.TotalAmountResponse;
import com.belrarel.client.protocol.UInvestSCResponse;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.SeekArc;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;
import com.gartario.libs.xutil.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class AssetsUSCActivity extends BaseActivity {
    private PullToRefreshListView listView;
    /**
     * Backing data for UscAdapter. It is only mutated on the UI thread, by initData and the list
     * callbacks, and notifyDataSetChanged follows each change.
     */
    private List<AssetsUsc> lists;
    private UscAdapter adapter;
    private View mPlaceHolderView;
    private TextView invertValue;
    private TextView profitValue;
    /**
     * Selected tab, 0 or 1. It lets onClick skip a reload when the tab already shown is tapped
     * again.
     */
    private int currentPosition = 0;
    private View addLine;
    private View exitLine;
    private View header;
    private TextView addText;
    private TextView exitText;
    private AssetsUscManager manager;
    /**
     * Sent as the "status" request parameter and also used as the key for the cached rows in
     * AssetsUscManager, so each tab has its own cache.
     */
    private String status = "2,4";
    /**
     * Passed as the request code when a detail screen is opened. onActivityResult reloads when the
     * result code equals this value.
     */
    private static final int TRANSFER_CODE = 17;
    private TextView mBuyBtn;
    /**
     * Lowest header translationY in pixels, always negative.
     */
    private int mMinHeaderTranslation;

    public static void startToActivity(final Activity c) {
        Util.xStartActivityByLeftIn(c, AssetsUSCActivity.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_usc);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        int mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.dimen_215_dip);
        // The header may slide up by its 215dip height less 74dip, so 74dip stays on screen. At
        // density 1 this gives -215 + 74 = -141 px.
        mMinHeaderTranslation = -mHeaderHeight + getResources().getDimensionPixelSize(R.dimen.dimen_74_dip);
        manager = new AssetsUscManager(this);
        bindViews();
    }

    /**
     * Runs on resume, on a tab change and on a result code 17. It must run after bindViews, which
     * creates lists and adapter.
     */
    private void initData() {
        mRefresh = true;
        lists.clear();
        // Fills the list from the local cache for the current status, so rows show before the
        // network replies.
        lists.addAll(manager.getList(status));
        Util.sortList(lists);
        adapter.notifyDataSetChanged();
        // Both requests are posted 400 ms later on the UI handler. A tab switch within that window
        // changes status first, so the delayed list request uses the newer status.
        ThreadUtil.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getTitleData();
                requestHttp();
            }
        }, 400);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    //请求头数据
    private void getTitleData() {
        ReqParam param = new ReqParam(this);
        HttpClientUtils.post("C3000/M3038", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                TotalAmountResponse resp = new TotalAmountResponse(AssetsUSCActivity.this);
                resp.parse(response);
                // Only msgCode 1 counts as success. Any other code shows the server's msgDesc and
                // leaves the old totals in place.
                if (resp.msgCode == 1) {
                    invertValue.setText(Util.formatNumb(resp.userAssets.getLoanInvest()));
                    profitValue.setText(Util.formatNumb(resp.userAssets.getLoanProfit()));
                } else {
                    showToast(resp.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                reportNetError();
            }
        });
    }

    @Override
    protected void requestHttp() {
        super.requestHttp();
        showProgressBarNew(mContext);
        ReqParam param = new ReqParam(this);
        param.put("pageIndex", mPage);
        param.put("pageSize", 10000);
        // Captures the status at send time so the reply can be matched to the tab that asked for
        // it.
        final String reqStatus = status;
        param.put("status", reqStatus);
        HttpClientUtils.post(this, "C3000/M3034", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // If the user switched tabs while this request was in flight, the reply is
                // dropped, so it cannot fill the other tab's list or cache.
                if (!reqStatus.equals(status)) {
                    return;
                }
                mRefresh = false;
                closeProgressBar();
                listView.onRefreshComplete();
                baseNoNetWorkGONE();
                UInvestSCResponse resp = new UInvestSCResponse(AssetsUSCActivity.this);
                resp.parse(response);
                if (resp.msgCode == 1) {
                    // The buy button's visibility follows loanToBuyFlag from each successful
                    // reply: 1 shows it, any other value hides it.
                    if (resp.loanToBuyFlag == 1) {
                        mBuyBtn.setVisibility(View.VISIBLE);
                    } else {
                        mBuyBtn.setVisibility(View.GONE);
                    }
                    // On page 0 the cached rows shown by initData and the stored table for this
                    // status are discarded, so the reply replaces them rather than adding to them.
                    if (mPage == 0) {
                        lists.clear();
                        manager.clearTable(status);
                    }
                    lists.addAll(resp.list);
                    Util.sortList(lists);
                    // An empty reply shows the no-content state and saves nothing, so the table
                    // cleared above stays empty for this status.
                    if (lists.isEmpty() || lists.size() <= 0) {
                        baseNoContentNoLineVISIBLE();
                    } else {
                        manager.saveList(resp.list, status);
                        baseNoContentGONE();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(resp.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                mRefresh = false;
                closeProgressBar();
                listView.onRefreshComplete();
                // With no rows, even cached ones, the full no-network state is shown. Otherwise
                // the cached rows stay visible and only the error is reported.
                if (lists.isEmpty()) {
                    baseNoNetWorkNoLineVISIBLE();
                } else {
                    reportNetError();
                }
            }
        });
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.assets_usc_yield_problem).setOnClickListener(this);
        findViewById(R.id.assets_usc_back).setOnClickListener(this);
        mBuyBtn = (TextView) findViewById(R.id.buy_lqt_btn);
        mBuyBtn.setOnClickListener(this);
        header = findViewById(R.id.isl_header);
        initHeaderLayout(header);
        listView = (PullToRefreshListView) findViewById(R.id.assets_usc_listview);
        lists = new ArrayList<>();
        // The placeholder becomes the list's first header row. Util.getScrollY measures scrolling
        // against it in onScroll.
        mPlaceHolderView = getLayoutInflater().inflate(R.layout.invest_view_header_placeholder, listView.getRefreshableView(), false);
        listView.getRefreshableView().addHeaderView(mPlaceHolderView);
        adapter = new UscAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestHttp();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Moves the header up with the list, but clamps it at mMinHeaderTranslation. With
                // a clamp of -141, scrollY 50 gives -50, while scrollY 300 gives max(-300, -141) =
                // -141, so the header stops moving.
                int scrollY = Util.getScrollY(listView, mPlaceHolderView);
                header.setTranslationY(Math.max(-scrollY, mMinHeaderTranslation));
            }
        });
    }

    /**
     * Binds the totals and tab views inside the header and sets their fixed labels. The two tab
     * layouts route to onClick.
     */
    private void initHeaderLayout(View view) {
        TextView text = (TextView) view.findViewById(R.id.assets_invert_header_total_invert_title);
        text.setText("散标累计投资(元)");
        invertValue = (TextView) view.findViewById(R.id.assets_invert_header_total_invert_text);
        text = (TextView) view.findViewById(R.id.assets_invert_header_total_profit_title);
        text.setText("散标累计收益(元)");
        profitValue = (TextView) view.findViewById(R.id.assets_invert_header_total_profit_text);
        RelativeLayout add = (RelativeLayout) view.findViewById(R.id.assets_invert_header_add_layout);
        add.setOnClickListener(this);
        RelativeLayout exit = (RelativeLayout) view.findViewById(R.id.assets_invert_header_exit_layout);
        exit.setOnClickListener(this);
        addLine = view.findViewById(R.id.assets_invert_header_add_line);
        exitLine = view.findViewById(R.id.assets_invert_header_exit_line);
        addText = (TextView) view.findViewById(R.id.assets_invert_header_add_text);
        addText.setText("投标-回收");
        exitText = (TextView) view.findViewById(R.id.assets_invert_header_exit_text);
        exitText.setText("还清-流标");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Selecting a tab recolours both labels, swaps which marker line is visible, sets the
            // matching status and reloads. Both tabs always set the same fields, so
            // currentPosition and status stay paired.
            case R.id.assets_invert_header_add_layout:
                if (currentPosition != 0) {
                    currentPosition = 0;
                    addText.setTextColor(getResources().getColor(R.color.c_3_orange));
                    exitText.setTextColor(getResources().getColor(R.color.c_1_black));
                    addLine.setVisibility(View.INVISIBLE);
                    exitLine.setVisibility(View.VISIBLE);
                    status = "2,4";
                    initData();
                }
                break;
            case R.id.assets_invert_header_exit_layout:
                if (currentPosition != 1) {
                    currentPosition = 1;
                    addText.setTextColor(getResources().getColor(R.color.c_1_black));
                    exitText.setTextColor(getResources().getColor(R.color.c_3_orange));
                    addLine.setVisibility(View.VISIBLE);
                    exitLine.setVisibility(View.INVISIBLE);
                    status = "6,7";
                    initData();
                }
                break;
            case R.id.assets_usc_back:
                backUpByRightOut();
                break;
            case R.id.buy_lqt_btn:
                PocketMoneyActivity.startToActivity(this);
                break;
            case R.id.assets_usc_yield_problem:
                // Shows a single-button dialog with the income_label string.
                showAlertDialog(getResources().getString(R.string.income_label), "我知道了");
                break;
        }
    }

    /**
     * Renders one row per lists entry. It reads the outer lists field directly, so callers must
     * call notifyDataSetChanged after every change to it.
     */
    class UscAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        public UscAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard holder reuse: views are looked up once per inflated row, and recycled rows
            // get their holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.assets_record_invest_item, null);
                holder.mPeriod = (TextView) convertView.findViewById(R.id.record_invert_item_period);
                holder.mTitle = (TextView) convertView.findViewById(R.id.record_invert_item_issue);
                holder.mDate = (TextView) convertView.findViewById(R.id.record_invert_item_date);
                holder.mTouzi = (TextView) convertView.findViewById(R.id.record_invert_item_join_value);
                holder.mDaishou = (TextView) convertView.findViewById(R.id.record_invert_item_gains_value);
                holder.mStatus = (TextView) convertView.findViewById(R.id.record_invert_item_status);
                holder.mProgressBar = (SeekArc) convertView.findViewById(R.id.record_invert_item_seekArc);
                holder.totalTitle = (TextView) convertView.findViewById(R.id.record_invert_item_total_text);
                holder.totalValue = (TextView) convertView.findViewById(R.id.record_invert_item_total_value);
                holder.gainText = (TextView) convertView.findViewById(R.id.record_invert_item_gains_text);
                holder.joinText = (TextView) convertView.findViewById(R.id.record_invert_item_join_text);
                holder.totalTitle = (TextView) convertView.findViewById(R.id.record_invert_item_total_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final AssetsUsc item = (AssetsUsc) getItem(position);
            holder.gainText.setText("待收本息（元）");
            holder.joinText.setText("预期年化收益率");
            holder.totalTitle.setText("投资");
            holder.mTitle.setText(item.getTitle());
            holder.mTouzi.setText(Util.formatNumb(item.getInsterest()) + "%");
            holder.mDaishou.setText(Util.formatNumb(item.getCountAmount()));
            // Percentage of periods repaid, using integer division. For example, 3 of 12 gives 300
            // / 12 = 25, and 1 of 3 gives 33.
            holder.mProgressBar.setProgress(item.getRepaidPeriod() * 100 / item.getPeriod());
            // Status 7 overrides the computed value and always shows an empty arc.
            if (item.getStatus() == 7) {
                holder.mProgressBar.setProgress(0);
            }
            holder.mStatus.setText(Util.getInvestSCStatus(item.getStatus()));
            holder.mPeriod.setText(item.getRepaidPeriod() + "/" + item.getPeriod());
            long date = 0;
            // Status 4 rows show the due date and all other rows show the creation date. A value
            // of 0 is shown as "--" instead of being formatted.
            if (item.getStatus() == 4) {
                date = item.getDueDate();
            } else {
                date = item.getCreateDate();
            }
            holder.mDate.setText((date == 0) ? "--" : DateUtil.formatDate3(date));
            holder.totalValue.setText(Util.formatNumb(item.getAmount()) + "元");
            // The listener is set again on every bind so that a recycled row opens the item now at
            // this position, not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Opens the detail screen for this loan and record, with TRANSFER_CODE as the
                    // request code.
                    AssetsUSCDetailActivity.startToActivity(AssetsUSCActivity.this, item.getLoanId(), item.getSid(),
                            item.getStatus(), TRANSFER_CODE);
                }
            });
            return convertView;
        }

        /**
         * Caches a row's child views so getView does not search the layout again for recycled
         * rows.
         */
        private class ViewHolder {
            TextView mDate;
            TextView mTitle;
            TextView mTouzi;
            TextView mDaishou;
            TextView mStatus;
            TextView mPeriod;
            SeekArc mProgressBar;
            TextView totalTitle;
            TextView totalValue;
            TextView gainText;
            TextView joinText;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the result code, not the request code. A result of 17 from any launched screen
        // reloads the current tab from cache and network.
        if (resultCode == TRANSFER_CODE) {
            initData();
        }
    }

}
