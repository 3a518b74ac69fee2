/*
 * Base for deposit detail screens: it holds the shared views, the plan identifiers and the loaded
 * item, fetches the detail and fills the common fields. A subclass calls bindViews and then
 * requestHttp, which posts planId and sid to C3000/M3050. On msgCode 1 the parsed item goes to
 * initData, which subclasses override and call first before adding their own layout. The old- and
 * new-deposit helpers fill the rate area in two styles, and the subclass picks one. Back and the
 * contract link are handled in onClick, which subclass handlers call first.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.AssetsDepositDetail;
import com.belrarel.client.protocol.AssetsDepositDetailResponse;
import com.belrarel.client.utils.JumpToAgreementUtil;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class AssetsDepositDetailBaseActivity extends BaseActivity {
    /**
     * The subclass treats this status as exiting: the interest mode is shown as fixed text and the
     * change popup is blocked.
     */
    protected static final int STATUS_NEW_EXITING = 4;// 赎回中
    protected static final int IS_NEW_INVESTOR = 1;// 新手
    /**
     * Both this type and TYPE_NEW_NEW_ZCB make isNewDeposit return true.
     */
    protected static final int TYPE_NEW_ZCB = 2;
    protected static final int TYPE_NEW_NEW_ZCB = 5;
    protected ScrollView mScrollView;
    protected TextView mContractTv;
    protected ImageView mBackTv;
    protected AssetsDepositDetail item;
    protected TextView mAssetsAmountTv;
    protected TextView mIssueTv;
    protected TextView mInterestTv;
    protected TextView mInterestTitleTv;
    protected ImageView mAddInterestIconIv;
    protected TextView mAddInterestTv;
    protected TextView mInterestTypeTv;
    protected TextView mLockPeriodTv;
    protected TextView mSuccessInvertTimeTv;
    protected TextView mInvertAmountTv;
    protected TextView mStartGainTimeTv;
    protected TextView mGainTv;
    protected TextView mLockFinishTimeTv;
    protected TextView mExitFeeTv;
    protected TextView mStatusTv;
    protected TextView mPeriodTv;
    /**
     * Boxed, so it stays null until a subclass assigns it from the launching bundle. It is sent as
     * it stands in the requests and the agreement jump.
     */
    protected Long planId;
    protected String sid;

    /**
     * Packs planId and sid under the keys the detail subclass reads in onCreate, then starts the
     * given activity class through Util.
     */
    public static void startToActivity(Activity context, long planId, String sid, Class className) {
        Bundle paramBundle = new Bundle();
        paramBundle.putLong("planId", planId);
        paramBundle.putString("sid", sid);
        Util.xStartActivityByLeftIn(context, className, paramBundle);
    }

    @Override
    protected void bindViews() {
        mBackTv = (ImageView) findViewById(R.id.back);
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mAssetsAmountTv = (TextView) findViewById(R.id.assetsAmountNumTv);
        mIssueTv = (TextView) findViewById(R.id.issueTv);
        mInterestTv = (TextView) findViewById(R.id.interestTv);
        mInterestTitleTv = (TextView) findViewById(R.id.interestTitleTv);
        mAddInterestIconIv = (ImageView) findViewById(R.id.addInterestIconIv);
        mAddInterestTv = (TextView) findViewById(R.id.addInsterestTv);
        mLockPeriodTv = (TextView) findViewById(R.id.lockPeriodTv);
        mSuccessInvertTimeTv = (TextView) findViewById(R.id.successInvertTimeTv);
        mInvertAmountTv = (TextView) findViewById(R.id.invertAmountTv);
        mStartGainTimeTv = (TextView) findViewById(R.id.startGainTimeTv);
        mGainTv = (TextView) findViewById(R.id.gainNumTv);
        mLockFinishTimeTv = (TextView) findViewById(R.id.lockFinishTv);
        mExitFeeTv = (TextView) findViewById(R.id.exitFeeTv);
        mStatusTv = (TextView) findViewById(R.id.statusTv);
        mContractTv = (TextView) findViewById(R.id.contractTv);
        mInterestTypeTv = (TextView) findViewById(R.id.interestTypeTv);
        mPeriodTv = (TextView) findViewById(R.id.periodTv);

        // Only back and contract are registered here; subclasses register their own views and call
        // super.onClick first.
        mBackTv.setOnClickListener(this);
        mContractTv.setOnClickListener(this);
    }

    @Override
    protected void requestHttp() {
        super.requestHttp();
        // The progress shown here is closed in both the success callback and the failure callback.
        showProgress(mContext);
        ReqParam param = new ReqParam(this);
        param.put("planId", planId);
        param.put("sid", sid);
        HttpClientUtils.post(this, "C3000/M3050", param,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        closeProgress();
                        AssetsDepositDetailResponse resp = new AssetsDepositDetailResponse(mContext);
                        resp.parse(response);
                        onResponseSuccessCallBack(resp);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        closeProgress();
                        baseNoNetWorkVISIBLE();
                    }
                });
    }

    private void onResponseSuccessCallBack(AssetsDepositDetailResponse resp) {
        // Any msgCode other than 1 keeps the no-network view shown and shows the server message.
        // initData is then not called, so the fields keep their previous text.
        if (resp.msgCode == 1) {
            baseNoNetWorkGONE();
            initData(resp.item);
        } else {
            baseNoNetWorkVISIBLE();
            showToast(resp.msgDesc);
        }
    }

    protected void initData(AssetsDepositDetail item) {
        // A null item is skipped silently, and item keeps its previous value, which the subclass's
        // exit click reads.
        if (item != null) {
            this.item = item;
            mScrollView.setVisibility(View.VISIBLE);
            mAssetsAmountTv.setText(Util.formatNumb(Double.valueOf(item.getFinancePlanAmountAssets())));
            // A value of 1 marks a new-investor plan and appends the new-investor suffix to the
            // issue name.
            if (item.getIsNewInvestor() == IS_NEW_INVESTOR) {
                mIssueTv.setText(item.getIssue() + "(新手专享)");
            } else {
                mIssueTv.setText(item.getIssue());
            }
            mLockPeriodTv.setText(Integer.toString(item.getPeriod()));
            mSuccessInvertTimeTv.setText(DateUtil.formatChinaDate(item.getLastBuyDate()));
            mInvertAmountTv.setText(Util.formatIntNumb(Double.valueOf(item.getOriginRegistMoney())));
            mStartGainTimeTv.setText(DateUtil.formatChinaDate(item.getLockStartTime()));
            mGainTv.setText(Util.formatNumb(Double.valueOf(item.getFinancePlanAmountAssets())));
            mLockFinishTimeTv.setText(DateUtil.formatChinaDate(item.getLockEndTime()));
            mExitFeeTv.setText(Util.formatNumb(Double.valueOf(item.getExitFeeRate())) + "%");
            mPeriodTv.setText(Integer.toString(item.getMonths()));

        }
    }

    protected void showOldDepositBaseView(AssetsDepositDetail item) {
        // 1.显示平均年化收益率 收益相关字段
        mInterestTitleTv.setText("平均年化收益率(%)");
        // With a nonzero award the rate reads as the formatted average yield, a plus sign, then
        // the formatted award. With an award of 0 only the average shows.
        if (item.getAwardInsterest() != 0) {
            mInterestTv.setText(Util.formatNumb(Double.valueOf(item.getAvgYield()))
                    + "+" + Util.formatNumb(Double.valueOf(item.getAwardInsterest())));
        } else {
            mInterestTv.setText(Util.formatNumb(Double.valueOf(item.getAvgYield())));
        }

        mAddInterestIconIv.setVisibility(View.GONE);
        mAddInterestTv.setVisibility(View.GONE);
    }

    protected void showNewDepositBaseView(AssetsDepositDetail item) {
        // Uses the same base-plus-award layout as the old view, but built from getInsterest rather
        // than the average yield. The title is left for the caller to set.
        if (item.getAwardInsterest() != 0) {
            mInterestTv.setText(Util.formatNumb(Double.valueOf(item.getInsterest())) + "+" + Util.formatNumb(Double.valueOf(item.getAwardInsterest())));
        } else {
            mInterestTv.setText(Util.formatNumb(Double.valueOf(item.getInsterest())));
        }
        // A nonzero interest limit shows the add-interest icon and its text with that value and a
        // percent sign; zero hides both views.
        if (item.getInterestLimit() != 0) {
            mAddInterestIconIv.setVisibility(View.VISIBLE);
            mAddInterestTv.setVisibility(View.VISIBLE);
            mAddInterestTv.setText("已加息" + Util.formatNumb(Double.valueOf(item.getInterestLimit())) + "%");
        } else {
            mAddInterestIconIv.setVisibility(View.GONE);
            mAddInterestTv.setVisibility(View.GONE);
        }
    }

    /**
     * 是否为新投宝
     */
    protected boolean isNewDeposit(int type) {
        // Prints the type to standard output before the check.
        System.out.print(type);
        return type == TYPE_NEW_ZCB || type == TYPE_NEW_NEW_ZCB;
    }

    /**
     * A value of 1 gives the reinvest label, and every other value, not only 2, gives the return
     * label. The text therefore always matches one of the subclass's two menu entries.
     */
    protected String getProcess(int process) {
        return process == 1 ? "利息复投" : "利息返还";
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.back:
                backUpByRightOut();
                break;
            case R.id.contractTv:
                // Opens the deposit agreement for the current planId and sid.
                JumpToAgreementUtil.toDepositAgreement(this, planId, sid);
                break;
        }
    }

}
