/*
 * Shows a pull-to-refresh list of records of type T for one plan, and subclasses supply the
 * request and the row views. onCreate reads planId and sid from the launch extras, binds the
 * views, then calls requestHttp. The result then goes to httpResponse, httpResponseError or
 * httpOnFailure, which stop the spinner and switch between the list, an empty-content view and a
 * no-network view. Rows are drawn by the inner adapter over the shared lists field through the
 * abstract getItemView and updateItem, and startProtocol opens one loan's agreement in H5Activity.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.model.BelrarelPublicModel;
import com.gartario.libs.xutil.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 债权转让记录
 */
public abstract class BaseTransferDetailActivity<T> extends BaseActivity {
    SwipeRefreshLayout mRefreshLayout;
    List<T> lists;
    protected Context mContext;
    protected LinearLayout mAjcPointLayout;
    protected TextView bannerAlertTv,v4TtileTv;
    ListView transterListView;
    protected BaseTransferDetailActivity<T>.TransterDetailAdatper transterDetailAdatper;
    protected long planId;
    protected String sid;

    /**
     * Short form that uses an empty sid and AssetsDepositTransferDetailActivity as the target.
     */
    public static void startGoActivity(Activity activity, long planId) {
        startGoActivity(activity,planId,"",AssetsDepositTransferDetailActivity.class);
    }

    /**
     * Stores planId and sid under the same keys that onCreate reads back.
     */
    public static void startGoActivity(Activity activity, long planId, String sid,Class<?> mClass) {
        Intent mIntent = new Intent(activity, mClass);
        Bundle data = new Bundle();
        data.putLong("planId", planId);
        data.putString("sid", sid);
        mIntent.putExtras(data);
        activity.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transterdetail);
        mContext = this;
        // Without extras, planId stays 0 and sid stays null.
        if (getIntent().getExtras() != null) {
            planId = getIntent().getExtras().getLong("planId");
            sid = getIntent().getExtras().getString("sid");
        }
        // bindViews must run before requestHttp, because the response handlers use mRefreshLayout,
        // the banner views and the adapter.
        bindViews();
        requestHttp();
    }

    protected void httpResponse(ArrayList<T> responseList) {
        // The spinner is stopped half a second later rather than at once.
        mRefreshLayout.postDelayed(new java.lang.Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        }, 500);
        baseNoNetWorkGONE();
        // A null or empty result hides the count banner and the list and shows the no-content view
        // instead.
        if (responseList == null || responseList.isEmpty()) {
            mAjcPointLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            baseNoContentVISIBLE();
        } else {
            mAjcPointLayout.setVisibility(View.VISIBLE);
            // The banner text includes the count, so 12 items gives text ending in 共12条. Other
            // subclasses keep whatever text the banner already had.
            if(this instanceof AssetsDepositTransferDetailActivity){
                bannerAlertTv.setText("整存宝投资项目共" + responseList.size() + "条");
            }else if(this instanceof AutoInvestmentDetailActivity){
                bannerAlertTv.setText("整存宝+投资项目共" + responseList.size() + "条");
            }
            baseNoContentGONE();
            mRefreshLayout.setVisibility(View.VISIBLE);
            addItems(responseList);
        }
    }

    /**
     * Stops the spinner, shows the no-network view in place of the list, and shows msgDesc as a
     * toast.
     */
    protected void httpResponseError(final String msgDesc) {
        mRefreshLayout.post(new Runnable(){
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        });
        baseNoNetWorkVISIBLE();
        mRefreshLayout.setVisibility(View.GONE);
        showToast(BaseTransferDetailActivity.this, msgDesc);
    }

    /**
     * Same as httpResponseError but without a toast.
     */
    protected void httpOnFailure() {
        mRefreshLayout.post(new Runnable(){
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        });
        baseNoNetWorkVISIBLE();
        mRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * loadId is stored under the key loanId, next to sid and a model carrying page type 201 and a
     * title. The new screen then slides up.
     */
    protected void startProtocol(long loadId,String sid){
        XLog.d("loadId,sid",loadId,sid);
        Bundle bundle = new Bundle();
        BelrarelPublicModel modle = new BelrarelPublicModel();
        modle.setH5PageType(201);
        modle.setTitle("借款协议");
        bundle.putLong("loanId", loadId);
        bundle.putString("sid", sid);
        bundle.putSerializable("data", modle);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, H5Activity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_up, R.anim.noaction);
    }

    @Override
    protected void bindViews() {
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.plan_refresh_layout);
        // Pull-to-refresh repeats the same request, and the response handlers clear the spinner.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                requestHttp();
            }
        });

        // A fresh list is created on every bind, so rows stay empty until addItems runs.
        lists = new ArrayList<T>();
        mAjcPointLayout = (LinearLayout) findViewById(R.id.ajcPointLayout);
        bannerAlertTv = (TextView) findViewById(R.id.ajcPoint);
        findViewById(R.id.activityBack).setOnClickListener(this);
        v4TtileTv = (TextView) findViewById(R.id.v4TtileTv);
        transterListView = (ListView) findViewById(R.id.transterListView);
        transterDetailAdatper = new TransterDetailAdatper();
        transterListView.setAdapter(transterDetailAdatper);
        transterListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Row taps are only passed to VdsAgent, and no screen is opened.
                VdsAgent.onItemClick(this, parent, view, position, id);
            }

        });
    }

    /**
     * Reads the outer lists field directly, so it shows whatever addItems last stored.
     */
    protected class TransterDetailAdatper extends BaseAdapter {

        @Override
        public int getCount() {
            return lists == null ? 0 : lists.size();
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
            // convertView goes to getItemView for reuse. updateItem receives only the item and its
            // position, not the returned view.
            View v = getItemView(convertView);
            updateItem(lists.get(position), position);
            return v;
        }
    }

    abstract protected View getItemView(View v);

    abstract protected void updateItem(T t, int position);

    /**
     * Replaces the contents rather than appending: storing three items and then two leaves two. A
     * null list is ignored and the old rows stay.
     */
    protected void addItems(List<T> list) {
        if (list != null) {
            if (lists == null) {
                lists = new ArrayList<T>();
            }
            lists.clear();
            lists.addAll(list);
            transterDetailAdatper.notifyDataSetChanged();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the back button is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.activityBack:
                finish();
                break;
        }
    }
}
