/*
 * Lists the loan items bought automatically under one plan. startToActivity passes planId and
 * firstBuyRecordId as extras; onCreate reads them and sends them in a single request with a page
 * size of 10000. A successful response appends the parsed items to the list behind the adapter,
 * and the header count shows the server's total rather than the list size. Rows whose contract
 * status is 1 show a contract link that opens the loan agreement in H5TransitionActivity.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.adapter.SimpleAdapter;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.AssetsLoveInvestAutoItem;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.protocol.AssetsLoveInvestAutoItemResponse;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.AsyncHttpResponseHandler;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 爱月投 自动投资详情页
 */
public class AssetsLoveInvestAutoItemActivity extends BaseActivity {
    /**
     * Boxed fields that stay null when the activity starts without an extras bundle.
     */
    private Long planId;
    private Long firstBuyRecordId;
    private ImageView back;
    private ListView listView;
    private TextView count;
    private List<AssetsLoveInvestAutoItem> lists;
    private LoveInvertAutoItemAdapter adapter;

    public static void startToActivity(Activity activity, long planId, long firstBuyRecordId) {
        Bundle paramBundle = new Bundle();
        paramBundle.putLong("planId", planId);
        paramBundle.putLong("firstBuyRecordId", firstBuyRecordId);
        Util.xStartActivityByLeftIn(activity, AssetsLoveInvestAutoItemActivity.class, paramBundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_love_invest_auto_item);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getLong returns 0 when a key is missing from a present bundle.
            planId = bundle.getLong("planId"); // 计划id
            firstBuyRecordId = bundle.getLong("firstBuyRecordId");// 首次投资记录id
        }
        bindViews();
        // Must follow bindViews, since the success path writes to `lists`, `adapter` and `count`.
        requestHttp();
    }

    @Override
    protected void bindViews() {
        back = (ImageView) findViewById(R.id.assets_full_invert_auto_item_back);
        back.setOnClickListener(this);
        count = (TextView) findViewById(R.id.assets_full_invert_auto_item_count);
        listView = (ListView) findViewById(R.id.assets_love_invert_detail_item_listview);

        lists = new ArrayList<>();
        adapter = new LoveInvertAutoItemAdapter(this, lists);
        listView.setAdapter(adapter);
    }

    /**
     * planId 计划id firstBuyRecordId 首次投资记录id
     */
    @Override
    protected void requestHttp() {
        super.requestHttp();
        showProgressBarNew(this);
        ReqParam param = new ReqParam(mContext);
        param.put("planId", planId);
        param.put("firstBuyRecordId", firstBuyRecordId);
        param.put("pageSize", 10000);
        param.put("pageIndex", mPage);
        AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgressBar();
                // Hidden on any successful HTTP response, even when msgCode then reports an error.
                baseNoNetWorkGONE();
                AssetsLoveInvestAutoItemResponse data = new AssetsLoveInvestAutoItemResponse(mContext);
                data.parse(response);
                if (1 == data.msgCode) {
                    initData(data);
                } else {
                    showToast(mContext, data.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeProgressBar();
                baseNoNetWorkVISIBLE();
            }
        };
        // Single request of up to 10000 rows; the failure path shows the no-network view and
        // leaves any rows already shown in place.
        HttpClientUtils.post("CT4000/MT4003", param, responseHandler);
    }

    /**
     * 初始化数据
     */
    private void initData(AssetsLoveInvestAutoItemResponse data) {
        // Appends rather than replaces, so each successful call adds to the rows already in the
        // list.
        lists.addAll(data.list);
        // Uses the server's total field, which can differ from the number of rows actually
        // received.
        count.setText("共" + data.total + "个");

        // The adapter is notified only when rows exist; an empty result shows the no-content view
        // instead.
        if (!lists.isEmpty()) {
            adapter.notifyDataSetChanged();
            baseNoContentGONE();
        } else {
            baseNoContentVISIBLE();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this,v);
        int id = v.getId();
        if (id == R.id.assets_full_invert_auto_item_back) {
            backUpByRightOut();

        }
    }

    /**
     * getItem comes from SimpleAdapter, which receives the same list the activity fills.
     */
    class LoveInvertAutoItemAdapter extends SimpleAdapter {
        private LayoutInflater inflater;

        public LoveInvertAutoItemAdapter(Context context, List<AssetsLoveInvestAutoItem> list) {
            super(context, list);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.assets_full_invest_auto_item, null);
                // 合同
                holder.mContract = (TextView) convertView.findViewById(R.id.assets_full_invert_auto_contract);

                Util.setUnderLine(holder.mContract);
                // 标题
                holder.mTitle = (TextView) convertView.findViewById(R.id.assets_full_invert_auto_issue);
                // 项目总投资额
                holder.mAmount = (TextView) convertView.findViewById(R.id.assets_full_invert_auto_total_amount);
                // 下一次还款日
                holder.mNextDate = (TextView) convertView.findViewById(R.id.assets_full_invert_auto_nextpaydate);
                // 下一次还金额
                holder.mNextPay = (TextView) convertView.findViewById(R.id.assets_full_invert_auto_next_repayamount);
                // 转的icon
                holder.mZhuanIcon = (ImageView) convertView.findViewById(R.id.udd_zhuan_icon);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final AssetsLoveInvestAutoItem item = (AssetsLoveInvestAutoItem) getItem(position);
            // Any non-zero flag shows the icon; the visibility is set on every bind because row
            // views are reused.
            if (item.flag == 0) {  // flag 为0时不显示转字图标
                holder.mZhuanIcon.setVisibility(View.GONE);
            } else {
                holder.mZhuanIcon.setVisibility(View.VISIBLE);
            }

            if (item.contractStatus == 1) {  // contractStatus 1 有合同
                holder.mContract.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the contract link's space, so rows keep the
                // same layout with or without a contract.
                holder.mContract.setVisibility(View.INVISIBLE);
            }

            holder.mTitle.setText(item.issue);
            holder.mAmount.setText(Util.formatNumb(item.amount) + "元");
            // A dueDate of 0 shows "--" instead of a formatted date.
            holder.mNextDate.setText(item.dueDate == 0 ? "--" : DateUtil.formatChinaDate(item.dueDate));
            holder.mNextPay.setText(Util.formatNumb(item.nextInterest) + "元");
            // The listener is attached on every bind, even when the link is invisible, and
            // captures this row's item so the loanId and loanSid sent are those of the tapped row.
            holder.mContract.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this,v);
                            //协议
                            Bundle bundle = new Bundle();
                            BelrarelPublicModel data = new BelrarelPublicModel();
                            // Page type 101 and this title go to H5TransitionActivity inside the
                            // serializable "data" model, alongside loanId and sid.
                            data.setH5PageType(101);
                            data.setTitle("借款协议");
                            bundle.putLong("loanId", item.loanId);
                            bundle.putString("sid", item.loanSid);
                            bundle.putSerializable("data", data);
                            H5TransitionActivity.startToActivity(AssetsLoveInvestAutoItemActivity.this,
                                    bundle);
                        }
                    });
            return convertView;
        }

        private class ViewHolder {
            TextView mContract;
            TextView mTitle;
            TextView mAmount;
            TextView mNextDate;
            TextView mNextPay;
            ImageView mZhuanIcon;
        }
    }

}
