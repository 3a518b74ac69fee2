package com.litesuits.orm.mode;

/**
 * One analytics event of the older recorder (AppStatisticsUtil/AppStatisticsEnji): its type code
 * (AppStatisticsEnji.START/PAGE/EVENT/PUSH/BACKGROUND) and its action number.
 */
public class AnyMode {
    private String actionType;
    private String actionNo;

    public AnyMode(String actionType, String actionNo) {
        this.actionType = actionType;
        this.actionNo = actionNo;
    }
}
