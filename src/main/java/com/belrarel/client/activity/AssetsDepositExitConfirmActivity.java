/*
 * Shows a confirmation screen before a deposit plan is exited. onCreate reads an
 * AssetsDepositDetail from the "item" extra and stores formatted amounts and ids in fields;
 * bindViews then writes them into the layout and picks the labels from type, interest-increase
 * flag and gains. The confirm view opens a two-button dialog, and only its negative button calls
 * requestHttp, which posts planId and sid. The back and decline views close the screen without any
 * request.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.AssetsDepositDetail;
import com.belrarel.client.protocol.AssetsDepositExitConfirmResponse;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.DetailSubmitTextView;
import com.belrarel.client.view.MyAlertDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class AssetsDepositExitConfirmActivity extends BaseActivity {

    private ImageView back;

    private TextView title;

    private TextView amountTv;

    private TextView gainsTv;

    private TextView exitRate;

    private DetailSubmitTextView mTvDepositConfirmExit;

    private TextView mTvDepositNotExit;
    /**
     * Amount strings already formatted by Util.formatNumb in onCreate, so bindViews can set them
     * as text directly.
     */
    private String exitFee, account;
    /**
     * sid and planId come from the detail item and are the only values sent in the exit request.
     */
    private String sid;
    private long planId;
    AssetsDepositDetail item;
    private int period;
    /**
     * Drives setTitleLabel: 2 selects the "+" title and hides the exit-rate row, any other value
     * shows it.
     */
    private int type;
    private String financePlanAmountAssets;

    private LinearLayout mExitRateLayout;
    private TextView mInsterestTwelveText;
    private TextView mExitPointText;

    private LinearLayout mGainsLayout;
    private TextView mGainsTwelve;
    private TextView mGainsText;

    public static void startToActivity(Activity context, Bundle bundle) {
        Util.xStartActivityByLeftIn(context,
                AssetsDepositExitConfirmActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_invest_exit_confirm_deposite);

        // Without extras every field keeps its default. bindViews dereferences item, so the "item"
        // extra must be present for the screen to open.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            item = (AssetsDepositDetail) bundle.getSerializable("item");
            if (item != null) {
                planId = item.getPlanId();
                sid = item.getSid();
                exitFee = Util.formatNumb(item.getServiceFee());// 服务费
                account = Util.formatNumb(item.getOriginRegistMoney());// 原始本金
                period = item.getPeriod();// 投资期限
                type = item.getType();
                financePlanAmountAssets = Util.formatNumb(item.getFinancePlanAmountAssets());
            }
        }
        // Must run after setContentView and after the fields are filled, because it looks up views
        // in the layout and copies these values into them.
        bindViews();
    }

    protected void bindViews() {

        title = (TextView) findViewById(R.id.titleTv);

        back = (ImageView) findViewById(R.id.assets_full_invert_exit_confirm_back);

        amountTv = (TextView) findViewById(R.id.assets_full_invert_exit_confirm_amount);
        gainsTv = (TextView) findViewById(R.id.assets_full_invert_exit_confirm_gains);

        mExitRateLayout = (LinearLayout) findViewById(R.id.exit_rate_layout);
        exitRate = (TextView) findViewById(R.id.assets_full_invert_exit_confirm_exitRate);
        mTvDepositConfirmExit = (DetailSubmitTextView) findViewById(R.id.assets_full_invert_exit_confirm_yes);
        mTvDepositNotExit = (TextView) findViewById(R.id.assets_full_invert_exit_confirm_no);
        mInsterestTwelveText = (TextView) findViewById(R.id.insterestTwelve);
        mExitPointText = (TextView) findViewById(R.id.exitPoint);

        mGainsTwelve = (TextView) findViewById(R.id.gainsTwelve);
        mGainsText = (TextView) findViewById(R.id.gains_text);

        mGainsLayout = (LinearLayout) findViewById(R.id.gains_layout);

        // All three views route to this activity's onClick, which tells them apart by view id.
        back.setOnClickListener(this);
        mTvDepositConfirmExit.setOnClickListener(this);
        mTvDepositNotExit.setOnClickListener(this);

        amountTv.setText(account);
        gainsTv.setText(financePlanAmountAssets);
        exitRate.setText(exitFee);

        setTitleLabel(type);
        setInterestIncyLabel(item);
        // INVISIBLE hides the exit-point text but keeps its space in the layout, unlike GONE.
        mExitPointText.setVisibility(View.INVISIBLE);

        // item must be non-null here as well. A gains value of zero or below leaves the gains row
        // hidden.
        setGainsTwelve(item.getGains4Twelve());
    }

    /**
     * Shows either the formatted gains row or the fallback text, never both. For example, 12.5
     * shows the row with the number, while 0 or a negative value shows only mGainsText.
     */
    protected void setGainsTwelve(double gains) {
        if (gains > 0) {
            mGainsText.setVisibility(View.GONE);
            mGainsLayout.setVisibility(View.VISIBLE);
            mGainsTwelve.setText(Util.formatNumb(gains));
        } else {
            mGainsText.setVisibility(View.VISIBLE);
            mGainsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The "rate rises with holding time" warning appears only when interestIncr is 1 and the
     * item's own period is 3 or 6. For example, interestIncr 1 with period 12 falls back to the
     * keep-accruing message, the same text used when interestIncr is not 1.
     */
    protected void setInterestIncyLabel(AssetsDepositDetail depositDetail) {
        if (depositDetail.getInterestIncr() == 1) {
            if (isCanConditions(depositDetail.getPeriod()))
                mInsterestTwelveText.setText("整存宝+的收益率会根据持有时间的增加而递增，确认要放弃吗?");
            else
                mInsterestTwelveText.setText("如不退出，您将会继续按现收益率持续计息，确认要放弃吗?");
        } else {
            mInsterestTwelveText.setText("如不退出，您将会继续按现收益率持续计息，确认要放弃吗?");
        }
    }

    protected void setTitleLabel(int type) {
        if (type == 2) {
            title.setText("退出整存宝+");
            mExitRateLayout.setVisibility(View.GONE);
        } else {
            mExitRateLayout.setVisibility(View.VISIBLE);
            title.setText("退出整存宝计划");
        }
    }

    /**
     * The period is tested against exactly 3 and 6; no other value qualifies.
     */
    private boolean isCanConditions(int period) {
        return period == 3 || period == 6;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Confirming does not exit at once; it first asks again through a dialog.
            case R.id.assets_full_invert_exit_confirm_yes:
                showExitDialog();
                break;
            case R.id.assets_full_invert_exit_confirm_back:
                this.backUpByRightOut();
                break;
            // Declining behaves exactly like the back button.
            case R.id.assets_full_invert_exit_confirm_no:
                this.backUpByRightOut();
                break;

        }
    }

    private void showExitDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage("确定不想继续赚取收益？");
        // The positive button keeps the plan and only closes the dialog.
        builder.setPositiveButton("持有收益",
                new android.content.DialogInterface.OnClickListener() {
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                    }
                });
        // The negative button is the real exit: it closes the dialog, then starts the request.
        builder.setNegativeButton("不赚收益",
                new android.content.DialogInterface.OnClickListener() {
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                        requestHttp();
                    }
                });
        builder.create().show();
    }

    protected void requestHttp() {
        // The confirm view is disabled for the whole request so it cannot send a second one. Both
        // callbacks enable it again before anything else.
        mTvDepositConfirmExit.setViewOnClickIsEnable(false);
        showProgress(mContext);
        ReqParam param = new ReqParam(this);
        param.put("planId", planId);
        param.put("sid", sid);
        HttpClientUtils.post(this, "C3000/M3041", param,
                new JsonHttpResponseHandler() {
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        mTvDepositConfirmExit.setViewOnClickIsEnable(true);
                        closeProgress();
                        AssetsDepositExitConfirmResponse mResponse = new AssetsDepositExitConfirmResponse(AssetsDepositExitConfirmActivity.this);
                        mResponse.parse(response);
                        // msgCode 1 means the exit was accepted. Any other code keeps the screen
                        // open and shows msgDesc as a toast.
                        if (mResponse.msgCode == 1) {
                            // 打开问卷调查
                            ThreadUtil.sendMessage(100019, mResponse.questionUrl);
                            // The screen closes only after the message has been sent.
                            finish();
                        } else {
                            showToast(mContext, mResponse.msgDesc);
                        }
                    }

                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable,
                                errorResponse);
                        mTvDepositConfirmExit.setViewOnClickIsEnable(true);
                        closeProgress();
                        // On network failure the screen stays open, so the user can confirm again.
                        reportNetError(mContext);
                    }
                });
    }
}
