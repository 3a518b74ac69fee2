/*
 * Reads the outcome of a recharge when msgCode is 1. The body's status key fills reChargeStatus,
 * and newInvestor, desc, money, accountBalance, noOrder and integralPoint are copied under their
 * own names. Each key is read only if it is present and not JSON null, so absent ints stay 0 and
 * absent strings stay null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

public class RechargeResultResponse extends BaseResponse {

    public int reChargeStatus;//充值进度状态(0处理中 1成功 2.失败)

    public int newInvestor;  //是否为新投资用户 0不是 1是

    //充值结果描述（成功，处理中，失败）
    public String desc;

    //0处理中 必传 充值金额
    public String money;

    //充值成功后的账户余额，保留2位小数 如1000.05
    public String accountBalance;

    //0处理中 必传 订单号
    public String noOrder;

    public String integralPoint; //充值返积分数

    public RechargeResultResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (this.msgCode == 1) {
            JSONObject j = jobj.getJSONObject("body");
            // The server key is status, not the field's name. When it is absent, reChargeStatus
            // keeps 0, the same value the field comment gives for processing.
            if (j.has("status") && !j.isNull("status")) {
                this.reChargeStatus = j.getInt("status");
            }
            if (j.has("newInvestor") && !j.isNull("newInvestor")) {
                this.newInvestor = j.getInt("newInvestor");
            }
            if (j.has("desc") && !j.isNull("desc")) {
                this.desc = j.getString("desc");
            }
            if (j.has("money") && !j.isNull("money")) {
                this.money = j.getString("money");
            }
            if (j.has("accountBalance") && !j.isNull("accountBalance")) {
                this.accountBalance = j.getString("accountBalance");
            }
            if (j.has("noOrder") && !j.isNull("noOrder")) {
                this.noOrder = j.getString("noOrder");
            }
            if (j.has("integralPoint") && !j.isNull("integralPoint")) {
                this.integralPoint = j.getString("integralPoint");
            }
        }

    }
}
