/*
 * Parses the recharge-channel data. On msgCode 1 it rebuilds list from the body's list array,
 * letting each RechargeChannel parse its own object. It then copies the balance, red-bag amounts,
 * card limits and card details one by one. Each scalar is copied only when its key is present and
 * not JSON null, so absent values keep Java defaults: null strings and 0.0 doubles. On any other
 * msgCode nothing is set and list stays null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.RechargeChannel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RechargeChannalsResponse extends BaseResponse {
    public String point; //用户可用积分

    /**
     * Null until a success response is parsed. After that it is a fresh list, which is empty when
     * the body array has no elements.
     */
    public List<RechargeChannel> list;

    public double availableMoney;

    public double general_redbag_amount;

    public double financeplan_redbag_amount;

    public double loan_redbag_amount;

    public double regular_redbag_amount;

    public String bank_name;

    public String bankStatus;//银行卡状态 支持充值0：不支持，其他：支持

    public String single_amt;//银行卡状态 单笔限额(万元)化

    public String payExplain;//充值说明

    public String day_amt;//银行卡状态 每日限额(万元)化

    public String month_amt;//银行卡状态 每月限额(万元)化

    public String bank_card;//银行卡状态 用户银行卡卡号

    public String bank_ename;//银行卡状态 table列名（对应unionpay_channel bank_ename列）

    public String card_no;//银行卡状态 卡号前六后四

    public RechargeChannalsResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (this.msgCode == 1) {
            // A new list is made on every success parse, so reusing this object does not append to
            // earlier results.
            list = new ArrayList<RechargeChannel>();
            JSONObject j = jobj.getJSONObject("body");
            // Unlike the optional fields below, body and its list are required here. getJSONObject
            // or getJSONArray throws if either is missing or of another type, and that aborts the
            // rest of the parse.
            JSONArray jArray = j.getJSONArray("list");
            if (jArray.length() != 0) {
                for (int i = 0; i < jArray.length(); i++) {
                    RechargeChannel item = new RechargeChannel();
                    JSONObject object = jArray.getJSONObject(i);
                    // Each RechargeChannel fills itself from its own JSON object, and list keeps
                    // the array's order.
                    item.parse(object);
                    list.add(item);
                }
            }
            // The doubles keep 0.0 when their keys are absent, which a caller cannot tell apart
            // from a real zero amount.
            if (j.has("availableMoney") && !j.isNull("availableMoney")) {
                this.availableMoney = j.getDouble("availableMoney");
            }
            if (j.has("bank_name") && !j.isNull("bank_name")) {
                this.bank_name = j.getString("bank_name");
            }
            if (j.has("bank_card") && !j.isNull("bank_card")) {
                this.bank_card = j.getString("bank_card");
            }
            if (j.has("bank_ename") && !j.isNull("bank_ename")) {
                this.bank_ename = j.getString("bank_ename");
            }
            if (j.has("general_redbag_amount") && !j.isNull("general_redbag_amount")) {
                this.general_redbag_amount = j.getDouble("general_redbag_amount");
            }
            if (j.has("financeplan_redbag_amount") && !j.isNull("financeplan_redbag_amount")) {
                this.financeplan_redbag_amount = j.getDouble("financeplan_redbag_amount");
            }
            if (j.has("loan_redbag_amount") && !j.isNull("loan_redbag_amount")) {
                this.loan_redbag_amount = j.getDouble("loan_redbag_amount");
            }
            if (j.has("regular_redbag_amount") && !j.isNull("regular_redbag_amount")) {
                this.regular_redbag_amount = j.getDouble("regular_redbag_amount");
            }
            if (j.has("card_no") && !j.isNull("card_no")) {
                this.card_no = j.getString("card_no");
            }
            if (j.has("bankStatus") && !j.isNull("bankStatus")) {
                this.bankStatus = j.getString("bankStatus");
            }
            // The limit fields single_amt, day_amt and month_amt are kept as the server's strings,
            // with no numeric parsing.
            if (j.has("single_amt") && !j.isNull("single_amt")) {
                this.single_amt = j.getString("single_amt");
            }
            if (j.has("day_amt") && !j.isNull("day_amt")) {
                this.day_amt = j.getString("day_amt");
            }
            if (j.has("month_amt") && !j.isNull("month_amt")) {
                this.month_amt = j.getString("month_amt");
            }
            if (j.has("point") && !j.isNull("point")) {
                this.point = j.getString("point");
            }
            if (j.has("payExplain") && !j.isNull("payExplain")) {
                this.payExplain = j.getString("payExplain");
            }
        }
    }
}
