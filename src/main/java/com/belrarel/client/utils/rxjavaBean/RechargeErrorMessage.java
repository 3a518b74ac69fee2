package com.belrarel.client.utils.rxjavaBean;

/**
 * A payment channel's failure, sent on RxBus to the recharge screen; changel names the channel
 * (4 = LianLian).
 */
public class RechargeErrorMessage {
    public int changel;
    private String code;
    private String msg;

    public RechargeErrorMessage(int changel) {
        this.changel = changel;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
