/*
 * Holds one subbranch string. It starts as an empty string, which the one-argument constructor or
 * the setter replaces, even with null.
 */
package com.belrarel.client.model;

/**
 * 银行卡查询实体
 */
public class SearchBank {
    public String subbranch = "";


    public SearchBank () {
    }

    public SearchBank (String subbranch) {
        this.subbranch = subbranch;
    }
    public String getSubbranch() {
        return subbranch;
    }

    public void setSubbranch(String subbranch) {
        this.subbranch = subbranch;
    }
}
