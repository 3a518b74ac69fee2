/*
 * Holds a set of id, time, rate and amount values as public fields and fills them from a JSON
 * object in parse. Callers can also read or write the fields directly, since no other code in the
 * class touches them.
 */
package com.belrarel.client.model;

import org.json.JSONObject;

public class ReservationDetail {
    public long id;
    public int productType;
    public int month;
    public String insterest;
    public double awardInsterest;
    public int gainsProcess;
    public long orderTime;
    public long investTime;
    public long cancelTime;
    public long expectTime;
    public long invalidTime;
    public int rank;
    public double exitFeeRate;
    public double amount;
    public double redBagMoney;
    public String issue;
    /**
     * Copies each key only when it is present and not JSON null. Otherwise the field keeps its
     * previous value, which is 0 or null on a new object but a leftover value if the object is
     * reused. For {"id":7,"month":null}, only id becomes 7. A value that cannot be converted, such
     * as "abc" for amount, makes the getter throw JSONException after the earlier fields are
     * already set. A null object returns without changes.
     */
    public void parse(JSONObject jobj) throws Exception {
        if(null == jobj)
            return;
        if(jobj.has("id") && !jobj.isNull("id"))
            id = jobj.getLong("id");
        if(jobj.has("productType") && !jobj.isNull("productType"))
            productType = jobj.getInt("productType");
        if(jobj.has("month") && !jobj.isNull("month"))
            month = jobj.getInt("month");
        // Read as a string, so a numeric value arrives as its text, while awardInsterest below is
        // read as a double.
        if(jobj.has("insterest") && !jobj.isNull("insterest"))
            insterest = jobj.getString("insterest");
        if(jobj.has("awardInsterest") && !jobj.isNull("awardInsterest"))
            awardInsterest = jobj.getDouble("awardInsterest");
        if(jobj.has("gainsProcess") && !jobj.isNull("gainsProcess"))
            gainsProcess = jobj.getInt("gainsProcess");
        if(jobj.has("orderTime") && !jobj.isNull("orderTime"))
            orderTime = jobj.getLong("orderTime");
        if(jobj.has("investTime") && !jobj.isNull("investTime"))
            investTime = jobj.getLong("investTime");
        if(jobj.has("cancelTime") && !jobj.isNull("cancelTime"))
            cancelTime = jobj.getLong("cancelTime");
        if(jobj.has("expectTime") && !jobj.isNull("expectTime"))
            expectTime = jobj.getLong("expectTime");
        if(jobj.has("invalidTime") && !jobj.isNull("invalidTime"))
            invalidTime = jobj.getLong("invalidTime");
        if(jobj.has("rank") && !jobj.isNull("rank"))
            rank = jobj.getInt("rank");
        if(jobj.has("exitFeeRate") && !jobj.isNull("exitFeeRate"))
            exitFeeRate = jobj.getDouble("exitFeeRate");
        if(jobj.has("amount") && !jobj.isNull("amount"))
            amount = jobj.getDouble("amount");
        if(jobj.has("redBagMoney") && !jobj.isNull("redBagMoney"))
            redBagMoney = jobj.getDouble("redBagMoney");
        if(jobj.has("issue") && !jobj.isNull("issue"))
            issue = jobj.getString("issue");
    }
}
