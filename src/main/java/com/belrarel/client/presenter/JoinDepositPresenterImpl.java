/*
 * Drives the buy flow of a deposit plan screen. Each request is built from the plan id, sid and
 * period fixed at construction plus values from the caller, then posted, and the parsed reply is
 * turned into calls on the view. submitJoin posts first; when the reply has code 1 and item type
 * 1, a confirmation dialog opens after 500 ms, and its positive button calls confirmJoin. A
 * successful confirmJoin opens the result screen and finishes the activity. Any code other than 1
 * goes to httpCallBack, and the optional button callback is disabled while a submit or confirm
 * request is pending.
 */
package com.belrarel.client.presenter;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.activity.AssetsCertificationActivity;
import com.belrarel.client.activity.BuyResultActivity;
import com.belrarel.client.activity.H5TransitionActivity;
import com.belrarel.client.activity.JoinConfirmRechargeNewActivity;
import com.belrarel.client.activity.view.JoinDepositView;
import com.belrarel.client.activity.view.JoinProductButtonOnclickView;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.RechargeModel;
import com.belrarel.client.protocol.JoinDepositResponse;
import com.belrarel.client.protocol.JoinResultResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.Util;
import com.belrarel.client.utils.buriedpoint.BaseDPlanPoint;
import com.belrarel.client.view.JoinConfirmDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;

import javax.inject.Inject;

import org.apache.http.Header;
import org.json.JSONObject;

public class JoinDepositPresenterImpl implements JoinDepositPresenter {


    private long planId;//计划id
    private String sid;
    private JoinDepositView joinDepositView;//视图接口
    /**
     * period is sent unchanged as "period" by submitJoin and confirmJoin, but requestHttp sends it
     * mapped through getInterestType.
     */
    private int period;//参与周期
    //按钮可点击状态的回调接口
    private JoinProductButtonOnclickView buttonOnclickView;
    //埋点
    private BaseDPlanPoint dPlanPoinit;

    /**
     * Built by JoinDepositPresenterImpl_Factory with all five values; dPlanPoinit may be null,
     * which appUploadBuriedPoint checks for.
     */
    @Inject
    public JoinDepositPresenterImpl(JoinDepositView joinDepositView, long planId, String sid, int period, BaseDPlanPoint dPlanPoinit) {
        this.joinDepositView = joinDepositView;
        this.planId = planId;
        this.sid = sid;
        this.period = period;
        this.dPlanPoinit=dPlanPoinit;
    }

    /**
     * 根据请求参数，请求网络，并返回结果
     */
    @Override
    public void requestHttp(double availableAmount, int remainCopies, double totolMoney,long addInterestDetailId) {
        // This progress is closed through closeRefreshProgress on a non-1 code or a network
        // failure; on success requestHttpSuccess is called instead.
        joinDepositView.showRefreshProgress();
        ReqParam params = new ReqParam(joinDepositView.getContext());
        params.put("planId", planId);
        params.put("sid", sid);
        params.put("interestType", getInterestType(period));
        params.put("addInterestQuota", availableAmount);
        // The same "buyAmount" key carries either money or a copy count: remainCopies 0 with
        // totolMoney 5000 sends 5000, while remainCopies 3 sends 3 whatever the money is.
        if (remainCopies == 0) {
            params.put("buyAmount", totolMoney);
        } else {
            params.put("buyAmount", remainCopies);
        }
        params.put("addInterestDetailId", addInterestDetailId);
        HttpClientUtils.post("C4000/M4004", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                JoinDepositResponse depositResp = new JoinDepositResponse(joinDepositView.getContext());
                depositResp.parse(response);
                // Only code 1 counts as success; another code passes msgDesc to the view, and a
                // network failure passes null, so the view must accept a null message.
                if (depositResp.msgCode == 1) {
                    joinDepositView.requestHttpSuccess(depositResp.deposiBuy);
                } else {
                    joinDepositView.closeRefreshProgress(depositResp.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                joinDepositView.closeRefreshProgress(null);
            }
        });
    }

    /**
     * Maps the period to the interest type sent to the server: 6 gives 2, 12 gives 3, and any
     * other value, such as 3 or 0, gives 1.
     */
    public int getInterestType(int period) {
        int interestType;
        switch (period) {
            case 6:
                interestType = 2;
                break;
            case 12:
                interestType = 3;
                break;
            default:
                interestType = 1;
                break;
        }
        return interestType;
    }

    @Override
    public void confirmJoin(int gainsProcess, int buyNum, String issue, String redBagIds, double redBagAmount, long addInsterestId) {
        // Disabling the button before posting blocks a second tap while the request is pending;
        // both the success and failure handlers turn it back on.
        if (buttonOnclickView != null) {
            buttonOnclickView.setButtonOnclickIsNotEnabled();
        }
        joinDepositView.showSafeLoading();
        ReqParam params = new ReqParam(joinDepositView.getContext());
        params.put("planId", planId);
        params.put("sid", sid);
        params.put("us", Util.getChanel(joinDepositView.getContext()));
        params.put("gainsProcess", gainsProcess);
        params.put("share", buyNum);
        params.put("issue", issue);
        params.put("period", period);
        params.put("redBagIds", redBagIds);
        params.put("redBagAmount", redBagAmount);
        // An id of 0 means no coupon was chosen, so the key is left out of the request.
        if (addInsterestId != 0)
            params.put("addInsterestId", addInsterestId);
        HttpClientUtils.post("C4000/M4005", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The button is re-enabled and the loading closed before parsing, so this happens
                // whatever code comes back.
                if (buttonOnclickView != null) {
                    buttonOnclickView.setButtonOnclickIsEnabled();
                }
                joinDepositView.closeSafeLoading();
                JoinResultResponse joinResultResp = new JoinResultResponse(joinDepositView.getContext());
                joinResultResp.parse(response);
                if (joinResultResp.msgCode == 1) {
                    // Code 1 leads to the result screen; any other code is routed by httpCallBack
                    // to an alert, the certification screen or a toast.
                    confirmJoinHttpCallBack(joinResultResp.integralPoint, joinResultResp.item);
                } else
                    httpCallBack(joinResultResp.msgCode, joinResultResp.msgDesc);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (buttonOnclickView != null) {
                    buttonOnclickView.setButtonOnclickIsEnabled();
                }
                joinDepositView.closeSafeLoading();
                joinDepositView.netError();
            }
        });
    }

    @Override
    public void submitJoin(int gainsProcess, int buyNum, String issue, String addInsterest, double availableAmount, long addInsterestId) {
        // Records point type 4 before the request is sent, so it is counted even when the request
        // later fails.
        appUploadBuriedPoint(4);
        if (buttonOnclickView != null) {
            buttonOnclickView.setButtonOnclickIsNotEnabled();
        }

        joinDepositView.showSafeLoading();

        ReqParam params = new ReqParam(joinDepositView.getContext());
        params.put("planId", planId);
        params.put("sid", sid);
        params.put("us", Util.getChanel(joinDepositView.getContext()));
        params.put("gainsProcess", gainsProcess);
        params.put("share", buyNum);
        params.put("issue", issue);
        params.put("period", period);
        params.put("availableAmount", availableAmount);
        // When addInsterestId is 0, both coupon keys are left out, even if addInsterest holds
        // text.
        if (addInsterestId != 0) {
            params.put("addInsterest", addInsterest);
            params.put("addInsterestId", addInsterestId);
        }
        HttpClientUtils.post("C4000/M4015", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (buttonOnclickView != null) {
                    buttonOnclickView.setButtonOnclickIsEnabled();
                }
                joinDepositView.closeSafeLoading();

                JoinResultResponse joinResultResp = new JoinResultResponse(joinDepositView.getContext());
                joinResultResp.parse(response);
                if (joinResultResp.msgCode == 1) {
                    // The same gainsProcess, buyNum, issue and addInsterestId are passed on, so a
                    // later confirmJoin from the dialog sends the values of this submit.
                    submitJoinHttpCallBack(joinResultResp.item, gainsProcess, buyNum, issue, addInsterestId);
                } else {
                    httpCallBack(joinResultResp.msgCode, joinResultResp.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (buttonOnclickView != null) {
                    buttonOnclickView.setButtonOnclickIsEnabled();
                }
                joinDepositView.closeSafeLoading();
                joinDepositView.netError();
            }
        });
    }

    /**
     * Clamps the input only when it is above availableCount copies at the copy price and
     * availableCount is not 0. The limit is chosen by which count equals availableCount, checked
     * in the order new investor, remaining and single-purchase. For example, price 100,
     * availableCount 5, remainCount 5 and input 800 give 500 with the remaining-amount message. If
     * availableCount equals none of them, the input comes back unchanged.
     */
    @Override
    public double getBuyMoney(double inputMoney, int singleCopiesPrice, int availableCount, int newMaxNum, int remainCount, int upperLimit) {
        double joinMoney = inputMoney;
        if (inputMoney > availableCount * singleCopiesPrice && availableCount != 0) {
            if (joinDepositView.isNewInvestor() && availableCount == newMaxNum) {//用户为新手并且最大可投份数为新手限额时
                joinMoney = (double) newMaxNum * singleCopiesPrice;
                joinDepositView.checkMoneyLegality("已超过新手限额", joinMoney);
            } else if (availableCount == remainCount) {//超过剩余金额
                joinMoney = (double) remainCount * singleCopiesPrice;
                joinDepositView.checkMoneyLegality("已超过剩余金额", joinMoney);
            } else if (availableCount == upperLimit) {
                joinMoney = (double) upperLimit * singleCopiesPrice;//超过单笔限额，赋值为单笔限额
                joinDepositView.checkMoneyLegality("已超过单笔可购金额", joinMoney);
            }
        }
        return joinMoney;
    }


    /**
     * 跳转到安全保障页面
     */
    @Override
    public void turnToSafetyPage(String url, String paramName) {
        // A null or empty url opens nothing.
        if (!TextUtils.isEmpty(url)) {
            Bundle b = new Bundle();
            BelrarelPublicModel item = new BelrarelPublicModel();
            item.setDetailUrl(url);
            item.setColumnTitle(paramName);
            item.setH5PageType(404);
            b.putSerializable("data", item);
            H5TransitionActivity.startToActivity(joinDepositView.getContext(), b);
        }
    }

    /**
     * 跳转到协议页面
     */
    @Override
    public void turnToAgreement(int planType) {
        BelrarelPublicModel column = new BelrarelPublicModel();
        column.setH5PageType(201);
        column.setType(Util.getDProtocolTypeByPlanType(planType));
        column.setTitle("优选服务计划协议");
        H5TransitionActivity.startToActivity(joinDepositView.getContext(), column);
        // Applies the push_up enter and noaction exit animations to the screen just started.
        joinDepositView.getContext().overridePendingTransition(R.anim.push_up, R.anim.noaction);
    }

    /**
     * 获取输入框里的钱
     */
    @Override
    public double getInputMoney(EditText inputView) {
        // Empty input counts as 0; text that is not a number makes Double.parseDouble throw
        // NumberFormatException.
        String string = TextUtils.isEmpty(Util.getEditTextString(inputView)) ? String.valueOf(0) : Util.getEditTextString(inputView);
        return Double.parseDouble(string);
    }

    /**
     * 参与请求成功的回调
     *
     * @param item           参与结果
     * @param gainsProcess   收益处理方式
     * @param buyNum         购买份数
     * @param issue          期号
     * @param addInsterestId 加息券id
     */
    public void submitJoinHttpCallBack(final RechargeModel item, final int gainsProcess, final int buyNum, final String issue, final long addInsterestId) {
        // Type 1 opens the confirmation dialog after a delay, type 2 opens the result screen and
        // finishes this one, and type 3 opens the recharge screen while keeping this one. Any
        // other type does nothing.
        if (item.getType() == 1) {
            AppStatisticsUtil.onEvent(joinDepositView.getContext(), "2016");
            // The dialog is posted to the UI handler 500 ms later; the activity may close in that
            // time, which showConfirmDialog checks before building it.
            ThreadUtil.getUIHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showConfirmDialog(item, gainsProcess, buyNum, issue, addInsterestId);
                }
            }, 500);
        } else if (item.getType() == 2) {
            AppStatisticsUtil.onEvent(joinDepositView.getContext(), "2019");
            BuyResultActivity.startToActvity(joinDepositView.getContext(), 1, item);
            joinDepositView.getContext().finish();
        } else if (item.getType() == 3) {
            JoinConfirmRechargeNewActivity.startToActivity(joinDepositView.getContext(), 1, item);
        }
    }

    /**
     * 确认参加请求成功的回调
     *
     * @param integralPoint 积分提示
     * @param item          参与结果
     */
    public void confirmJoinHttpCallBack(String integralPoint, RechargeModel item) {
        // The event is always logged, but the toast shows only when integralPoint is not empty;
        // the result screen then replaces this one.
        AppStatisticsUtil.onEvent(joinDepositView.getContext(), "2019");
        //如果积分提示不为空，则显示提示
        if (!TextUtils.isEmpty(integralPoint)) {
            joinDepositView.showToastMessage(integralPoint);
        }
        BuyResultActivity.startToActvity(joinDepositView.getContext(), 1, item);
        //关闭当前界面
        joinDepositView.getContext().finish();
    }

    /**
     * 默认回调处理
     *
     * @param msgCode 结果码
     * @param msgDesc 结果信息
     */
    public boolean httpCallBack(int msgCode, String msgDesc) {
        // Returns true when code -100 or -11 gets special handling (an alert or the certification
        // screen), and false when it falls back to a toast; the callers here ignore the result.
        boolean isShow = true;
        switch (msgCode) {
            case -100:
                //显示温馨提示
                joinDepositView.showAlert(msgDesc, "知道了");
                break;
            case -11:
                //跳转到认证界面
                AssetsCertificationActivity.startToActivity(joinDepositView.getContext());
                break;
            default:
                isShow = false;
                //提示异常信息
                joinDepositView.showToastMessage(msgDesc);
                break;
        }
        return isShow;
    }

    /**
     * 参与前的确认对话框
     */
    public void showConfirmDialog(final RechargeModel item, final int gainsProcess, final int share, final String issue, final long addInsterestId) {
        // Activity.isDestroyed exists only from API 17, so older devices fall back to isFinishing.
        boolean isDestroyed = Build.VERSION.SDK_INT >= 17 ? joinDepositView.getContext().isDestroyed() : joinDepositView.getContext().isFinishing();
        if (!isDestroyed) {
            JoinConfirmDialog.Builder builder = new JoinConfirmDialog.Builder(joinDepositView.getContext());
            // The last figure is the amount minus the red bag amount, e.g. 1000 - 50 shows 950,
            // each formatted by Util.formatNumb.
            builder.setText(Util.formatNumb(item.getAmount()), Util.formatNumb(item.getRedBagAmount()), Util.formatNumb(item.getAvailableAmount()), item.getAddInsterest(), Util.formatNumb(item.getAmount() - item.getRedBagAmount()));
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    AppStatisticsUtil.onEvent(joinDepositView.getContext(), "40087");
                    dialog.dismiss();
                    // The red bag ids and amount come from the submit reply's item, not from the
                    // caller.
                    confirmJoin(gainsProcess, share, issue, item.getRedBagIds(), item.getRedBagAmount(), addInsterestId);
                }
            });
            builder.setNegativeButton(new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    AppStatisticsUtil.onEvent(joinDepositView.getContext(), "40088");
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * 设置点击的回调实例
     *
     * @param buttonOnclickView view
     */
    @Override
    public void setSubmitButtonIsEnableToCallBack(JoinProductButtonOnclickView buttonOnclickView) {
        // Until this is called the callback stays null and the enable/disable steps are skipped; a
        // later call replaces it.
        this.buttonOnclickView = buttonOnclickView;
    }


    @Override
    public void appUploadBuriedPoint(int type){
        // Nothing is recorded when dPlanPoinit is null; the type is sent as text, so 4 becomes
        // "4".
        if(dPlanPoinit!=null)
        dPlanPoinit.addPoint(String.valueOf(type));
    }
}
