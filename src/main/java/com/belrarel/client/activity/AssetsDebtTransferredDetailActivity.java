/*
 * Shows a completed debt transfer as a header with the project's totals above a list of individual
 * deals, one row per buyer. onCreate reads the loan id, sid and record id and builds the list with
 * its header. After a 400 ms delay it posts MT2006. A successful response replaces the list
 * contents, fills the header from the summary item and refreshes the adapter. Each row carries a
 * contract link that opens the transfer agreement page for that deal in H5Activity.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.UZhaiQuanTransferredDetail;
import com.belrarel.client.model.UZhaiQuanTransferredDetailItem;
import com.belrarel.client.protocol.UZhaiQuanTransferredDetailResponse;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;
import com.gartario.libs.xutil.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 已转让项目详情
 *
 */
public class AssetsDebtTransferredDetailActivity extends BaseActivity {

    /**
     * Identify the transfer being shown; they are sent unchanged with MT2006 and to the agreement
     * page.
     */
    private long loanId, id;
    private String sid;
    private ImageView back;
    private ListView listView;
    /**
     * Shared backing data of the adapter; it is cleared and refilled in place on each successful
     * response, so the adapter keeps the same list instance.
     */
    private List<UZhaiQuanTransferredDetailItem> lists;
    private TransferredDetailAdapter adapter;
    private TextView title, money, transCount, disMoney, serviceFee, startTime, endTime, count;

    /**
     * Starts this screen with a left-in transition and expects no result, unlike the transfer
     * detail screen.
     */
    public static void startToActivity(Activity mContext, long loanId, String sid, long id) {
        Bundle paramBundle = new Bundle();
        paramBundle.putLong("loanId", loanId);
        paramBundle.putString("sid", sid);
        paramBundle.putLong("id", id);
        Util.xStartActivityByLeftIn(mContext, AssetsDebtTransferredDetailActivity.class, paramBundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_debt_transferred_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            loanId = bundle.getLong("loanId");
            sid = bundle.getString("sid");
            id = bundle.getLong("id");
        }
        bindViews();
        // The request waits 400 ms on the UI handler, so it runs after onCreate returns, when the
        // list and header already exist.
        ThreadUtil.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestHttp();
            }
        }, 400);
    }

    @Override
    protected void bindViews() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.assets_debt_transferred_detail_listView);
        // The header is added before setAdapter, which ListView requires on older Android
        // versions; lists must also exist before the adapter first calls getCount.
        initHeaderView();
        lists = new ArrayList<UZhaiQuanTransferredDetailItem>();
        adapter = new TransferredDetailAdapter(this);
        listView.setAdapter(adapter);

    }

    private void initHeaderView() {
        // Inflated without a parent and then attached as a list header, so it scrolls together
        // with the rows.
        View headerView = getLayoutInflater().inflate(R.layout.assets_debt_transferred_detail_header, null);
        View rightHv = headerView.findViewById(R.id.assets_debt_transferred_detail_right_header);
        // The header reuses view ids whose names describe other fields: the amount view shows the
        // project name, the invert view the transferred value, and so on down to the finish time.
        title = (TextView) rightHv.findViewById(R.id.assets_debt_transfer_detail_amount);
        money = (TextView) rightHv.findViewById(R.id.assets_debt_transfer_detail_invert);
        transCount = (TextView) rightHv.findViewById(R.id.assets_debt_transfer_detail_insterest);
        disMoney = (TextView) rightHv.findViewById(R.id.assets_debt_transfer_detail_date);
        serviceFee = (TextView) rightHv.findViewById(R.id.assets_debt_transfer_detail_lost_date);
        startTime = (TextView) rightHv.findViewById(R.id.assets_debt_transfer_detail_transfer);
        endTime = (TextView) rightHv.findViewById(R.id.assets_debt_transfer_detail_princandins);
        count = (TextView) headerView.findViewById(R.id.assets_debt_transferred_detail_count);
        listView.addHeaderView(headerView);

    }

    @Override
    protected void requestHttp() {
        showProgressBarNew(mContext);
        ReqParam reqParam = new ReqParam(this);
        reqParam.put("loanId", loanId);
        reqParam.put("sid", sid);
        reqParam.put("id", id);
        HttpClientUtils.post(this, "CT2000/MT2006", reqParam, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgressBar();

                // The list is shown on any HTTP success, even when msgCode reports an error that
                // only becomes a toast.
                listView.setVisibility(View.VISIBLE);
                baseNoNetWorkGONE();

                UZhaiQuanTransferredDetailResponse detailResponse = new UZhaiQuanTransferredDetailResponse(AssetsDebtTransferredDetailActivity.this);
                detailResponse.parse(response);
                if (detailResponse.msgCode == 1) {
                    // The rows are replaced before initHeaderData because the header count is read
                    // from lists.size().
                    lists.clear();
                    lists.addAll(detailResponse.list);
                    initHeaderData(detailResponse.item);
                    // Notified last, so the rows redraw only once lists holds the new data.
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(mContext, detailResponse.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeProgressBar();

                // A network failure hides the whole list, header included, and shows the base
                // no-network view.
                listView.setVisibility(View.GONE);
                baseNoNetWorkVISIBLE();
            }
        });
    }


    private void initHeaderData(UZhaiQuanTransferredDetail item) {
        title.setText(item.issue);
        title.setTextColor(getResources().getColor(R.color.c_1_black));
        money.setText(item.hadValue + "元");
        transCount.setText(item.soldShares + "份");
        disMoney.setText(Util.formatNumb(item.discount) + "元");
        serviceFee.setText(Util.formatNumb(item.fee) + "元");
        startTime.setText(DateUtil.formatTime2(item.createTime));
        endTime.setText(DateUtil.formatTime2(item.finishTime));

        // For example, a response with three deal rows shows "3个".
        count.setText(lists.size() + "个");

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.back:
                backUpByRightOut();
                break;
        }
    }

    class TransferredDetailAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context context;

        public TransferredDetailAdapter(Context mContext) {
            mInflater = LayoutInflater.from(mContext);
            this.context = mContext;
        }

        @Override
        public int getCount() {
            // Reads the activity's lists directly, so the count follows every clear and addAll.
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions within lists; the list header is not part of this
            // adapter.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Each row is inflated once and its TextViews are cached in a ViewHolder tag, so
            // recycled views skip the lookups.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.assets_debt_transferred_detail_item, null);
                viewHolder.mCreateTime = (TextView) convertView.findViewById(R.id.assets_transferred_detail_item_transferDate);
                viewHolder.mXieyi = (TextView) convertView.findViewById(R.id.assets_transferred_detail_item_contract);

                viewHolder.shares = (TextView) convertView.findViewById(R.id.assets_transferred_detail_item_dealCount);
                viewHolder.buyUserName = (TextView) convertView.findViewById(R.id.assets_transferred_detail_item_buyUser);

                viewHolder.dealValue = (TextView) convertView.findViewById(R.id.assets_transferred_detail_item_value);
                viewHolder.dealPrice = (TextView) convertView.findViewById(R.id.assets_transferred_detail_item_price);
                viewHolder.dealServiceFee = (TextView) convertView.findViewById(R.id.assets_transferred_detail_item_serviceFee);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final UZhaiQuanTransferredDetailItem item = (UZhaiQuanTransferredDetailItem) getItem(position);
            // A null item hides the contract link and leaves the text fields untouched.
            if (item != null) {
                viewHolder.mXieyi.setVisibility(View.VISIBLE);
                Util.setUnderLine(viewHolder.mXieyi);
                viewHolder.mCreateTime.setText(DateUtil.formatChinaDate(item.createTime));
                viewHolder.shares.setText(item.shares + "份");
                viewHolder.buyUserName.setText(item.buyUserName);
                viewHolder.dealServiceFee.setText(Util.formatNumb(item.dealServiceFee) + "元");
                viewHolder.dealPrice.setText(Util.formatNumb(item.dealPrice) + "元");
                viewHolder.dealValue.setText(Util.formatNumb(item.dealValue) + "元");

            } else {
                viewHolder.mXieyi.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind, so a recycled row opens the agreement for
            // its current item, captured here as the final item.
            viewHolder.mXieyi.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View arg0) {
                    VdsAgent.onClick(this, arg0);
                    Bundle bundle = new Bundle();
                    BelrarelPublicModel publicModel = new BelrarelPublicModel();
                    // Page type 401, the title, flag 14 and the deal's own id are passed to
                    // H5Activity together with the screen's loan id and sid.
                    publicModel.setH5PageType(401);
                    publicModel.setTitle("债权转让及受让协议");
                    bundle.putLong("loanId", loanId);
                    bundle.putString("sid", sid);
                    bundle.putLong("id", item.id);
                    bundle.putInt("flag", 14);
                    bundle.putSerializable("data", publicModel);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(context, H5Activity.class);
                    startActivity(intent);
                    // The agreement slides up over this screen instead of using the left-in
                    // transition.
                    overridePendingTransition(R.anim.push_up, R.anim.noaction);
                }
            });

            return convertView;

        }


        /**
         * Caches one row's TextViews; mXieyi is the contract link whose visibility is set per
         * item.
         */
        private class ViewHolder {
            TextView mCreateTime, buyUserName, shares, dealValue, dealPrice, dealServiceFee;

            TextView mXieyi;

        }


    }


}
