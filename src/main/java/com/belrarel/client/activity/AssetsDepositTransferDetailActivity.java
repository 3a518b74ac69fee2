/*
 * Shows the transfer details of one plan and record as a list of loan rows. requestHttp asks the
 * server for all rows in one page using the inherited planId and sid. On success it passes the
 * parsed loan list to the base class, and on an error code it passes the message. Rows are drawn
 * through getItemView and then updateItem, which share the viewHolder field. A row's contract
 * button opens an H5 agreement page only when nothing is left waiting to transfer.
 */
package com.belrarel.client.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.TransterDetailMode;
import com.belrarel.client.protocol.TransferDetailResponse;
import com.gartario.libs.http.AsyncHttpResponseHandler;
import com.gartario.libs.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * @desc 定存宝 转让详情
 */
public class AssetsDepositTransferDetailActivity extends BaseTransferDetailActivity<TransterDetailMode.LoanListLjwGsonEntity> {

    /**
     * Holds the holder of the row most recently passed through getItemView. updateItem writes into
     * it, so the two must run in that order for the same row.
     */
    private ViewHolder viewHolder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks the title view up only when the inherited field is still null.
        if (v4TtileTv == null) v4TtileTv = (TextView) findViewById(R.id.v4TtileTv);
        v4TtileTv.setText("转让详情");
    }

    /**
     * @desc 请求接口
     */
    @Override
    protected void requestHttp() {
        // Queued on the layout rather than set directly, so the spinner turns on after the current
        // UI work finishes.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
            }
        });
        ReqParam req = new ReqParam(this);
        req.put("planId", planId);
        req.put("sid", sid);
        // A page size of 10000 at offset 0 fetches the whole list in a single request, so there is
        // no paging.
        req.put("pageSize", 10000);
        req.put("pageIndex", 0);
        AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                TransferDetailResponse resp = new TransferDetailResponse(AssetsDepositTransferDetailActivity.this);
                resp.parse(response, TransterDetailMode.class);
                if (resp.msgCode == 1) {
                    // The cast requires getLoanList to return an ArrayList at runtime; any other
                    // List type throws ClassCastException here.
                    httpResponse((ArrayList<TransterDetailMode.LoanListLjwGsonEntity>) resp.transterDetailMode.getLoanList());
                } else {
                    httpResponseError(resp.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                httpOnFailure();
            }
        };
        HttpClientUtils.post(this, "C3000/M3052", req, responseHandler);
    }

    /**
     * @desc 获取item view
     */
    @Override
    protected View getItemView(View convertView) {
        // A null convertView gets a freshly inflated row and holder, while a recycled one has its
        // holder read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_transter, null);
            viewHolder = new ViewHolder();
            viewHolder.itemTransferIssue = (TextView) convertView.findViewById(R.id.itemTransterIssue);
            viewHolder.itemTransferAlreadyCountTv = (TextView) convertView.findViewById(R.id.itemTransterAlreadyCountTv);
            viewHolder.itemTransferWaitCountTv = (TextView) convertView.findViewById(R.id.itemTransterWaitCountTv);
            viewHolder.itemContractButton = (TextView) convertView.findViewById(R.id.itemTransterContract);
            viewHolder.itemTransferFlagIcon = (ImageView) convertView.findViewById(R.id.itemTransterFlagIcon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * @desc 更新item数据
     */
    @Override
    protected void updateItem(TransterDetailMode.LoanListLjwGsonEntity mode, int position) {
        // The row entity is stored on the button so that the listener reads the current one from
        // the view, even after the row is reused.
        viewHolder.itemContractButton.setTag(mode);
        viewHolder.itemContractButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                TransterDetailMode.LoanListLjwGsonEntity mode = (TransterDetailMode.LoanListLjwGsonEntity) v.getTag();
                // With waitShare 0, the bundle carries page type 201, a title, loanId and sid to
                // H5TransitionActivity. With any other value, the click does nothing.
                if (mode.getWaitShare() == 0) { //跳转到合同
                    Bundle bundle = new Bundle();
                    BelrarelPublicModel item = new BelrarelPublicModel();
                    item.setH5PageType(201);
                    item.setTitle("优选服务计划协议");
                    bundle.putLong("loanId", mode.getLoanId());
                    bundle.putString("sid", mode.getSid());
                    bundle.putSerializable("data", item);
                    H5TransitionActivity.startToActivity(AssetsDepositTransferDetailActivity.this, bundle);
                }
            }
        });
        // The same waitShare test sets the label, so the button reads 查看合同 exactly when a click
        // opens the contract.
        if (mode.getWaitShare() == 0) {
            viewHolder.itemContractButton.setText("查看合同");
        } else {
            viewHolder.itemContractButton.setText("转让中");
        }
        viewHolder.itemTransferIssue.setText(mode.getIssue());
        viewHolder.itemTransferAlreadyCountTv.setText(String.valueOf(mode.getHasShare()));
        viewHolder.itemTransferWaitCountTv.setText(String.valueOf(mode.getWaitShare()));
        // Only flag 3 shows the flag icon; every other value hides it with GONE.
        if (mode.getFlag() == 3) {
            viewHolder.itemTransferFlagIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemTransferFlagIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so holders keep no reference to the activity.
     */
    private static class ViewHolder {
        /**
         * 期号
         */
        TextView itemTransferIssue;
        /**
         * 已转让数量
         */
        TextView itemTransferAlreadyCountTv;

        /**
         * 转让中数量
         */
        TextView itemTransferWaitCountTv;

        /**
         * 合同
         */
        TextView itemContractButton;

        /**
         * 标识图标
         */
        ImageView itemTransferFlagIcon;
    }
}
