/*
 * Fills a recharge channel's public fields from a JSONObject. parse skips any key that is missing
 * or JSON null, so the earlier field value stays. payGate 3 or 4 also sets a fixed name and desc,
 * and any other gate leaves them unchanged.
 */
package com.belrarel.client.model;

import org.json.JSONObject;

public class RechargeChannel {

    public String name;

    public int payGate;

    public String desc;

    public int orderNum;

    public int available;

    public void parse(JSONObject jobj) throws Exception {

        // A null object returns at once and leaves every field untouched.
        if (jobj == null)
            return;

        if (jobj.has("payGate") && !jobj.isNull("payGate")) {
            // getInt throws when the value cannot be read as an int, for example a non-numeric
            // string, and parse passes that to its caller.
            payGate = jobj.getInt("payGate");
            switch (payGate) {
                case 3:
                    name = "银联支付";
                    desc = "储蓄卡支付需开通无卡支付功能";
                    break;
                case 4:
                    name = "连连支付";
                    desc = "较大额充值";
                    break;
                default:

                    break;
            }
        }

        if (jobj.has("orderNum") && !jobj.isNull("orderNum"))
            orderNum = jobj.getInt("orderNum");

        if (jobj.has("available") && !jobj.isNull("available"))
            available = jobj.getInt("available");
    }

}
