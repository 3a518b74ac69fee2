/*
 * A mutable holder of quick-pay inputs. RechargeLibsHelper creates it lazily and passes it to the
 * quick-pay channel.
 */
package com.belrarel.client.recharge;

public class QuickPayDataBean {
    public String mCard;
    public long userBankId;
    public String money;
    public boolean userBuildCard;
}
