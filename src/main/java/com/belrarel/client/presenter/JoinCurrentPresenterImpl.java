/*
 * Runs the join flow for one product, identified by id and sid, by posting requests to the server
 * and passing the results to JoinCurrentView. requestHttp loads the page data. submitJoin sends
 * the chosen amount, and the item type in the reply decides the next step: a confirmation dialog
 * that leads to confirmJoin, a result page, or a recharge page. The optional
 * JoinProductButtonOnclickView is disabled when a submit starts and enabled again on transport
 * failure, when the dialog is cancelled, or when confirmJoin gets any answer. putPoint logs
 * analytics events, picking the new-investor id or the regular id.
 */
package com.belrarel.client.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.activity.BuyResultActivity;
import com.belrarel.client.activity.JoinConfirmRechargeNewActivity;
import com.belrarel.client.activity.view.JoinCurrentView;
import com.belrarel.client.activity.view.JoinProductButtonOnclickView;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.RechargeModel;
import com.belrarel.client.protocol.IHuoBaoResponse;
import com.belrarel.client.protocol.JoinResultResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.JoinConfirmDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class JoinCurrentPresenterImpl implements JoinCurrentPresenter {
    /**
     * The Activity serves as the Context for requests and events, and is also the screen that is
     * finished or checked for liveness before a dialog is shown.
     */
    private Activity mContext;

    private JoinCurrentView joinCurrentView;
    /**
     * Fixed at construction and sent with every request, together with sid.
     */
    private long id;
    private String sid;

    /**
     * Stays null until setSubmitButtonIsEnableToCallBack is called, so every use is null-checked.
     */
    private JoinProductButtonOnclickView buttonOnclickView;

    public JoinCurrentPresenterImpl(Activity context, JoinCurrentView joinCurrentView, long id, String sid) {
        this.mContext = context;
        this.joinCurrentView = joinCurrentView;
        this.id = id;
        this.sid = sid;
    }

    @Override
    public void putPoint(String newPoint, String norPoint) {
        // Chooses one of two event ids by the view's new-investor flag; for example,
        // putPoint("20270", "20271") logs the first for a new investor and the second otherwise.
        if (joinCurrentView.isNewInvestor())
            AppStatisticsUtil.onEvent(mContext, newPoint);
        else AppStatisticsUtil.onEvent(mContext, norPoint);
    }

    @Override
    public void requestHttp(double addInterestQuota, long insterestVal) {
        // Both the success and the failure callback hide this indicator again.
        joinCurrentView.showRefreshProgress(true);
        ReqParam param = new ReqParam(mContext);
        param.put("id", id);
        param.put("sid", sid);
        param.put("addInterestQuota", addInterestQuota);
        HttpClientUtils.post("CT5000/MT5002", param,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                        super.onSuccess(statusCode, headers, json);
                        joinCurrentView.showRefreshProgress(false);
                        IHuoBaoResponse resp = new IHuoBaoResponse(mContext);
                        resp.parse(json);

                        // msgCode 1 clears both error states and hands the parsed bean to the view
                        // along with insterestVal, which is passed through unchanged; any other
                        // code sets both error flags and shows the server's message.
                        if (resp.msgCode == 1) {
                            joinCurrentView.netError(false);
                            joinCurrentView.serverError(false);
                            joinCurrentView.requestHttpCallBack(resp.bean, insterestVal);
                        } else {
                            joinCurrentView.serverError(true);
                            joinCurrentView.netError(true);
                            joinCurrentView.showToastView(resp.msgDesc);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        joinCurrentView.showRefreshProgress(false);
                        // A transport failure marks only a network error and leaves the
                        // server-error state as it was.
                        joinCurrentView.netError(true);
                    }
                });
    }

    @Override
    public void submitJoin(final double buyMoney, final double availableAmount, final long interTime, String interestMsg, long interestId) {
        joinCurrentView.showSafeProgress(true);
        // Disabling the button first blocks a second submit while this request is pending; it is
        // enabled again by the failure callback here, the dialog's cancel button, or confirmJoin's
        // callbacks.
        if (buttonOnclickView != null) {
            buttonOnclickView.setButtonOnclickIsNotEnabled();
        }
        ReqParam param = new ReqParam(mContext);
        param.put("id", id);
        param.put("sid", sid);
        param.put("amount", buyMoney);
        param.put("availableAmount", availableAmount);
        param.put("interestTime", interTime);
        // An interestId of -1 means no extra interest was chosen, so both extra-interest fields
        // are left out of the request.
        if (interestId != -1) {
            param.put("addInsterest", interestMsg);
            param.put("addInsterestId", interestId);
        }
        HttpClientUtils.post("CT5000/MT5003", param,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                        super.onSuccess(statusCode, headers, json);
                        joinCurrentView.showSafeProgress(false);
                        JoinResultResponse resp = new JoinResultResponse(mContext);
                        resp.parse(json);
                        if (resp.msgCode == 1) {
                            // The original amounts are forwarded so that a later confirmation can
                            // resend them unchanged.
                            submitJoinRequestSuccess(resp.item, buyMoney, availableAmount, interTime);
                        } else {
                            joinCurrentView.joinRequestHttpFail(resp.msgCode,
                                    resp.msgDesc);
                        }
                        // netError is cleared whenever a response is parsed, even one whose
                        // msgCode reports failure.
                        joinCurrentView.netError(false);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        if (buttonOnclickView != null) {
                            buttonOnclickView.setButtonOnclickIsEnabled();
                        }
                        joinCurrentView.showSafeProgress(false);
                        joinCurrentView.netError(true);
                    }
                });
    }

    @Override
    public void confirmJoin(double buyMoney, double availableAmount, long interTime) {
        // The request carries the same fields as submitJoin without the extra-interest pair, and
        // the button is not disabled here because it is still disabled from the submit that led to
        // the dialog.
        joinCurrentView.showSafeProgress(true);
        ReqParam param = new ReqParam(mContext);
        param.put("id", id);
        param.put("sid", sid);
        param.put("amount", buyMoney);
        param.put("availableAmount", availableAmount);
        param.put("interestTime", interTime);
        HttpClientUtils.post("CT5000/MT5013", param, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                // Re-enables the submit button once a response arrives, whatever its msgCode; a
                // transport failure re-enables it too.
                if (buttonOnclickView != null) {
                    buttonOnclickView.setButtonOnclickIsEnabled();
                }
                joinCurrentView.showSafeProgress(false);
                JoinResultResponse resp = new JoinResultResponse(mContext);
                resp.parse(json);

                if (resp.msgCode == 1) {
                    joinCurrentView.confirmJoinRequestSuccess(resp.integralPoint, resp.item);
                } else {
                    joinCurrentView.joinRequestHttpFail(resp.msgCode,
                            resp.msgDesc);
                }
                joinCurrentView.netError(false);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (buttonOnclickView != null) {
                    buttonOnclickView.setButtonOnclickIsEnabled();
                }
                joinCurrentView.showSafeProgress(false);
                joinCurrentView.netError(true);
            }
        });
    }

    /**
     * Type 1 shows the confirmation dialog after 500 ms. Type 2 opens the result page with code 5
     * and a flag of 1 for a new investor or -1 otherwise, then finishes this activity. Type 3 logs
     * a new-investor or regular event and opens the recharge page. Any other type does nothing.
     */
    public void submitJoinRequestSuccess(final RechargeModel item, final double buyMoney, final double availableAmount, final long interTime) {
        if (item.getType() == 1) {
            // 弹出对话框
            AppStatisticsUtil.onEvent(mContext, "2042");
            // The dialog is built later on the UI handler, and the activity may be gone by then,
            // which showConfirmDialog checks.
            ThreadUtil.getUIHandler().postDelayed(new Runnable() {
                public void run() {
                    showConfirmDialog(item, buyMoney, availableAmount, interTime);
                }
            }, 500);
        } else if (item.getType() == 2) {
            // 成功页面
            AppStatisticsUtil.onEvent(mContext, "2045");
            BuyResultActivity.startToActvity(mContext, 5, item, joinCurrentView.isNewInvestor() ? 1 : -1);
            mContext.finish();
        } else if (item.getType() == 3) {
            putPoint("20270", "20271");
            JoinConfirmRechargeNewActivity.startToActivity(mContext,
                    5, item);
        }
    }


    public void showConfirmDialog(final RechargeModel model, final double buyMoney, final double availableAmount, final long interTime) {
        // isDestroyed exists only from API 17, so older devices fall back to isFinishing; in
        // either case no dialog is shown for an activity that is going away.
        if (Build.VERSION.SDK_INT >= 17 ? !mContext.isDestroyed() : !mContext.isFinishing()) {
            JoinConfirmDialog.Builder builder = new JoinConfirmDialog.Builder(mContext);
            // The last value is the amount minus the red-bag amount; for example, an amount of
            // 1000 with a red bag of 50 shows 950.
            builder.setText(
                    Util.formatNumb(model.getAmount()),
                    Util.formatNumb(model.getRedBagAmount()),
                    Util.formatNumb(model.getAvailableAmount()),
                    model.getAddInsterest(),
                    Util.formatNumb((model.getAmount() - model.getRedBagAmount())));
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    AppStatisticsUtil.onEvent(mContext, "2043");
                    dialog.dismiss();
                    // The dialog is dismissed before confirmJoin starts, and the button stays
                    // disabled until confirmJoin's response arrives.
                    confirmJoin(buyMoney, availableAmount, interTime);
                }
            });
            builder.setNegativeButton(new DialogInterface.OnClickListener() {
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    AppStatisticsUtil.onEvent(mContext, "2044");
                    dialog.dismiss();
                    // Cancelling ends the flow here, so the button that submitJoin disabled is
                    // enabled again.
                    if (buttonOnclickView != null) {
                        buttonOnclickView.setButtonOnclickIsEnabled();
                    }
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void setSubmitButtonIsEnableToCallBack(JoinProductButtonOnclickView buttonOnclickView) {
        // Supplies the button callback used by submitJoin, confirmJoin and the dialog; if it is
        // never called, those steps leave the button alone.
        this.buttonOnclickView = buttonOnclickView;
    }


}
