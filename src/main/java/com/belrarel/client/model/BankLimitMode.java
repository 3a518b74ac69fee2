/*
 * Plain holder for one bank's display data: an English name, a name, a card point text and an icon
 * URL. Values are set and read through accessors with no checks, and unset fields stay null.
 */
package com.belrarel.client.model;

public class BankLimitMode {

    private String bankEname;
    private String bankName;
    private String cardPoint;
    private String bankIconUrl;

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }

    public void setBankEname(String bankEname) {
        this.bankEname = bankEname;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardPoint(String cardPoint) {
        this.cardPoint = cardPoint;
    }

    public String getBankEname() {
        return bankEname;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardPoint() {
        return cardPoint;
    }
}
