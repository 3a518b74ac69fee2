/*
 * Shows a paged list of exited deposit-plan records with pull-to-refresh and load-more.
 * requestHttp posts an item offset and a page size of 10, parses the reply into FullInvestResponse
 * and appends its items to lists, which the inner adapter renders. The header row shifts every
 * list position by one. mBelrarelScrollListener holds the page number, the list size and the
 * refreshing flag, and it gets this activity as its callback for loading more. A pull resets it to
 * page 0 and clears lists first. The swipe spinner follows the listener's flag through the shared
 * runnable, which is posted only for the first page.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.AssetsFullInvest;
import com.belrarel.client.protocol.FullInvestResponse;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.BelrarelScrollListener;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 定存宝---交易记录-退出记录列表
 */
public class AssetsDepositRecordExitActivity extends BaseActivity implements BelrarelScrollListener.ScrollStateIDLEToRequestHttpImi {

    /**
     * Same object as this, kept so that inner callbacks can pass the activity without qualifying
     * this.
     */
    private AssetsDepositRecordExitActivity activity;
    private AssetsDepositRecordExitAdapter adapter;
    /**
     * Accumulates every loaded page. The adapter reads it directly, so each change here is
     * followed by notifyDataSetChanged.
     */
    protected List<AssetsFullInvest> lists;

    private SwipeRefreshLayout mExitRecordRefreshLayout;
    // 滑动监听
    protected BelrarelScrollListener mBelrarelScrollListener;

    /**
     * 跳转
     *
     */
    public static void startToActivity(Activity activity) {
        Util.xStartActivityByLeftIn(activity, AssetsDepositRecordExitActivity.class, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets_deposi_recoid_exit);
        // Created before bindViews because the adapter built there reads lists for its count.
        lists = new ArrayList<>();
        this.activity = this;
        bindViews();
        // The first request runs after bindViews, because requestHttp uses
        // mBelrarelScrollListener, which is created there.
        requestHttp();
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.exit_record_deposi).setOnClickListener(this);
        mExitRecordRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.exit_record_refresh_layout);
        ListView mExitRecordLv = (ListView) findViewById(R.id.exit_record_listView);
        //添加头部
        View headView = LayoutInflater.from(this).inflate(R.layout.header_assets_deposi_recoid_exit, null);
        // The header takes list position 0, so row positions are one above the indexes in lists.
        mExitRecordLv.addHeaderView(headView);
        // Takes this as its callback so that load-more requests come back through requestHttp. The
        // footer view it supplies is added below.
        mBelrarelScrollListener = new BelrarelScrollListener(mExitRecordLv, this, 1);
        mExitRecordLv.addFooterView(mBelrarelScrollListener.initFooterLayout(this));
        adapter = new AssetsDepositRecordExitAdapter();
        mExitRecordLv.setAdapter(adapter);
        mExitRecordLv.setOnScrollListener(mBelrarelScrollListener);
        mExitRecordRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshViewChangeAction();
            }
        });
        mExitRecordLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                setOnItemClickAction(position);
            }
        });
    }


    /**
     * Example with three loaded items: positions 1 to 3 open lists entries 0 to 2. Position 0 is
     * the header and position 4 is the footer, and both are ignored.
     */
    protected void setOnItemClickAction(int position) {
        // 跳过头部和底部加载视图
        if (position > 0 && position <= lists.size()) {
            AssetsDepositExitDetailActivity.startToActivity(activity, lists.get(position - 1).getPlanId(), lists.get(position - 1).getSid(), AssetsDepositExitDetailActivity.class);
        }
    }

    /**
     * 下拉刷新
     */
    protected void onRefreshViewChangeAction() {
        // Page and list size are reset before the list is cleared, so the next request asks for
        // offset 0 and the listener counts from empty.
        mBelrarelScrollListener.setmPage(0);
        mBelrarelScrollListener.setListSize(0);
        lists.clear();
        adapter.notifyDataSetChanged();
        requestHttp();
    }


    @Override
    public void requestHttp() {
        // The flag is set before the runnable is posted with no delay, so the spinner turns on for
        // a first-page load. Later pages leave the spinner alone.
        mBelrarelScrollListener.setmIsRefresh(true);
        setRefreshStatus(mExitRecordRefreshLayout, mBelrarelScrollListener, runnable, 0);
        ReqParam p = new ReqParam(this);
        // pageIndex is an item offset, not a page number: page 2 sends 20 with pageSize 10.
        p.put("pageIndex", mBelrarelScrollListener.getmPage() * 10);
        p.put("pageSize", 10);
        p.put("status", 7);// 已退出的状态为7
        HttpClientUtils.post(AssetsDepositRecordExitActivity.this, "C3000/M3033", p, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                baseNoNetWorkGONE();
                // The flag is cleared before the runnable is posted half a second later, so the
                // spinner stops once the reply is in.
                mBelrarelScrollListener.setmIsRefresh(false);
                setRefreshStatus(mExitRecordRefreshLayout, mBelrarelScrollListener, runnable, 500);
                FullInvestResponse resp = new FullInvestResponse(activity);
                resp.parse(response);
                onSuccessCallBack(activity, resp, mBelrarelScrollListener, mExitRecordRefreshLayout, lists, adapter);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Shown on every failure, before onFailureCallBack chooses its further response by
                // whether lists is empty.
                baseNoNetWorkVISIBLE();
                mBelrarelScrollListener.setmIsRefresh(false);
                setRefreshStatus(mExitRecordRefreshLayout, mBelrarelScrollListener, runnable, 500);
                onFailureCallBack(mExitRecordRefreshLayout, mBelrarelScrollListener, lists, activity);
            }
        });
    }


    /**
     * Posts runnable on the refresh layout after delayMillis, but only when isSetRefreshStatus
     * holds.
     */
    protected void setRefreshStatus(SwipeRefreshLayout mExitRecordRefreshLayout, BelrarelScrollListener mBelrarelScrollListener, Runnable runnable, int delayMillis) {
        if (isSetRefreshStatus(mExitRecordRefreshLayout, mBelrarelScrollListener)) {
            mExitRecordRefreshLayout.postDelayed(runnable, delayMillis);
        }
    }


    /**
     * True only when a refresh layout exists and the scroll listener is at its first page index.
     */
    protected boolean isSetRefreshStatus(SwipeRefreshLayout mExitRecordRefreshLayout, BelrarelScrollListener mBelrarelScrollListener) {
        return mExitRecordRefreshLayout != null && mBelrarelScrollListener.isFirstPageIndex();
    }


    /**
     * Stops the footer animation and shows the list area on every reply. With msgCode 1, the new
     * items are appended, and the listener gets the new total size and the server's total. The
     * empty-state view is then chosen before the adapter refreshes. Any other code only shows
     * msgDesc and leaves lists untouched.
     */
    protected void onSuccessCallBack(AssetsDepositRecordExitActivity activity, FullInvestResponse resp, BelrarelScrollListener mBelrarelScrollListener,
                                     SwipeRefreshLayout mExitRecordRefreshLayout, List<AssetsFullInvest> lists, BaseAdapter adapter) {
        mBelrarelScrollListener.responseCallBackSuccessFooterViewAnimStop();
        mExitRecordRefreshLayout.setVisibility(View.VISIBLE);
        if (resp.msgCode == 1) {
            lists.addAll(resp.list);
            mBelrarelScrollListener.responseCallBackSuccess(lists.size(), resp.total, resp.list);
            setViewByIsHaveData(lists, mExitRecordRefreshLayout);
            adapter.notifyDataSetChanged();
        } else {
            activity.showToast(activity, resp.msgDesc);
        }
    }


    /**
     * With nothing loaded, the list area is hidden and the no-line no-network view is shown. With
     * items already loaded, they stay visible and only an error report is raised. The listener is
     * told of the error in both cases.
     */
    protected void onFailureCallBack(SwipeRefreshLayout mExitRecordRefreshLayout, BelrarelScrollListener mBelrarelScrollListener, List<AssetsFullInvest> lists, AssetsDepositRecordExitActivity activity) {
        if (mExitRecordRefreshLayout != null && lists.isEmpty()) {
            mExitRecordRefreshLayout.setVisibility(View.GONE);
        }
        if (lists.isEmpty()) {
            activity.baseNoNetWorkNoLineVISIBLE();
        } else {
            activity.reportNetError(activity);
        }
        mBelrarelScrollListener.responseCallBackError();
    }


    /**
     * An empty list hides the list area behind the no-content view. A null list takes the else
     * branch and shows the list area.
     */
    protected void setViewByIsHaveData(List<AssetsFullInvest> lists, SwipeRefreshLayout mExitRecordRefreshLayout) {
        if (lists != null && lists.isEmpty()) {
            baseNoContentVISIBLE();
            mExitRecordRefreshLayout.setVisibility(View.GONE);
        } else {
            baseNoContentGONE();
            mExitRecordRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.exit_record_deposi://返回
                activity.backUpByRightOut();
                break;
            default:
                break;

        }
    }


    /**
     * Reads the refreshing flag when it runs, not when it is posted, so a delayed post reflects
     * the latest state. As a field initializer, it exists before onCreate triggers the first
     * request.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            mExitRecordRefreshLayout.setRefreshing(mBelrarelScrollListener.ismIsRefresh());
        }
    };


    /**
     * Renders lists in order and reuses row views through ViewHolder tags. Every row is labelled
     * as exited and has its status and month views hidden.
     */
    class AssetsDepositRecordExitAdapter extends BaseAdapter {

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
            // The row id is simply the position, so an id does not stay with an item across
            // refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_assets_deposi_record, null);
                viewHolder.mLeftLineTv = (ImageView) convertView.findViewById(R.id.left_line);
                viewHolder.mTopLineTv = (ImageView) convertView.findViewById(R.id.top_line);
                viewHolder.mRecordInvertItemDateTv = (TextView) convertView.findViewById(R.id.record_invert_item_date);
                viewHolder.mRecordInvertItemSuccessOrExitTv = (TextView) convertView.findViewById(R.id.record_invert_item_success_or_exit);
                viewHolder.mPeriodTypeTv = (ImageView) convertView.findViewById(R.id.perid_type);
                viewHolder.mRecordInvertItemIssueTv = (TextView) convertView.findViewById(R.id.record_invert_item_issue);
                viewHolder.mRecordInvertItemStatusTv = (TextView) convertView.findViewById(R.id.record_invert_item_status);
                viewHolder.mRecordInvertItemMonthsTv = (TextView) convertView.findViewById(R.id.record_invert_item_months);
                viewHolder.mRecordInvertItemAmountTv = (TextView) convertView.findViewById(R.id.record_invert_item_amount);
                viewHolder.mRecordInvertItemGainsTv = (TextView) convertView.findViewById(R.id.record_invert_item_gains);
                viewHolder.mLabelTextTv = (TextView) convertView.findViewById(R.id.label_text_insterst);
                viewHolder.mMonthTv = (TextView) convertView.findViewById(R.id.month);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            AssetsFullInvest assetsFullInvest = (AssetsFullInvest) getItem(position);
            // The timeline lines depend only on position: the left line is hidden on the last row,
            // and the top line keeps its space only on the first row.
            setLeftLineStatus(position, viewHolder.mLeftLineTv, getCount());
            setTopLineStatus(position, viewHolder.mTopLineTv);
            setPeriodTypeStatus(viewHolder.mPeriodTypeTv, assetsFullInvest.getPeriod());
            setRecordTypeTitle(viewHolder.mLabelTextTv, viewHolder.mRecordInvertItemMonthsTv, assetsFullInvest);
            viewHolder.mRecordInvertItemDateTv.setText(DateUtil.formatDate(assetsFullInvest.getExitFinishTime()));
            viewHolder.mRecordInvertItemSuccessOrExitTv.setText("已退出");
            viewHolder.mRecordInvertItemIssueTv.setText(assetsFullInvest.getIssue());
            // The gains column shows getAssets and the amount column shows getAmount, both passed
            // through Util.formatNumb.
            viewHolder.mRecordInvertItemGainsTv.setText(Util.formatNumb(assetsFullInvest.getAssets()));
            viewHolder.mRecordInvertItemAmountTv.setText(Util.formatNumb(assetsFullInvest.getAmount()));
            viewHolder.mRecordInvertItemMonthsTv.setTextColor(getResources().getColor(R.color.v4_fontColor_2));
            viewHolder.mRecordInvertItemAmountTv.setTextColor(getResources().getColor(R.color.v4_fontColor_2));
            viewHolder.mRecordInvertItemGainsTv.setTextColor(getResources().getColor(R.color.v4_fontColor_2));
            viewHolder.mRecordInvertItemStatusTv.setVisibility(View.GONE);//将投资记录中标状态隐藏
            viewHolder.mMonthTv.setVisibility(View.GONE);
            return convertView;
        }

        /**
         * With count 5, only position 4 hides the left line.
         */
        protected void setLeftLineStatus(int position, ImageView leftLine, int count) {
            leftLine.setVisibility(position == (count - 1) ? View.GONE : View.VISIBLE);
        }

        protected void setTopLineStatus(int position, ImageView topLine) {
            // INVISIBLE on the first row keeps its space, while every other row drops the top line
            // with GONE.
            topLine.setVisibility(position == 0 ? View.INVISIBLE : View.GONE);
        }

        /**
         * Only 3 and 6 get their own icon. Any other period, including 0, falls back to the
         * 12-period icon.
         */
        protected void setPeriodTypeStatus(ImageView periodTypeTv, int period) {
            if (period == 3) {
                periodTypeTv.setImageResource(R.drawable.icon_3period1);
            } else if (period == 6) {
                periodTypeTv.setImageResource(R.drawable.icon_6period1);
            } else {
                periodTypeTv.setImageResource(R.drawable.icon_12period1);

            }
        }

        /**
         * Type 1 shows the average yield. Any other type shows interest plus award interest, so
         * 8.0 and 0.5 are passed to Util.formatNumb as the sum 8.5.
         */
        protected void setRecordTypeTitle(TextView messageContentTitleTv, TextView contentGainTv, AssetsFullInvest assetsFullInvest) {
            if (assetsFullInvest.getType() == 1) {
                messageContentTitleTv.setText("平均年化(%)");
                contentGainTv.setText(Util.formatNumb(assetsFullInvest.getAvgYield()));
            } else {
                messageContentTitleTv.setText("当前年化(%)");
                contentGainTv.setText(Util.formatNumb(assetsFullInvest.getInsterest() + assetsFullInvest.getAwardInsterest()));
            }
        }

        /**
         * Caches the row's child views so that getView calls findViewById only when a row is first
         * inflated.
         */
        class ViewHolder {
            ImageView mLeftLineTv;
            ImageView mTopLineTv;
            TextView mRecordInvertItemDateTv;
            TextView mRecordInvertItemSuccessOrExitTv;
            ImageView mPeriodTypeTv;
            TextView mRecordInvertItemIssueTv;
            TextView mRecordInvertItemStatusTv;
            TextView mRecordInvertItemMonthsTv;
            TextView mRecordInvertItemAmountTv;
            TextView mRecordInvertItemGainsTv;
            TextView mLabelTextTv;
            TextView mMonthTv;
        }
    }
}
