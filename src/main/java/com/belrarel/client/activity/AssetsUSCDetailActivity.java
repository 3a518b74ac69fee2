/*
 * Shows the detail of one held asset identified by loanId and sid. onCreate reads those two values
 * and a status code from the launching extras, binds the views, then posts loanId and sid to
 * "C3000/M3010". A success response with msgCode 1 is parsed into a UInvestSCDetail, and initData
 * pushes it into the views. The status passed in by the caller decides whether the contract number
 * and agreement link appear. The status inside the response decides which repayment rows, the
 * transfer link and the clickable status text are shown. A transfer result that comes back with
 * code 17 is handed on to this screen's caller, and then the screen closes.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.UInvestSCDetail;
import com.belrarel.client.protocol.AssetsUSCDetailResponse;
import com.belrarel.client.utils.LoanDetailUtil;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 资产详情界面.
 */
public class AssetsUSCDetailActivity extends BaseActivity {

    /**
     * Request code for the transfer confirmation screen. onActivityResult compares the result
     * code, not the request code, against this value.
     */
    private static final int TRANSFER_CODE = 17;

    private TextView status;
    private TextView contractId;
    private TextView transfer;
    /**
     * Stays null when the activity is started without extras.
     */
    private Long loanId;
    private TextView scanAgreement;
    private Context context;
    private ScrollView scrollView;
    private LinearLayout jieaLayout;
    /**
     * Status supplied by the caller. It only governs the contract number and the agreement link,
     * and is separate from the status field in the response.
     */
    private int statusValue;
    // 待收本金
    private TextView assetsAmount;
    // 认购金额
    private TextView invertAmount;
    private TextView interest;
    // 出借日期
    private TextView invertDate;
    // 项目期限
    private TextView mPeriod;
    // 到期日期
    private TextView dueDate;
    // 下期应还
    private TextView nextTotal;
    // 待收金额
    private TextView mUnRepaidTotal;
    private TextView nextPayTitle;
    // 待收金额
    private TextView nextMoneyTitle;
    // 项目名称
    private TextView issue;
    /**
     * Share count from the last response. A non-zero value is one of the conditions for showing
     * the transfer link, and the value is forwarded to the transfer screen.
     */
    private int buyShares;
    private String sid;

    /**
     * Puts loanId, sid and status into extras under the same keys onCreate reads back. The caller
     * receives this screen's result under requestcode.
     */
    public static void startToActivity(Activity activity, long loanId, String sid, int status, int requestcode) {
        Bundle paramBundle = new Bundle();
        paramBundle.putLong("loanId", loanId);
        paramBundle.putString("sid", sid);
        paramBundle.putInt("status", status);
        Util.xStartActivityForResult(activity, AssetsUSCDetailActivity.class, paramBundle, requestcode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_usc_detail);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        context = this;
        bindViews();
        // Without extras, loanId stays null, sid stays null and statusValue stays 0, and the
        // request is still sent.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            loanId = bundle.getLong("loanId");
            sid = bundle.getString("sid");
            statusValue = bundle.getInt("status");
        }
        // Registers for message 100020 so this screen can be finished from elsewhere. requestHttp
        // comes after bindViews because its callbacks use scrollView, which bindViews sets.
        regMsg(100020, msgCallback);
        requestHttp();
    }

    /**
     * Returns false in every case, so the message is never reported as handled.
     */
    private Handler.Callback msgCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 100020) {
                finish();
            }
            return false;
        }
    };

    @Override
    protected void bindViews() {
        findViewById(R.id.tv_yield_problem).setOnClickListener(this);
        // The back button is looked up inside the title bar view, so its id is resolved within
        // that view rather than across the whole layout.
        findViewById(R.id.assets_invert_sc_detail_title).findViewById(R.id.back).setOnClickListener(this);
        transfer = (TextView) findViewById(R.id.assets_invert_sc_detail_transfer);
        Util.setUnderLine(transfer);
        transfer.setOnClickListener(this);

        scanAgreement = (TextView) findViewById(R.id.assets_invert_sc_detail_scan_agreement);

        Util.setUnderLine(scanAgreement);
        scanAgreement.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.ud_scroll);
        // Header fields are found first. jieaLayout is looked up afterwards and is only used
        // later, by initData.
        initHeaderView();

        jieaLayout = (LinearLayout) findViewById(R.id.jiea_detail_layout);
    }

    private void initHeaderView() {
        // 项目名称
        issue = (TextView) findViewById(R.id.assets_invert_sc_detail_issue);
        // 合同编号
        contractId = (TextView) findViewById(R.id.assets_invert_sc_detail_contractId);
        // 待收本金
        assetsAmount = (TextView) findViewById(R.id.assets_invert_sc_detail_assets_amount);
        // 认购金额
        invertAmount = (TextView) findViewById(R.id.assets_invert_sc_detail_invert_amount);
        interest = (TextView) findViewById(R.id.assets_invert_sc_detail_insterest);
        // 出借日期
        invertDate = (TextView) findViewById(R.id.assets_invert_sc_detail_invert_date);
        // 项目期限
        mPeriod = (TextView) findViewById(R.id.assets_invert_sc_detail_invert_peroid);
        // 到期日期
        dueDate = (TextView) findViewById(R.id.assets_invert_sc_detail_due_date);
        // 下期应还
        nextTotal = (TextView) findViewById(R.id.assets_invert_sc_detail_next_total);
        nextPayTitle = (TextView) findViewById(R.id.ud_next_paydate_title);
        // 待收金额
        mUnRepaidTotal = (TextView) findViewById(R.id.assets_invert_sc_detail_unrepaid_total);
        // 待收金额
        nextMoneyTitle = (TextView) findViewById(R.id.ud_next_money_title);
        // 状态
        status = (TextView) findViewById(R.id.assets_invert_sc_detail_status);
        status.setOnClickListener(this);
    }

    /**
     * Called only after a successful response. Money values go through Util.formatNumb with a yuan
     * suffix, and dates go through DateUtil.
     */
    private void initData(UInvestSCDetail item) {
        issue.setText(item.issue);
        String temp = "";
        // 待收本金
        temp = Util.formatNumb(item.assetsAmount) + "元";
        assetsAmount.setText(temp);

        // 认购金额
        temp = Util.formatNumb(item.amount) + "元";
        invertAmount.setText(temp);

        temp = Util.formatNumb(item.insterest) + "%";
        interest.setText(temp);

        // 出借日期
        invertDate.setText(DateUtil.formatDate(item.createDate, "yyyy.MM.dd"));

        // 项目期限
        temp = item.period + "个月";
        mPeriod.setText(temp);

        // 到期时间
        dueDate.setText(item.dueDate == 0 ? "--" : DateUtil.formatChinaDate(item.dueDate));

        // 下期应还
        temp = Util.formatNumb(item.nextTotal) + "元";
        nextTotal.setText(temp);

        // 待收金额
        temp = Util.formatNumb(item.unrepaidTotal) + "元";
        mUnRepaidTotal.setText(temp);

        // 合同号
        if (statusValue == 5 || statusValue == 4 || statusValue == 6) {
            scanAgreement.setVisibility(View.VISIBLE);
            contractId.setText(item.contractId);
        } else {
            contractId.setText(" --");
            scanAgreement.setVisibility(View.GONE);
        }
        // 状态
        status.setText(Util.getInvestSCStatus(item.status) + item.repaidPeriod + "/" + item.period);
        // buyShares must be stored before setViewVisible runs, because setViewVisible reads it to
        // decide on the transfer link.
        buyShares = item.buyShares;
        setViewVisible(item.status);

        // Fills jieaLayout with the info list from the response.
        LoanDetailUtil.initBorrrowData(this, item.infoLists, jieaLayout);
    }

    /**
     * Response statuses 2 to 5 show the next-payment and outstanding rows. The transfer link
     * appears only for status 4 or 5 with non-zero buyShares, and the status text becomes
     * clickable for 3, 4 or 5. For example, status 4 with buyShares 0 shows the rows, hides the
     * transfer link and makes the status clickable. Every other status hides all four rows and the
     * transfer link, and leaves the status text non-clickable.
     */
    private void setViewVisible(int status) {
        if (status == 2 || status == 3 || status == 4 || status == 5) {
            nextTotal.setVisibility(View.VISIBLE);
            nextPayTitle.setVisibility(View.VISIBLE);
            mUnRepaidTotal.setVisibility(View.VISIBLE);
            nextMoneyTitle.setVisibility(View.VISIBLE);
            if ((status == 4 || status == 5) && buyShares != 0) {
                transfer.setVisibility(View.VISIBLE);
            } else {
                transfer.setVisibility(View.GONE);
            }
            if (status != 2) {
                setStatusClick(true);
            } else {
                setStatusClick(false);
            }
        } else {
            nextTotal.setVisibility(View.GONE);
            nextPayTitle.setVisibility(View.GONE);
            mUnRepaidTotal.setVisibility(View.GONE);
            nextMoneyTitle.setVisibility(View.GONE);
            transfer.setVisibility(View.GONE);
            setStatusClick(false);

        }
    }

    /**
     * Enabling makes the status text clickable, blue and underlined. Disabling makes it
     * non-clickable and black.
     */
    private void setStatusClick(boolean isEnable) {
        status.setClickable(isEnable);
        status.getPaint().setAntiAlias(isEnable);// 抗锯齿

        if (isEnable) {
            status.setTextColor(getResources().getColor(R.color.c_5_blue));
            status.getPaint().setFlags(status.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            status.setTextColor(getResources().getColor(R.color.c_1_black));
        }
    }

    @Override
    protected void requestHttp() {
        super.requestHttp();
        getData();
    }

    /**
     * Both callbacks close the progress bar. On success the scroll view is shown and the
     * no-network view hidden even when msgCode is not 1; in that case only msgDesc is toasted and
     * the fields keep their layout values. On failure the scroll view is hidden and the no-network
     * view is shown instead.
     */
    protected void getData() {
        showProgressBarNew(this);
        ReqParam param = new ReqParam(this);
        param.put("loanId", loanId);
        param.put("sid", sid);
        HttpClientUtils.post(context, "C3000/M3010", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                closeProgressBar();
                scrollView.setVisibility(View.VISIBLE);
                baseNoNetWorkGONE();
                AssetsUSCDetailResponse resp = new AssetsUSCDetailResponse(context);
                resp.parse(json);
                if (resp.msgCode == 1) {
                    initData(resp.item);
                } else {
                    showToast(resp.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeProgressBar();
                scrollView.setVisibility(View.GONE);
                baseNoNetWorkVISIBLE();
            }
        });

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.back:
                backUpByRightOut();
                break;

            case R.id.assets_invert_sc_detail_transfer: {
                // Opens the transfer confirmation with loanId, sid, buyShares and the fixed value
                // 2. TRANSFER_CODE is used as the request code.
                AssetsDebtTransferConfirmActivity.startToActivity(this, loanId, sid, buyShares, 2, TRANSFER_CODE);
            }
            break;
            case R.id.tv_yield_problem:
                // Shows the income explanation string with a single dismiss button.
                showAlertDialog(getResources().getString(R.string.income_label), "我知道了");
                break;
            case R.id.assets_invert_sc_detail_scan_agreement:
                turnToAgreement();
                break;
            case R.id.assets_invert_sc_detail_status:
                // Reachable only while setStatusClick has made the status text clickable.
                PerformanceActivity2.startToActivity(this, loanId, sid);
                break;
            default:
                break;
        }
    }

    /**
     * Opens H5TransitionActivity with page type 300 and the agreement title, along with loanId and
     * sid as extras.
     */
    private void turnToAgreement() {
        Bundle bundle = new Bundle();

        BelrarelPublicModel publicModel = new BelrarelPublicModel();

        publicModel.setH5PageType(300);
        publicModel.setTitle("借款协议");

        bundle.putLong("loanId", loanId);
        bundle.putString("sid", sid);
        bundle.putSerializable("data", publicModel);

        H5TransitionActivity.startToActivity(this, bundle);
    }

    /**
     * Acts only when the result code equals TRANSFER_CODE, whatever the request code was. data
     * must be non-null in that case, because its extras are passed on to this screen's caller
     * before the screen leaves with the right-out transition.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == TRANSFER_CODE) {
            xBackForResult(resultCode, data.getExtras());
            backUpByRightOut();
        }
    }

}
