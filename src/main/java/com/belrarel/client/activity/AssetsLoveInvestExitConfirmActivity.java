/*
 * Shows a confirmation screen for leaving an investment plan, filled from the launch extras (plan
 * id, first buy record id, amount text, gains text), and posts the exit request only after a
 * second dialog confirms it. startToActivity packs the extras, onCreate reads them back, and
 * bindViews puts the texts on screen. Tapping yes opens the dialog, and its exit button calls
 * requestHttp, which sets isRequestExit before posting. From then on the back tap and the back key
 * send message 106 and return a bundle with "result" false instead of just closing. A successful
 * post (msgCode 1) sends the same message and returns a null bundle.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.MyAlertDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Description 爱月投退出确认页
 */
public class AssetsLoveInvestExitConfirmActivity extends BaseActivity {

    /**
     * Both ids stay 0 when the screen opens without extras, and requestHttp sends them as they
     * are.
     */
    private long firstBuyRecordId;
    private long planId;

    private String account;
    private String gains;
    /**
     * Every xBackForResult call here uses this field, so results go back under 10 whatever code
     * the caller passed to startToActivity.
     */
    private static final int REQUEST_CODE = 10;// 请求码
    /**
     * Set to true when an exit request is sent and never set back, so it stays true after a failed
     * request too; it moves both back paths into their result-returning branch.
     */
    private boolean isRequestExit;

    /**
     * The REQUEST_CODE parameter shadows the static field, so the caller's value is the one used
     * to launch; the bundle keys must match the ones onCreate reads.
     */
    public static void startToActivity(Activity activity, long planId, long firstBuyRecordId, String account, String gains, int REQUEST_CODE) {
        Bundle bundle = new Bundle();
        bundle.putLong("planId",planId);
        bundle.putLong("firstBuyRecordId",firstBuyRecordId);
        bundle.putString("account",account);
        bundle.putString("gains",gains);
        Util.xStartActivityForResult(activity , AssetsLoveInvestExitConfirmActivity.class, bundle , REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_invest_exit_confirm);

        Bundle bundle = getIntent().getExtras();
        // With no extras the ids stay 0 and account and gains stay null, so bindViews shows them
        // as empty text.
        if (bundle != null){
            planId = bundle.getLong("planId");
            firstBuyRecordId = bundle.getLong("firstBuyRecordId");
            account = bundle.getString("account");
            gains = bundle.getString("gains");
        }

        bindViews();
    }

    @Override
    protected void bindViews() {
        TextView titleTv = (TextView) findViewById(R.id.titleTv);

        findViewById(R.id.assets_full_invert_exit_confirm_back).setOnClickListener(this);
        findViewById(R.id.assets_full_invert_exit_confirm_yes).setOnClickListener(this);
        findViewById(R.id.assets_full_invert_exit_confirm_no).setOnClickListener(this);

        TextView amountTv = (TextView) findViewById(R.id.assets_full_invert_exit_confirm_amount);
        amountTv.setText(account);

        TextView gainsTv = (TextView) findViewById(R.id.assets_full_invert_exit_confirm_gains);
        gainsTv.setText(gains);

        ((LinearLayout) findViewById(R.id.exit_rate_layout)).setVisibility(View.GONE);
        TextView interestTv = (TextView) findViewById(R.id.assets_full_invert_exit_confirm_interest);//利息

        titleTv.setText("退出爱月投");
        interestTv.setText("继续持有，依然会有收益");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.assets_full_invert_exit_confirm_back:
                // Once an exit request has gone out, leaving returns a bundle with "result" false;
                // before that the screen only slides out.
                if(isRequestExit){
                    ThreadUtil.sendMessage(106);
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("result",false);
                    xBackForResult(REQUEST_CODE,bundle);
                    this.backUpByRightOut();
                }else{
                    this.backUpByRightOut();
                }
                break;
            case R.id.assets_full_invert_exit_confirm_yes:
            {
                showExitDialog();
                break;
            }
            case R.id.assets_full_invert_exit_confirm_no:
            {
                this.backUpByRightOut();
                break;
            }
        }
    }

    /**
     * Description:
     * 显示退出的提示框
     * 【退出】/【不退出了】按钮
     */
    private void showExitDialog(){
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage("如果选择退出，将不再继续享受高收益喽！");
        // The positive button keeps the plan and only dismisses the dialog, while the exit action
        // sits on the negative button.
        builder.setPositiveButton("不退出了", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                //立即退出的请求
                requestHttp();
            }
        });
        builder.create().show();
    }

    /**
     * Description:
     * 退出爱月投
     */
    @Override
    protected void requestHttp() {

        showProgressBarNew(mContext);
        ReqParam param = new ReqParam(this);// 创建对象
        // The exit post sends these two ids, and a screen opened without extras sends 0 for each.
        param.put("planId", planId);
        param.put("firstBuyRecordId", firstBuyRecordId);

        // Set before the post starts, so a back press while the request is pending, or after it
        // fails, still takes the result branch.
        isRequestExit=true;
        // MT4010：退出爱月投接口
        HttpClientUtils.post(this, "CT4000/MT4010", param, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgressBar();

                BaseResponse res = new BaseResponse(AssetsLoveInvestExitConfirmActivity.this);
                res.parse(response);
                // Only msgCode 1 closes the screen; any other code leaves it open and shows
                // msgDesc, so the user can try again.
                if (res.msgCode == 1) {
                    ThreadUtil.sendMessage(106);
                    // Unlike the back paths, success returns a null bundle rather than one holding
                    // "result" false.
                    AssetsLoveInvestExitConfirmActivity.this.xBackForResult(REQUEST_CODE,null);
                    AssetsLoveInvestExitConfirmActivity.this.backUpByRightOut();
                } else {
                    showToast(res.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeProgressBar();
                // On a network failure the screen stays open with no result set, but isRequestExit
                // is already true.
                reportNetError();
            }
        });
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back do nothing here, and for every key the method returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isRequestExit){
                ThreadUtil.sendMessage(106);
                Bundle bundle=new Bundle();
                bundle.putBoolean("result",false);
                xBackForResult(REQUEST_CODE,bundle);
                this.backUpByRightOut();
            }else{
                this.backUpByRightOut();
            }
        }
        return false;
    }

}
