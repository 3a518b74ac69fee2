/*
 * Shows the details of one purchased debt holding. The screen is opened with loan id, sale id and
 * contract number extras. requestHttp, reached from onCreate, posts those three values to
 * "CT2000/MT2002" and fills the text views from the parsed SubscriptionDetail; the transfer link
 * is shown only when the holding's status and bought shares allow it. The transfer link opens a
 * confirmation screen for a result, carrying the share count from the last loaded detail. When
 * that screen answers with result code TRANSFER_CODE, its extras are handed back to this screen's
 * caller and this screen closes.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.SubscriptionDetail;
import com.belrarel.client.protocol.SubscriptionDetailResponse;
import com.belrarel.client.utils.LoanDetailUtil;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;

import org.apache.http.Header;
import org.json.JSONObject;

//购买债权待收详情
public class AssetsBuyDebtDetailActivity extends BaseActivity {


    private TextView transfer;
    private Context context;
    /**
     * Used both as the request code for the transfer screen and as the result code
     * onActivityResult waits for.
     */
    private static final int TRANSFER_CODE = 0x11;
    private Long loanId;
    private Long id;
    private String sid;
    private TextView mDealValue;//成交金额
    private TextView mInsterest;//年化利息
    private TextView mLoanAssets;//贷款资产
    private TextView mDiscount;//转让折扣
    private TextView mPeroid;//剩余期数
    private TextView mContactId;//合同编号
    private TextView mShares;//购买份数
    private TextView mDealPrice;//成交价格
    private TextView mCreateTime;//购买时间
    private LinearLayout jieaLayout;//借款人信息
    private TextView issue;
    /**
     * Share count from the latest successful detail response, forwarded to the transfer screen; it
     * stays 0 until initData has run.
     */
    private int shares;

    /**
     * Packs the three identifiers under the same keys onCreate reads back; requestCode comes back
     * to the caller's onActivityResult.
     */
    public static void startToActivity(Activity activity, long loanId, long id, String sid, int requestCode) {
        Bundle paramBundle = new Bundle();
        paramBundle.putLong("loanId", loanId);
        paramBundle.putLong("id", id);
        paramBundle.putString("sid", sid);
        Util.xStartActivityForResult(activity,
                AssetsBuyDebtDetailActivity.class, paramBundle, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_buy_debt_detail);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        context = this;
        bindViews();
        // Without extras, loanId, id and sid stay null; with extras, getLong gives 0 for a missing
        // key.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            loanId = extras.getLong("loanId");
            id = extras.getLong("id");//出售编号
            sid = extras.getString("sid");//合同编号
        }
        // Must come after bindViews, because the response handler writes into the views found
        // there.
        requestHttp();
    }


    @Override
    protected void bindViews() {
        View titleView = findViewById(R.id.assets_debt_detail_title);
        titleView.findViewById(R.id.back).setOnClickListener(this);

        transfer = (TextView) findViewById(R.id.assets_debt_detail_transfer);
        Util.setUnderLine(transfer);
        transfer.setOnClickListener(this);

        TextView transferAgreement = (TextView) findViewById(R.id.assets_debt_detail_scan_agreement);
        Util.setUnderLine(transferAgreement);
        transferAgreement.setOnClickListener(this);

        issue = (TextView) findViewById(R.id.assets_debt_detail_issue);
        mContactId = (TextView) findViewById(R.id.assets_debt_detail_contractId);
        mLoanAssets = (TextView) findViewById(R.id.assets_debt_detail_assets_amount);
        mDealPrice = (TextView) findViewById(R.id.assets_debt_detail_buy_amount);
        mShares = (TextView) findViewById(R.id.assets_debt_detail_buy_count);
        mDealValue = (TextView) findViewById(R.id.assets_debt_detail_deal_amount);
        mPeroid = (TextView) findViewById(R.id.assets_debt_detail_lost_period);
        mCreateTime = (TextView) findViewById(R.id.assets_debt_detail_buy_date);
        mDiscount = (TextView) findViewById(R.id.assets_debt_detail_discount);
        mInsterest = (TextView) findViewById(R.id.assets_debt_detail_year_rate);
        jieaLayout = (LinearLayout) findViewById(R.id.jiea_detail_layout);
    }

    @Override
    protected void requestHttp() {
        super.requestHttp();
        getDatas();
    }


    /**
     * The progress bar opened here is closed in both callbacks. msgCode 1 means success and fills
     * the screen; any other code only shows msgDesc as a toast.
     */
    protected void getDatas() {
        showProgressBarNew(this);
        ReqParam param = new ReqParam(context);
        param.put("loanId", loanId);
        param.put("id", id);
        param.put("sid", sid);
        HttpClientUtils.post("CT2000/MT2002", param,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject json) {
                        super.onSuccess(statusCode, headers, json);
                        closeProgressBar();
                        SubscriptionDetailResponse resp = new SubscriptionDetailResponse(context);
                        resp.parse(json);
                        if (resp.msgCode == 1) {
                            initData(resp.item);
                        } else {
                            showToast(AssetsBuyDebtDetailActivity.this, resp.msgDesc);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        closeProgressBar();
                        reportNetError(mContext);
                    }
                });
    }

    /**
     * The remaining-period text is (period − currPeriod)/period; for example, period 12 and
     * currPeriod 3 give "9/12". Money values go through Util.formatNumb and get a unit suffix.
     */
    private void initData(SubscriptionDetail item) {
        issue.setText(item.issue);
        mContactId.setText(item.contactNumber);
        mLoanAssets.setText(Util.formatNumb(item.loanAssets) + "元");
        mDealPrice.setText(Util.formatNumb(item.dealPrice) + "元/份");
        mDealValue.setText(Util.formatNumb(item.dealValue) + "元");
        mShares.setText(item.shares + "份");
        shares = item.shares;
        mPeroid.setText((item.period - item.currPeriod) + "/" + item.period);
        mCreateTime.setText(DateUtil.formatChinaDate(item.createTime));
        mDiscount.setText(Util.formatNumb(item.discount) + "元");
        mInsterest.setText(Util.formatNumb(item.insterest) + "%");
        // buyShares is cast to int before the check, so any fractional part is dropped first.
        if (isShowTransfer(item.status, (int) item.buyShares)) {
            transfer.setVisibility(View.VISIBLE);
        } else {
            transfer.setVisibility(View.GONE);
        }

        LoanDetailUtil.initBorrrowData(this, item.infoLists, jieaLayout);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.back:
                backUpByRightOut();
                break;

            case R.id.assets_debt_detail_transfer:
                // The fixed 4 and the last loaded share count go with loanId and sid;
                // TRANSFER_CODE is the request code.
                AssetsDebtTransferConfirmActivity.startToActivity(this, loanId, sid, shares, 4, TRANSFER_CODE);
                break;
            case R.id.assets_debt_detail_scan_agreement:
                turnToAgreement();
                break;
            default:
                break;
        }
    }

    private void turnToAgreement() {
        // The agreement H5 page gets the same three identifiers as the detail request, plus the
        // page model under "data".
        Bundle bundle = new Bundle();
        BelrarelPublicModel publicModel = new BelrarelPublicModel();
        publicModel.setH5PageType(400);
        publicModel.setTitle("债权转让及受让协议");
        bundle.putLong("loanId", loanId);
        bundle.putString("sid", sid);
        bundle.putLong("id", id);
        bundle.putInt("flag", 14);
        bundle.putSerializable("data", publicModel);
        H5TransitionActivity.startToActivity(this, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared, not the request code. On a match, the transfer
        // screen's extras are passed on to this screen's caller before this screen closes.
        if (resultCode == TRANSFER_CODE) {
            xBackForResult(resultCode, data.getExtras());
            backUpByRightOut();
        }
    }

    /**
     * Status must be 4 or 5 and bought shares non-zero: status 4 with 2 shares gives true, status
     * 5 with 0 shares gives false, and status 3 gives false whatever the shares.
     */
    public static boolean isShowTransfer(int status, int buyShares) {
        return (status == 4 || status == 5) && buyShares != 0;
    }


}
