/*
 * Groups the coupon list with the rule link, a red-bag message and link, and share texts, all as
 * mutable fields set one by one.
 */
package com.belrarel.client.model;

import java.util.List;

/**
 * Body of the interest coupon reply (InterestResponse): the coupons plus the rule page and the
 * "get more" page.
 */
public class InterestBeanAll {
    // 加息券
    private List<InterestList> list;
    // 加息券规则
    private String ruleUrl;
    /**
     * redBagMsg and redBagUrl are separate fields; nothing here sets one when the other is set.
     */
    private String redBagMsg;
    private String redBagUrl;
    private String shareContent;
    private String shareIcon;

    /**
     * Only constructor; every field starts null.
     */
    public InterestBeanAll() {
    }

    /**
     * Returns the list object stored by setList, not a copy, and null until setList runs.
     */
    public List<InterestList> getList() {
        return list;
    }

    public void setList(List<InterestList> list) {
        this.list = list;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    public String getRedBagMsg() {
        return redBagMsg;
    }

    public void setRedBagMsg(String redBagMsg) {
        this.redBagMsg = redBagMsg;
    }

    public String getRedBagUrl() {
        return redBagUrl;
    }

    public void setRedBagUrl(String redBagUrl) {
        this.redBagUrl = redBagUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }
}
