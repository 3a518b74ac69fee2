package com.belrarel.client.utils;

/**
 * Page-type codes passed to setH5PageType. All values are distinct; a new constant reusing one
 * could not be told apart from the existing one.
 */
public class H5Type {

    /**
     * 第一组
     */
    public static final int REGIST_AGREEMENT = 1;//注册协议
    public static final int MEDIA_REPORT = 700;//媒体动态
    public static final int HD = 500;//活动
    public static final int BELRAREL_LICAI = 600;//爱钱进理财活动
    public static final int INTRODUCTION = 800;//平台介绍
    public static final int SAFE = 801;//安全保障
    public static final int PUSH_HD = 501;//push活动
    public static final int HuoQi = 502;
    /**
     * 第二组
     */
    public static final int PRODUCT_LCIAI = 403;// 跳转到直投详情的理财产品列表的链接

    /**
     * 第三组
     */
    public static final int IYT_REWARD = 100;//集得宝活动
    public static final int IYT_PROTOCOL = 101;//集得宝详情(爱月投)

    public static final int IYT_AGREEMENT = 102;//集得宝协议详情
    public static final int IYT_QUESTION = 103;//集得宝常见问题

    /**
     * 第四组
     */
    public static final int ZCB_REWARD = 200;//活期活动
    /**
     * Also used for the plan agreement and the loan agreement in JumpToAgreementUtil, which differ
     * there only by title and type.
     */
    public static final int ZCB_PROTOCOL = 201;//活期详情（存储宝）
    public static final int ZCB_AGREEMENT = 202;//活期协议详情
    public static final int ZCB_ADDBOOKING_PROTOCOL = 203;//存储宝加入协议
    public static final int QUESTIONS = 204;// 存储宝常见问题

    /**
     * 第五组
     */
    public static final int LQT_PROTOCOL = 300;//零钱通详情
    public static final int LQT_AGREEMENT = 301;//零钱通协议

    /**
     * 第六组
     */
    public static final int ZQ_PROTOCOL = 400;//爱钱进债权详情
    public static final int ZQ_AGREEMENT = 401;//爱钱进债权购买协议

    /**
     * 第七组
     */
    public static final int KQ_PROTOCOL = 402;//爱期盈详情
    /**
     * Set by JumpPopH5Util.startNewInvestorH5 for the pending H5 page it opens.
     */
    public static final int COUPON_SUCCESS = 1200;// 首次投资成功跳转到的H5
    public static final int IHB_PROTOCOL = 1100; // i活宝协议
    public static final int IHB_AGREE = 1300; // i活宝权益说明协议

    /** 第九组
     * 随机图H5活动页
     */
    public static final int OTHER = 1000; //其他

    /** 第十二组
     *  存管二期 存钱有保障
     */
    public static final int SAVE_BAOZHANG = 404;//存钱有保障

    public static final int PAY_EXPLAIN = 911;// 支付说明
    public static final int RED_ACTION_URL = 912;// 红包活动


    //----------------------设置模块的流程----------------
    public static final int SET_JIESHI = 900; // 设置-大额借款介绍
    public static final int SET_ONLINESERVICE = 901; //在线客服

    public static final int RULES = 910; //红包百科

    public static final int START_TO_DEPOSITE = 1500; // 存管入口页面
    public static final int TAB_H5_ACTION = 1400;// 其它导航页面H5地址
}
