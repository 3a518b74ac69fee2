/*
 * Shows the detail of one debt holding in one of two modes, chosen by the mFlag extra. When mFlag
 * is 1 the holding can still be offered for transfer; otherwise a transfer is already in progress
 * and can be withdrawn. onCreate reads the extras, builds the matching header layout and posts a
 * detail request whose endpoint and parameters depend on the mode. The response fills the header
 * fields and a borrower info section. The confirm button then either opens the transfer
 * confirmation screen or asks to cancel the pending transfer, and both paths close this screen
 * with result code TRANSFER_CODE.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.UZhaiQuanDetail;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.protocol.UZhaiQuanDetailResponse;
import com.belrarel.client.utils.LoanDetailUtil;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.MyAlertDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 待转让/转让中详情
 *
 */
public class AssetsDebtTransferDetailActivity extends BaseActivity {

    /**
     * Serves both as the request code when opening the confirmation screen and as the result code
     * sent back to the caller; onActivityResult compares it against the result code, not the
     * request code.
     */
    private static final int TRANSFER_CODE = 17;
    private long loanId, id;
    /**
     * shares holds the transferable share count from the last detail response and is passed to the
     * confirmation screen; it stays 0 until that response arrives.
     */
    private int shares,buyLoanType;
    private String sid;
    private ScrollView scrollView;
    private Button confirm;

    private TextView issue, mAssetsAmountTv, mInvertAmountTv, mInterestTv, mInvertDateTv, mPeriodTv, transferCount, mPrincandins;
    private LinearLayout jieaLayout;

    /**
     * Selects the mode: 1 means transferable and any other value means a transfer is in progress;
     * it keeps -1 when the activity starts without extras.
     */
    private int mFlag = -1;

    /**
     * Packs the loan id, sid, buy type and mode into extras and hands key to
     * Util.xStartActivityForResult as the request code.
     */
    public static void startToActivity(Activity mContext, long loanId, String sid, int buyLoanType, int mFlag, int key) {
        Bundle paramBundle = new Bundle();
        paramBundle.putLong("loanId", loanId);
        paramBundle.putString("sid", sid);
        paramBundle.putInt("buyLoanType", buyLoanType);
        paramBundle.putInt("mFlag", mFlag);
        Util.xStartActivityForResult(mContext, AssetsDebtTransferDetailActivity.class, paramBundle, key);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.assets_debt_transfer_detail);
        // The extras must be read before bindViews, because initHeaderView picks the layout and
        // button text from mFlag.
        Bundle paramBundle = getIntent().getExtras();
        if (paramBundle != null) {
            mFlag = paramBundle.getInt("mFlag");
            loanId = paramBundle.getLong("loanId");
            sid = paramBundle.getString("sid");
            id = paramBundle.getLong("id");
            buyLoanType = paramBundle.getInt("buyLoanType");
        }
        // Registers msgCallback for message 100020 so this screen can be finished from outside;
        // see msgCallback.
        regMsg(100020, msgCallback);
        bindViews();
        requestHttp();
    }

    @Override
    protected void requestHttp() {
        super.requestHttp();
        getDatas();
    }

    @Override
    protected void bindViews() {
        View headerView = findViewById(R.id.assets_debt_transfer_detail_top);
        headerView.findViewById(R.id.back).setOnClickListener(this);

        scrollView = (ScrollView) findViewById(R.id.ud_scroll);
        confirm = (Button) findViewById(R.id.assets_debt_transfer_detail_confirm);
        confirm.setOnClickListener(this);

        // Must run after confirm is assigned above, since initHeaderView sets the button text.
        initHeaderView();
    }

    private void initHeaderView() {
        View headerView = null;
        // For example, mFlag 1 gives a "转让" button and the transferable header, while 0 or -1 give
        // "撤销转让" and the in-progress header.
        if (mFlag == 1) {
            confirm.setText("转让");
            headerView = getLayoutInflater().inflate(R.layout.assets_debt_transferavail_detail_header, null, false);
        } else {
            confirm.setText("撤销转让");
            headerView = getLayoutInflater().inflate(R.layout.assets_debt_transfering_detail_header, null, false);
        }
        // The info icon is forced visible and routed to onClick, which shows the income
        // explanation dialog.
        headerView.findViewById(R.id.zqzr_detail_iocn).setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.zqzr_detail_iocn).setOnClickListener(this);
        View rightHv = headerView.findViewById(R.id.assets_debt_transfering_detail_right_header);
        LinearLayout listLayout = (LinearLayout) findViewById(R.id.assets_debt_transfer_layout);
        listLayout.addView(headerView);

        // These lookups run after addView, so findViewById on the activity can also reach views
        // inside the inserted header; the right-hand fields are looked up through rightHv instead.
        issue = (TextView) findViewById(R.id.assets_debt_transfer_detail_issue);
        mAssetsAmountTv = (TextView) rightHv.findViewById(R.id.assets_debt_transfer_detail_amount);
        mInvertAmountTv = (TextView) rightHv.findViewById(R.id.assets_debt_transfer_detail_invert);
        mInterestTv = (TextView) rightHv.findViewById(R.id.assets_debt_transfer_detail_insterest);
        mInvertDateTv = (TextView) rightHv.findViewById(R.id.assets_debt_transfer_detail_date);
        mPeriodTv = (TextView) rightHv.findViewById(R.id.assets_debt_transfer_detail_lost_date);
        transferCount = (TextView) rightHv.findViewById(R.id.assets_debt_transfer_detail_transfer);
        mPrincandins = (TextView) rightHv.findViewById(R.id.assets_debt_transfer_detail_princandins);
        jieaLayout = (LinearLayout) findViewById(R.id.jiea_detail_layout);
    }

    private void getDatas() {
        showProgressBarNew(mContext);
        String url = "";
        ReqParam reqParam = new ReqParam(this);
        reqParam.put("loanId", loanId);
        reqParam.put("sid", sid);
        // Transferable mode queries MT2004 with buyLoanType; in-progress mode queries MT2005 with
        // the record id instead.
        if (mFlag == 1) {
        	reqParam.put("buyLoanType", buyLoanType);
            url = "CT2000/MT2004";
        } else {
            reqParam.put("id", id);
            url = "CT2000/MT2005";
        }

        HttpClientUtils.post(this, url, reqParam, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgressBar();
                // The content is shown and the no-network view hidden on any HTTP success, even
                // when msgCode then reports a business error that only becomes a toast.
                scrollView.setVisibility(View.VISIBLE);
                baseNoNetWorkGONE();
                UZhaiQuanDetailResponse resp = new UZhaiQuanDetailResponse(AssetsDebtTransferDetailActivity.this);
                resp.parse(response);
                if (resp.msgCode == 1) {
                    initData(resp.item);
                } else {
                    showToast(mContext, resp.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeProgressBar();
                // On a network failure the content is hidden and the base no-network view is shown
                // in its place.
                scrollView.setVisibility(View.GONE);
                baseNoNetWorkVISIBLE();
            }
        });
    }

    private void initData(UZhaiQuanDetail item) {

        issue.setText(item.issue);
        mAssetsAmountTv.setText(Util.formatNumb(item.loanAssets) + "元");
        // The same TextViews carry different fields per mode: transferable shows invested amount,
        // rate, date, remaining term, transferable shares and unpaid total; in-progress shows
        // rate, per-share value and price, sold shares, discount and remaining term.
        if (mFlag == 1) {
            mInvertAmountTv.setText(Util.formatNumb(item.investmentTotal) + "元");
            mInterestTv.setText(Util.formatNumb(item.insterest) + "%");
            mInvertDateTv.setText(DateUtil.formatChinaDate(item.createTime));
            // The remaining term is total periods minus the current period, so period 12 and
            // currPeriod 3 give "9/12个月".
            mPeriodTv.setText((item.period - item.currPeriod) + "/" + item.period + "个月");
            transferCount.setText(item.transferableShare + "份");
            mPrincandins.setText(Util.formatNumb(item.unrepaidTotal) + "元");

            // Stored so the confirm button can pass the share count on to the confirmation screen.
            shares = item.transferableShare;
        } else {
            mInvertAmountTv.setText(Util.formatNumb(item.insterest) + "%");
            mInterestTv.setText(Util.formatNumb(item.perShaValue) + "元/份");
            mInvertDateTv.setText(Util.formatNumb(item.perShaPrice) + "元/份");
            mPeriodTv.setText(item.soldShares + "份");
            transferCount.setText(Util.formatNumb(item.discount) + "元");
            // Left-to-right evaluation subtracts the ints before concatenating, so 12 and 3 still
            // give "9/12", here without the month unit.
            mPrincandins.setText(item.period - item.currPeriod + "/" + item.period);

        }
        // Fills jieaLayout with the borrower info entries from the response in both modes.
        LoanDetailUtil.initBorrrowData(this,item.infoLists,jieaLayout);



    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.back:
                backUpByRightOut();
                break;
            case R.id.assets_debt_transfer_detail_confirm:
                // In transferable mode the confirmation screen is started with TRANSFER_CODE as
                // the request code, and its answer comes back through onActivityResult.
                if (mFlag == 1) {
                    AssetsDebtTransferConfirmActivity.startToActivity(this, loanId, sid, shares, buyLoanType, TRANSFER_CODE);
                } else {
                    // In-progress mode only asks for confirmation here; the cancel request is sent
                    // from the dialog's positive button.
                    showCancelDialog();
                }
                break;
            case R.id.zqzr_detail_iocn:
                String title = getResources().getString(R.string.income_label);
                showAlertDialog(title, "我知道了");
                break;
            default:
                break;
        }
    }

    private void showCancelDialog(){
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        // The message quotes the project name currently shown in issue.
        builder.setMessage("确定要撤销"+issue.getText()+"项目的转让吗？");
        builder.setPositiveButton("确定撤销", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                cancelTransfer();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Sends MT2007 with the loan id, sid and record id to withdraw the pending transfer.
     */
    private void cancelTransfer() {
        showProgressBarNew(mContext);
        ReqParam reqParam = new ReqParam(this);
        reqParam.put("loanId", loanId);
        reqParam.put("sid", sid);
        reqParam.put("id", id);
        HttpClientUtils.post(this, "CT2000/MT2007", reqParam, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgressBar();
                BaseResponse resp = new BaseResponse(AssetsDebtTransferDetailActivity.this);
                resp.parse(response);
                if (resp.msgCode == 1) {
                    showToast(mContext, resp.msgDesc);
                    // On success, result code TRANSFER_CODE is handed back with no extras before
                    // the screen closes, so the caller gets the same code as after a completed
                    // transfer.
                    xBackForResult(TRANSFER_CODE, null);
                    backUpByRightOut();
                } else {
                    showToast(mContext, resp.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeProgressBar();
                // Unlike the detail load, a failure here leaves the content visible and only
                // reports a network error.
                reportNetError(mContext);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child screen returning 17 triggers this; the
        // child's extras are passed on to this screen's caller before it closes.
        if (resultCode == TRANSFER_CODE) {
            xBackForResult(resultCode, data.getExtras());
            backUpByRightOut();
        }

    }

    /**
     * Finishes the screen when message 100020 arrives; returning false leaves the message
     * unconsumed, so the Handler's own handleMessage still runs.
     */
    private Handler.Callback msgCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 100020){
                finish();
            }
            return false;
        }
    };


}
