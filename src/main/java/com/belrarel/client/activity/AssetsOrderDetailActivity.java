/*
 * Shows the detail screen for one reservation record. The caller passes a flag and a record id.
 * onCreate reads them, and bindViews uses the flag to pick the title, the visible rows and one of
 * three header stubs. requestHttp then fetches the record by id, and init fills the rows. The flag
 * also decides what the bottom button does in cancel(): open the deposit records, go back, or
 * confirm a cancellation that posts the id and closes the screen on success.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.ReservationDetail;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.protocol.ReservationDetailResponse;
import com.belrarel.client.utils.NumberUtil;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.MyAlertDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;
import com.gartario.libs.xutil.XLog;

import org.apache.http.Header;
import org.json.JSONObject;

public class AssetsOrderDetailActivity extends BaseActivity {

    /**
     * Root of whichever header stub was inflated. It stays null until one of the *HeaderVisible
     * methods runs, and their null guard stops a second stub from being inflated.
     */
    private View mHeaderLayout;

    /**
     * Record id sent by both the detail request and the cancel request. It stays 0 if the starting
     * intent had no extras.
     */
    private long id;

    private TextView mReservationType;
    private TextView mInterest;
    private TextView mIncomeType;
    private TextView mAmount;
    private TextView mRed;
    private TextView mReservationTime;
    private TextView mJoinIssue;
    private TextView mJoinTime;
    private TextView mCancelTime;
    private TextView mCancelTv;
    private TextView exitFee;
    private LinearLayout exitFeeLayout;

    /**
     * Rank text inside the success header. It is looked up only when that header is inflated (flag
     * 1 or 4), so init must null-check it.
     */
    private TextView mTvRank;
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * flag=1为预约中 2为加入中3为已取消（已过期）4为已预约
     */
    private int mFlag;

    /**
     * The keys "flag" and "id" must match the ones read in onCreate. For example, flag 2 with id
     * 105 opens a join detail with the join header and a button that leads to the join records.
     */
    public static void startToActivity(Activity mActivity, int flag, long id) {
        Bundle paramBundle = new Bundle();
        paramBundle.putInt("flag", flag);
        paramBundle.putLong("id", id);
        Util.xStartActivityByLeftIn(mActivity, AssetsOrderDetailActivity.class, paramBundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reservation_detail);
        Bundle mBundle = getIntent().getExtras();
        // Without extras, id and flag stay 0. Flag 0 falls through to every else branch, giving
        // the cancel title, the cancel header and a hidden button row.
        if (mBundle != null) {
            id = mBundle.getLong("id");
            mFlag = mBundle.getInt("flag");
        }
        // Views are bound before the request because init writes into the fields that bindViews
        // assigns.
        bindViews();
        requestHttp();
    }

    @Override
    public void bindViews() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.cancelLayout).setOnClickListener(this);
        findViewById(R.id.insteres_icon_yield_problem).setOnClickListener(this);

        TextView mTitle = (TextView) findViewById(R.id.title);

        mReservationType = (TextView) findViewById(R.id.reservationType);
        mInterest = (TextView) findViewById(R.id.insterest);
        mIncomeType = (TextView) findViewById(R.id.incomeType);
        mAmount = (TextView) findViewById(R.id.amount);
        mRed = (TextView) findViewById(R.id.red);
        mReservationTime = (TextView) findViewById(R.id.reservationTime);
        LinearLayout mJoinIssueLayout = (LinearLayout) findViewById(R.id.joinIssueLayout);
        mJoinIssue = (TextView) findViewById(R.id.joinIssue);
        LinearLayout mJoinTimeLayout = (LinearLayout) findViewById(R.id.joinTimeLayout);
        mJoinTime = (TextView) findViewById(R.id.joinTime);
        LinearLayout mCancelTimeLayout = (LinearLayout) findViewById(R.id.cancelTimeLayout);
        mCancelTime = (TextView) findViewById(R.id.cancelTime);
        LinearLayout mCancelButtonLayout = (LinearLayout) findViewById(R.id.cancelButtonLayout);
        // mCancelTv is found before the header methods below run, since successHeaderVisible and
        // the flag 2 branch overwrite its text.
        mCancelTv = (TextView) findViewById(R.id.cancelTv);
        exitFee = (TextView) findViewById(R.id.exitfee);
        exitFeeLayout = (LinearLayout) findViewById(R.id.exitFeeLayout);

        // Flags 1 and 4 share the reservation title and flag 2 gets the join title. Any other
        // value, including 3, gets the cancel title.
        mTitle.setText(mFlag == 1 || mFlag == 4 ? "预约详情" : (mFlag == 2 ? "加入详情" : "取消详情"));
        // The button row is hidden for every flag except 1, 2 and 4.
        mCancelButtonLayout.setVisibility(mFlag == 1 || mFlag == 2 || mFlag == 4  ? View.VISIBLE : View.GONE);
        //判断是否显示预约相关信息
        mJoinIssueLayout.setVisibility(mFlag == 2 ? View.VISIBLE : View.GONE);
        mJoinTimeLayout.setVisibility(mFlag == 2 ? View.VISIBLE : View.GONE);
        // The cancel time row appears only for flag 3, and the join rows only for flag 2.
        mCancelTimeLayout.setVisibility(mFlag == 3 ? View.VISIBLE : View.GONE);

        // Exactly one header stub is inflated per screen, chosen by the same flag grouping as the
        // title.
        if(mFlag == 1 || mFlag == 4){
            successHeaderVisible();
        }else if(mFlag == 2){
            joinHeaderVisible();
            mCancelTv.setText("查看加入记录");
        }else{
            cancelHeaderVisible();
        }

    }

    /**
     * Runs only when the detail reply has msgCode 1. Product types 4, 5 and 6 hide the exit fee
     * row and append "+" to the issue title prefix. Any other type shows the fee as a percentage;
     * for example, rate 0.5 gives "0.5%".
     */
    private void init(ReservationDetail item) {
        if (mTvRank != null) {
            mTvRank.setText(String.valueOf(item.rank));
        }
        String title = "整存宝";
        if (item.productType == 4 || item.productType == 5 || item.productType == 6) {
            exitFeeLayout.setVisibility(View.GONE);
            title += "+";
        } else {
            exitFee.setText(item.exitFeeRate + "%");
        }
        // When NumberUtil.compare(award, 0.0) holds, only the base rate string is shown. Otherwise
        // the base and the award are joined; for example, base "8" and award 1.5 give "8+1.5%".
        mInterest.setText(NumberUtil.compare(item.awardInsterest, 0.0) ? item.insterest : item.insterest + "+" + item.awardInsterest+"%");
        mReservationType.setText(Util.getType(item.productType));
        // gainsProcess 1 maps to the reinvest label, and every other value maps to the
        // interest-returned label.
        mIncomeType.setText(item.gainsProcess == 1 ? "利息复投" : "利息返还");
        mAmount.setText(Util.formatNumb(item.amount));
        mRed.setText(Util.formatNumb(item.redBagMoney));
        // All three times are formatted, even those whose rows bindViews has hidden.
        mReservationTime.setText(DateUtil.formatDate(item.orderTime, DATE_FORMAT));
        mJoinIssue.setText(title + item.issue);
        mJoinTime.setText(DateUtil.formatDate(item.investTime, DATE_FORMAT));
        mCancelTime.setText(DateUtil.formatDate(item.cancelTime, DATE_FORMAT));
    }


    /**
     * For flag 4 the rhs_tv line is shown and the button text becomes the reservation-complete
     * label, which cancel() pairs with going back. Flag 1 hides the line and keeps the cancel
     * action.
     */
    private void successHeaderVisible() {
        if (mHeaderLayout == null) {
            ViewStub mViewStub = (ViewStub) findViewById(R.id.successHeader);
            // A ViewStub can be inflated only once. The rank view lives in the inflated layout, so
            // it is looked up only after inflation.
            mHeaderLayout = mViewStub.inflate();
            mTvRank = (TextView) findViewById(R.id.rank);
            if (mFlag == 1) {
                findViewById(R.id.rhs_tv).setVisibility(View.GONE);
            } else if (mFlag == 4) {
                findViewById(R.id.rhs_tv).setVisibility(View.VISIBLE);
                mCancelTv.setText("预约完成");
            }
        }
        if (mHeaderLayout != null) {
            mHeaderLayout.setVisibility(View.VISIBLE);
        }
    }

    private void joinHeaderVisible() {
        if (mHeaderLayout == null) {
            ViewStub mViewStub = (ViewStub) findViewById(R.id.joinHeader);
            mHeaderLayout = mViewStub.inflate();
        }
        if (mHeaderLayout != null) {
            mHeaderLayout.setVisibility(View.VISIBLE);
        }
    }

    private void cancelHeaderVisible() {
        if (mHeaderLayout == null) {
            ViewStub mViewStub = (ViewStub) findViewById(R.id.cancelHeader);
            mHeaderLayout = mViewStub.inflate();
        }
        if (mHeaderLayout != null) {
            mHeaderLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void requestHttp() {
        // Posts the record id. The progress bar opened here is closed in both callbacks.
        showProgressBarNew(mContext);
        ReqParam param = new ReqParam(this);
        param.put("id", id);
        HttpClientUtils.post(this, "CT3000/MT3004", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgressBar();
                ReservationDetailResponse mResponse = new ReservationDetailResponse(AssetsOrderDetailActivity.this);
                mResponse.parse(response);
                // msgCode 1 means success. Any other code shows the server's msgDesc and leaves
                // the rows unfilled.
                if (mResponse.msgCode == 1) {
                    init(mResponse.item);
                } else {
                    showToast(mResponse.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
                super.onFailure(statusCode, headers, error, response);
                closeProgressBar();
                // A network failure is only reported; nothing is retried.
                reportNetError();
            }
        });
    }

    /**
     * 取消预约
     */
    private void cancelReservation() {
        // Reached only from the confirmation dialog's cancel-now button. On msgCode 1 the server
        // message is shown and the screen finishes. Otherwise the screen stays open and shows the
        // message.
        showProgressBarNew(mContext);
        ReqParam param = new ReqParam(this);
        param.put("id", id);
        HttpClientUtils.post(this, "CT3000/MT3005", param, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgressBar();
                BaseResponse mResponse = new BaseResponse(AssetsOrderDetailActivity.this);
                mResponse.parse(response);
                if (mResponse.msgCode == 1) {
                    showToast(mResponse.msgDesc);
                    AssetsOrderDetailActivity.this.finish();
                } else {
                    showToast(mResponse.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
                super.onFailure(statusCode, headers, error, response);
                closeProgressBar();
                reportNetError();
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
            case R.id.insteres_icon_yield_problem:
                // Shows the income_label string in an alert with a single acknowledge button.
                showAlertDialog(getResources().getString(R.string.income_label), "我知道了");
                break;
            case R.id.cancelLayout:
                cancel();
                break;
        }
    }

    private void cancel() {

        // Flag 2 opens the deposit records and flag 4 just goes back. Every other flag asks for
        // confirmation before cancelling.
        if (mFlag == 2) {
            AssetsDepositRecordActivity.startToActivity(this);
        } else if(mFlag == 4) {
            backUpByRightOut();
        } else {
            showCancelDialog();
        }
    }

    private void showCancelDialog() {

        // The dialog is skipped if the activity is finishing, because attaching a window to a
        // finishing activity can fail. Any exception while building or showing the dialog is
        // logged, not thrown.
        try {
            if (!isFinishing()) {
                MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
                builder.setMessage("如果取消预约后，再次预约需重新计算排名");
                // The message warns that reserving again recomputes the rank. The positive button
                // keeps the reservation and only dismisses the dialog.
                builder.setPositiveButton("暂不取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                            }
                        });

                // The negative button dismisses the dialog first and then posts the cancellation.
                builder.setNegativeButton("立即取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                                cancelReservation();
                            }
                        });
                Dialog alert = builder.create();
                // Neither an outside touch nor Back closes the dialog, so the user must pick one
                // of the two buttons.
                alert.setCanceledOnTouchOutside(false);
                alert.setCancelable(false);
                if (!(alert instanceof Dialog)) {
                    alert.show();
                } else {
                    VdsAgent.showDialog((Dialog) alert);
                }
            }
        } catch (Exception e) {
            XLog.e(e);
        }
    }
}
