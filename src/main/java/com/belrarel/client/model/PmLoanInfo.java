/*
 * Holds a nickname, one map of identification texts and a list of grouped text maps; the setters
 * take the concrete HashMap and ArrayList types, and the collections pass in and out by reference.
 */
package com.belrarel.client.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Borrower information of a loan (C5000/M5003), filled by PmLoanInfoResponse. Every value is kept
 * as text.
 */
public class PmLoanInfo extends BaseModel {
    private String nickName;
    // 认证信息
    private HashMap<String, String> identifyInfo;
    // 分组的借款人信息
    private ArrayList<HashMap<String, String>> userInfoList;

    public PmLoanInfo() {
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public HashMap<String, String> getIdentifyInfo() {
        return identifyInfo;
    }

    public void setIdentifyInfo(HashMap<String, String> identifyInfo) {
        this.identifyInfo = identifyInfo;
    }

    /**
     * Returns the stored list itself, so edits by a caller change this object; it is null until
     * setUserInfoList runs.
     */
    public ArrayList<HashMap<String, String>> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(ArrayList<HashMap<String, String>> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
