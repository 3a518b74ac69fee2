/*
 * An optional callback that RechargeLibsHelper calls when a UnionPay message has an empty tn.
 */
package com.belrarel.client.recharge;

public interface RechargeRusultErrorImp {
    public void resultError();
}
