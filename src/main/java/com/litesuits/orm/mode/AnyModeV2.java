package com.litesuits.orm.mode;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * One user-behaviour event (AppStatisticsHelperUtil), kept in the LiteOrm table until it is sent.
 * fastjson writes it into the "list" of appStatistics/clickAction through its getters; the local
 * row id has no getter, so it is not sent.
 */
@Table("any_mode_v2")
public class AnyModeV2 {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    /** AppStatisticsHelper.USER_BEHAVIOR_DISPLAY ("1") or USER_BEHAVIOR_CLICK ("2"). */
    private String actionType;
    private String pageId;
    private String act;
    private String lab;
    private String val;
    private String netType;
    private String operator;
    private String ip;
    /** "yyyy-MM-dd HH:mm:ss" */
    private String actionTime;
    /** "yyyy-MM-dd HH:mm:ss" */
    private String exitTime;
    private long userId;

    /** For LiteOrm, which builds rows read back from the table. */
    private AnyModeV2() {
    }

    public AnyModeV2(String actionType, String pageId) {
        this.actionType = actionType;
        this.pageId = pageId;
    }

    public AnyModeV2(String actionType, String pageId, String act, String lab, String val) {
        this.actionType = actionType;
        this.pageId = pageId;
        this.act = act;
        this.lab = lab;
        this.val = val;
    }

    public String getActionType() {
        return actionType;
    }

    public String getPageId() {
        return pageId;
    }

    public String getAct() {
        return act;
    }

    public String getLab() {
        return lab;
    }

    public String getVal() {
        return val;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public String getExitTime() {
        return exitTime;
    }

    public void setExitTime(String exitTime) {
        this.exitTime = exitTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
