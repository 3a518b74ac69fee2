/*
 * Shared integer and string codes. The 1000xx values and the small codes from 100 upward form
 * their own series, and the push-type codes run from 1 to 22 with gaps. Several groups reuse the
 * same small numbers, so a value has a meaning only within the group it is compared against.
 */
package com.belrarel.client.utils;

public class Constants {

    /**
     * Start and complete pairs take consecutive values, such as 100003 and 100004; the series is
     * not declared in numeric order, as 100019 and 100024 appear further down.
     */
    public static final int PmRefreshStart = 100003;
    public static final int PmRefreshComplete = 100004;
    public static final int DepositRefreshStart = 100005;
    public static final int DepositRefreshComplete = 100006;
    public static final int IYueTouRefreshStart = 100007;
    public static final int IYueTouRefreshComplete = 100008;
    public static final int UPDATE_ASSETS = 100009;
    public static final int GET_AUTHCODE = 100010;
    public static final int BUYGOON = 100011;
    public static final int MYACCOUNT_UPDATE = 100012;
    public static final int UPDATE_LICAI = 100013;
    public static final int TO_LICAI = 100014;
    public static final int DELETENEWSAPP = 100015;
    public static final int UPDATEIQIANJIN = 100016;
    public static final int ZqzrRefreshStart = 100017;
    public static final int ZqzrRefreshComplete = 100018;
    public static final int FINISH = 100020;
    public static final int UPDATE_POCKETMONEY = 100021;
    public static final int UPDATE_DEPOSIT = 100022;
    public static final int UPDATE_IYUETOU = 100023;
    public static final int UPDATE_DEPOSITDESC_TITLE = 100025;
    public static final int SETTING_UPDATE = 100024;
    public static final int DEPOSIT_EXIT = 100019;
    public static final int UPDATE_TAB_BELRAREL = 100026;
    public static final int UPDATE_TAB_LICAI = 100027;
    public static final int UPDATE_TAB_ASSETS = 100028;
    public static final int UPDATE_TAB_ACCOUNT = 100029;
    public static final int UPDATEDATA_JOINDEPOSITDETAIL_START = 100030;
    public static final int UPDATEDATA_JOINDEPOSITDETAIL_COMPLETE = 100031;
    public static final int TURNDEPOSIT = 100032;
    public static final int  TURNIQIANJIN= 100033;
    public static final int TURNASSETS = 100034;
    public static final int TURNPOCKETMONEY = 100035;
    public static final int TURNHB = 100036;
    public static final int TURNMYACCOUNT = 100037;
    public static final int TURNIYUETOU = 100038;
    public static final int MYCOUPON = 100039;
    public static final int MYPLUSCOUPONS = 100040;
    public static final int MYCOUPON_REFERSH_START = 100041;
    public static final int MYCOUPON_REFERSH_END = 100042;
    public static final int MYPLUSCOUPONS_REFERSH_START = 100043;
    public static final int MYPLUSCOUPONS_REFERSH_END = 100044;
    public static final int LICAI_CHECK_POS = 100045;

    /**
     * Shares the value 1 with channnelClose, pushAppUpdate, RECHARGE_PRODUCT_ZHENGCHUNBAO and
     * DEFUALT_BANK, so a single switch cannot use more than one of them as case labels.
     */
    public static final int the_same_tab_and_not_do_onResume = 1;
    /**
     * LOGOUT and LOGIN take 100001 and 100002, just below the block above, which starts at 100003.
     */
    public static final int LOGOUT = 100001;
    public static final int LOGIN = 100002;
    /**
     * Codes 100 to 113 are declared out of order: 109 follows 101, and 102 follows 109.
     */
    public static final int TURNTOBACK = 100;
    public static final int TURNTOMAIN = 101;
    public static final int TURNTOBACK_REGISTER = 109;
    public static final int TURNTOASSETS = 102;
    public static final int ShareSuccess = 103;
    public static final int ShareFail = 104;
    public static final int 	BUYRESULT	= 105;
    public static final int 	LOVE_INVERT_EXIT	= 106;
    public static final int	TURNTOBACK_SSETRESULT = 107;
    public static final int	FIND_PASSWORD = 108;
    public static final int REGISTER_JUMP = 110;
    public static final int TURNTOH5OfLOGIN = 111;
    public static final int TURNTOH5OfREGISTER = 112;
    public static final int START_ANIMATION = 113;
    public static final int FLAG_INVITE = 1011;
    public static final int FLAG_INTERACTION = 1012;
    public static final int FLAG_SHARE_REDBAG = 1013;
    /**
     * These suffixes are in the key-point list of AppStatisticsEnji, where matching is by
     * substring, so an action number with "_AR" also matches "_A".
     */
    public static final String PUSH_MESSAGE_ARRIVED= "_A";
    public static final String PUSH_MESSAGE_CLICK = "_C";
    public static final int CALL_BACK_FINISH=1000;
    public static final String PUSH_MESSAGE_ARRIVED_REFUSE = "_AR";
	//渠道关闭定时器任务
	public static final int channnelClose = 1;
	//推送app 升级
	public static final int pushAppUpdate = 1;
	//推送app运营
	public static final int pushAppAciton = 2;
	//推送计划 回款提醒 
	public static final int pushPlanreturn = 4;
	/**
	 * Push-type codes skip 3, 13 and 16 to 19, and pushAppUpdate shares 1 with channnelClose.
	 */
	public static final int pushLoanReturn = 5;
	public static final int pushLoanLoss = 6;
	public static final int pushLicai = 7;
	public static final int pushGonggao = 8;
	public static final int pushDepositAlert = 9;
	public static final int pushIyueTou = 10;
	public static final int pushXinShou = 11;
	public static final int pushRedExpire = 12;
	public static final int pushConponExpire = 14;
	public static final int pushIHuobaoTab = 15;

	/**
	 * A string key, not a numeric code, unlike the fields around it.
	 */
	public static final String buyLoandType="buyLoanType";
	public static final int pushRunningAlert = 20;
	public static final int pushOpenDialog = 21;
	//xiaomiOpenDialog
	public static final int pushOpenDialog_xiaomi = 22;
	
	/**
	 * Products take 1, 2, 3 and 5; DEFUALT_BANK also uses 1, and 4 is not used in this group.
	 */
	public static final int RECHARGE_PRODUCT_ZHENGCHUNBAO = 1;	//正春宝
	public static final int RECHARGE_PRODUCT_AIYUETOU = 2;		//爱约投
	public static final int RECHARGE_PRODUCT_LINGQIANTONG = 3;	//零钱通
	public static final int DEFUALT_BANK = 1;	//默认银行卡
	public static final int RECHARGE_PRODUCT_LINGCUNBAO = 5;	//零存宝
}
