/*
 * Holds a user's profile: identity and contact strings, verification and permission flags stored
 * as int codes, red-packet amounts, banner messages and points details. The class extends
 * BaseModel and is filled either by the 29-argument constructor, whose parameters follow field
 * order, or by setters. Each accessor just stores or returns its field. userId is a primitive long
 * but is exposed as a boxed Long, so null handling matters at the constructor and setter boundary.
 */
package com.belrarel.client.model;

/**
 * @ClassName: UserInfo
 * @Description: 用户实体
 */
public class UserInfo extends BaseModel {
    
    
    // 用户id
    private long userId;
    // 用户名
    private String username;
    // 昵称
    private String nickname;
    // 邮箱
    private String email;
    // 手机
    private String mobile;
    // 身份证号
    private String idNo;
    // 真名
    private String realName;
    // 身份验证，0未验证，1已验证 
    private int idVerified;
    // 邮箱验证，0未验证，1已验证  
    private int emailVerified;
    // 是否买过理财
    private int isBuyPlan;
    // 投资权限 0：不允许 1：允许
    private int investPermission;
    // 提现密码   0：未设置  1：已设置
    private int cashPassword;
    // 新手 : 1，普通用户 : 2
    private int newInvestor;

    // 注册红包
    private double registerRedBag;
    // 邮箱红包
    private double emailRedBag;
    // 身份红包
    private double idNoRedBag;
    // 首次红包
    private double firstRedBag;
    
    // 个人资料完满度
    private int perfectStatus;
    // 可邀友人数
    private int inviteTotal;

    // 红包总额度
    private int redBagAllTotal;

    // 红包头部
    private String redBagMsg;
    
    // 计划头部
    private String planMsg;
    // 小时头部
    private String hourMsg;

    // 积分的多少
    private int integral = -1;
    // 积分的url
    private String integralUrl;    
    // 积分的msg
    private String integralMsg;
    // 新手之路活动URL
    private String activityUrl;
    //是否发送注册红包 0:未发送   1:已发送
    private int isSendRedbag;
    
    // 积分故事的背景图图标的url
    private String integralPic;

    
    /**
     * integral starts at -1 here, while every other number is 0 and every String is null.
     */
    public UserInfo() {

    }

    /**
     * userId is a Long that is unboxed into the primitive field, so passing null throws
     * NullPointerException on the first assignment. Every argument, integral included, replaces
     * its default, so -1 survives only through the no-arg constructor.
     */
    public UserInfo(Long userId, String username, String nickname, String email, String mobile,
                    String idNo, String realName, int idVerified, int emailVerified,
                    int isBuyPlan, int investPermission, int cashPassword, int newInvestor, double registerRedBag,
                    double emailRedBag, double idNoRedBag, double firstRedBag,
                    int perfectStatus, int inviteTotal,int redBagAllTotal,String redBagMsg,String planMsg,String hourMsg,
                    int integral, String integralUrl,String integralMsg,String activityUrl,int isSendRedbag,String integralPic) {
        this.userId = userId;
        this.username = username;
        this.nickname = nickname;
        this.email = email;
        this.mobile = mobile;
        this.idNo = idNo;
        this.realName = realName;
        this.idVerified = idVerified;
        this.emailVerified = emailVerified;
        this.isBuyPlan = isBuyPlan;
        this.investPermission = investPermission;
        this.cashPassword = cashPassword;
        this.newInvestor = newInvestor;
        this.registerRedBag = registerRedBag;
        this.emailRedBag = emailRedBag;
        this.idNoRedBag = idNoRedBag;
        this.firstRedBag = firstRedBag;
        this.perfectStatus = perfectStatus;
        this.inviteTotal = inviteTotal;
        this.redBagAllTotal = redBagAllTotal;
        this.redBagMsg = redBagMsg;
        
        this.planMsg = planMsg;
        this.hourMsg = hourMsg;
        this.integral = integral;
        this.integralUrl = integralUrl;
        this.integralMsg = integralMsg;
        this.activityUrl = activityUrl;
        this.isSendRedbag = isSendRedbag;
        
        this.integralPic = integralPic;
    }

    /**
     * Autoboxes the primitive field, so it never returns null. 0 comes back both when no id was
     * set and when 0 was stored.
     */
    public Long getUserId() {
        return userId;
    }

    /**
     * Unboxes its argument, so null throws NullPointerException. A call with a Long object picks
     * this overload, while a call with a primitive long picks the one further down.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Returns the stored int. Only 0 and 1 are described, but the setter accepts any value.
     */
    public int getIdVerified() {
        return idVerified;
    }

    public void setIdVerified(int idVerified) {
        this.idVerified = idVerified;
    }

    public int getEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(int emailVerified) {
        this.emailVerified = emailVerified;
    }

    public int getIsBuyPlan() {
        return isBuyPlan;
    }

    public void setIsBuyPlan(int isBuyPlan) {
        this.isBuyPlan = isBuyPlan;
    }

    public int getInvestPermission() {
        return investPermission;
    }

    public void setInvestPermission(int investPermission) {
        this.investPermission = investPermission;
    }

    /**
     * Holds a set or not-set code, not the password itself.
     */
    public int getCashPassword() {
        return cashPassword;
    }

    public void setCashPassword(int cashPassword) {
        this.cashPassword = cashPassword;
    }

    public int getNewInvestor() {
        return newInvestor;
    }

    public void setNewInvestor(int newInvestor) {
        this.newInvestor = newInvestor;
    }

    /**
     * The four red-packet amounts are doubles, while redBagAllTotal is an int. Adding them into
     * that total would cut any fraction, so 8.8 + 10 stored as int becomes 18.
     */
    public double getRegisterRedBag() {
        return registerRedBag;
    }

    public void setRegisterRedBag(double registerRedBag) {
        this.registerRedBag = registerRedBag;
    }

    public double getEmailRedBag() {
        return emailRedBag;
    }

    public void setEmailRedBag(double emailRedBag) {
        this.emailRedBag = emailRedBag;
    }

    public double getIdNoRedBag() {
        return idNoRedBag;
    }

    public void setIdNoRedBag(double idNoRedBag) {
        this.idNoRedBag = idNoRedBag;
    }

    public double getFirstRedBag() {
        return firstRedBag;
    }

    public void setFirstRedBag(double firstRedBag) {
        this.firstRedBag = firstRedBag;
    }

    public int getPerfectStatus() {
        return perfectStatus;
    }

    public void setPerfectStatus(int perfectStatus) {
        this.perfectStatus = perfectStatus;
    }

    public int getInviteTotal() {
        return inviteTotal;
    }

    public void setInviteTotal(int inviteTotal) {
        this.inviteTotal = inviteTotal;
    }

    /**
     * Stored independently of the four red-packet amounts. Nothing sums them into this field.
     */
    public int getRedBagAllTotal() {
        return redBagAllTotal;
    }

    public void setRedBagAllTotal(int redBagAllTotal) {
        this.redBagAllTotal = redBagAllTotal;
    }
    /**
     * Primitive overload writing the same field as setUserId(Long). For non-null values the two
     * behave the same.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getRedBagMsg() {
        return redBagMsg;
    }

    public void setRedBagMsg(String redBagMsg) {
        this.redBagMsg = redBagMsg;
    }

    public String getPlanMsg() {
        return planMsg;
    }

    public void setPlanMsg(String planMsg) {
        this.planMsg = planMsg;
    }

    public String getHourMsg() {
        return hourMsg;
    }

    public void setHourMsg(String hourMsg) {
        this.hourMsg = hourMsg;
    }

    /**
     * Returns -1 for an object made with the no-arg constructor that never had setIntegral called.
     */
    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getIntegralUrl() {
        return integralUrl;
    }

    public void setIntegralUrl(String integralUrl) {
        this.integralUrl = integralUrl;
    }

    public String getIntegralMsg() {
        return integralMsg;
    }

    public void setIntegralMsg(String integralMsg) {
        this.integralMsg = integralMsg;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    /**
     * Only 0 and 1 are described. The setter below stores any int.
     */
    public int getIsSendRedbag() {
        return isSendRedbag;
    }

    public void setIsSendRedbag(int isSendRedbag) {
        this.isSendRedbag = isSendRedbag;
    }

    /**
     * null until set, since this field has no initializer and is the last constructor argument.
     */
    public String getIntegralPic() {
        return integralPic;
    }

    public void setIntegralPic(String integralPic) {
        this.integralPic = integralPic;
    }
    
    
}
