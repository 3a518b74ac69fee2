/*
 * Shows the repayment schedule of one loan. A single request asks for up to 10000 rows, the rows
 * are appended to mList, and PerformanceAdapter2, wrapped in a SwingRightInAnimationAdapter, draws
 * them. The optional buyLoanType extra is sent only when it is non-zero, and onRequestAgain runs
 * the same request again. Each row shows the due date, principal and interest, plus either a
 * settled image or the status text.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.adapter.SwingRightInAnimationAdapter;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.SmallPerformance2;
import com.belrarel.client.protocol.SmallPerformanceResponse2;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class PerformanceActivity2 extends BaseActivity {

    private ListView mListView;

    /**
     * Reads the outer mList directly, so any change to that list needs notifyDataSetChanged to
     * show.
     */
    class PerformanceAdapter2 extends BaseAdapter {

        private LayoutInflater mInflater;

        public PerformanceAdapter2(Context context) {
            this.mInflater = LayoutInflater.from(context);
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.performance_item, null);

                holder.mTimeYear = (TextView) convertView.findViewById(R.id.time_year);
                holder.mPrincipal = (TextView) convertView.findViewById(R.id.principal);
                holder.mInterest = (TextView) convertView.findViewById(R.id.interest);
                holder.mStatus = (TextView) convertView.findViewById(R.id.status);
                holder.mYiHuan = (ImageView) convertView.findViewById(R.id.yi_huan);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The cast holds because the response parser fills mList with SmallPerformance2 rows.
            SmallPerformance2 bp = (SmallPerformance2) getItem(position);
            // 还款时间
            holder.mTimeYear.setText(DateUtil.formatChinaDate(bp.dueTime));
            // 本金
            holder.mPrincipal.setText(Util.formatNumb(Double.valueOf(bp.currPhaShrPrincipal)));
            // 利息
            holder.mInterest.setText(Util.formatNumb(Double.valueOf(bp.currPhaShrInsterest)));
            // 状态
            if ("已还".equals(bp.statusDesc)) {
                // This branch runs only when statusDesc equals the settled label exactly. Both
                // branches set both visibilities because a recycled row still carries the state of
                // the row it showed before.
                holder.mYiHuan.setVisibility(View.VISIBLE);
                holder.mStatus.setVisibility(View.GONE);
            } else {
                holder.mYiHuan.setVisibility(View.GONE);
                holder.mStatus.setVisibility(View.VISIBLE);
                holder.mStatus.setText(bp.statusDesc);
            }

            // 条目点击不做处理
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                }
            });
            return convertView;
        }

    }

    private class ViewHolder {
        TextView mTimeYear;
        TextView mPrincipal;
        TextView mInterest;
        TextView mStatus;
        ImageView mYiHuan;
    }

    private long loanId;
    private String sid;

    /**
     * Stays 0 unless the launching bundle holds "buyLoanType"; 0 means the field is left out of
     * the request.
     */
    private int buyLoanType;

    private List<SmallPerformance2> mList;//本地数据集合

    PerformanceAdapter2 adapter;


    public static void startToActivity(Activity mActivity, long loanId,
                                       String sid) {
        Bundle b1 = new Bundle();
        b1.putLong("loanId", loanId);
        b1.putString("sid", sid);
        Util.xStartActivityByLeftIn(mActivity, PerformanceActivity2.class, b1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance);
        Bundle bundle = getIntent().getExtras();
        // startToActivity supplies loanId and sid; buyLoanType is present only if a caller adds it
        // to the bundle.
        loanId = bundle.getLong("loanId");
        sid = bundle.getString("sid");
        if (bundle.containsKey("buyLoanType")) {
            buyLoanType = bundle.getInt("buyLoanType", 0);
        }
        // Created before the adapter, which reads it in getCount.
        mList = new ArrayList<SmallPerformance2>();

        adapter = new PerformanceAdapter2(this);
        bindViews();
        getPerforManceDatas();
    }

    @Override
    public void bindViews() {
        findViewById(R.id.back).setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.small_perfor_listView);
        // The adapter is wrapped for row animation, while data changes are still reported through
        // the inner adapter's notifyDataSetChanged.
        SwingRightInAnimationAdapter swingAdapter = new SwingRightInAnimationAdapter(adapter, 200);
        swingAdapter.setListView(mListView);
        mListView.setAdapter(swingAdapter);
    }

    @Override
    public void onRequestAgain() {
        super.onRequestAgain();
        // Runs the same request again; the new rows are appended to whatever mList already holds.
        getPerforManceDatas();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.back:
                backUpByRightOut();
                break;
        }
    }

    private void getPerforManceDatas() {
        showProgressBarNew(mContext);
        ReqParam req = new ReqParam(this);
        req.put("loanId", loanId);
        req.put("sid", sid);
        if (buyLoanType != 0) {
            req.put("buyLoanType", buyLoanType);
        }
        // Sends mPage unchanged, because this class never changes the page counter.
        req.put("pageIndex", mPage);
        // A page size of 10000 asks for the whole schedule in one request, so the screen has no
        // load-more logic.
        req.put("pageSize", 10000);
        HttpClientUtils.post("C3000/M3014", req, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The no-network view is hidden and the list shown before parsing; an empty result
                // hides the list again below.
                baseNoNetWorkGONE();
                mListView.setVisibility(View.VISIBLE);
                closeProgressBar();
                SmallPerformanceResponse2 resp = new SmallPerformanceResponse2(
                        PerformanceActivity2.this);
                resp.parse(response);
                if (resp.msgCode == 1) {
                    if (resp.list != null && resp.list.size() > 0) {
                        baseNoContentGONE();
                        mList.addAll(resp.list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty schedule shows the no-content view in place of the list.
                        baseNoContentNoLineVISIBLE();
                        mListView.setVisibility(View.GONE);
                    }
                } else {
                    // A non-success code leaves the list visible, with any rows already loaded,
                    // and only shows the server's message.
                    showToast(mContext, resp.msgDesc);
                }
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, error, errorResponse);
                // On failure, the no-network view replaces the list and the progress bar closes;
                // mList keeps what it held.
                baseNoNetWorkNoLineVISIBLE();
                mListView.setVisibility(View.GONE);
                closeProgressBar();
            }
        });
    }

}
