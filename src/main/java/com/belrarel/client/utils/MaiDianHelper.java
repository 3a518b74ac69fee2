package com.belrarel.client.utils;

import android.content.Context;

/**
 * Named tracking points. Each method records one behaviour event through AppStatisticsHelperUtil:
 * the digits of the method name are the page id, the arguments are the act, label and value.
 * Index arguments (which control, which row) are sent as the label.
 */
public class MaiDianHelper {

    private static void click(Context context, String pageId, String act, String lab, String val) {
        AppStatisticsHelperUtil.onClick(context, pageId, act, lab, val);
    }

    /* ---------------- 010000 首页 ---------------- */

    public static void M_010000_onClick(Context context, String act, String lab) {
        click(context, "010000", act, lab, "");
    }

    /* ---------------- 02xxxx 理财 ---------------- */

    /**
     * 整存宝+ list and product tab: the code tells the row or button apart.
     */
    public static void m_020001(Context context, int code) {
        click(context, "020001", "点击整存宝+", String.valueOf(code), "");
    }

    public static void m_020002(Context context) {
        click(context, "020002", "", "", "");
    }

    public static void m_020002(Context context, String act) {
        click(context, "020002", act, "", "");
    }

    public static void M_020010(Context context) {
        click(context, "020010", "点击加息图标", "", "");
    }

    /**
     * 实名认证: 1 name, 2 ID card, 3 confirm, 4 back, 5 phone.
     */
    public static void M_020014(Context context, int control) {
        click(context, "020014", "点击实名认证", String.valueOf(control), "");
    }

    /* ---------------- 03xxxx 资产 ---------------- */

    public static void M_030001(Context context) {
        click(context, "030001", "点击充值", "", "");
    }

    public static void M_030001(Context context, String act, String lab) {
        click(context, "030001", act, lab, "");
    }

    /**
     * The verified and withdraw-password flags (0 or 1) before recharge or withdraw.
     */
    public static void M_030001_val(Context context, int idVerified, int cashPassword) {
        click(context, "030001", "充值提现条件", String.valueOf(idVerified), String.valueOf(cashPassword));
    }

    public static void M_030002(Context context) {
        click(context, "030002", "点击充值金额输入框", "", "");
    }

    public static void M_030002(Context context, String act) {
        click(context, "030002", act, "", "");
    }

    public static void M_030002_submitToRecharge(Context context, String lab, String bankName) {
        click(context, "030002", "点击充值按钮", lab, bankName);
    }

    public static void M_030003(Context context) {
        click(context, "030003", "选择银行卡", "", "");
    }

    public static void M_030003_submitToRecharge(Context context, String lab, String bankName) {
        click(context, "030003", "点击充值按钮", lab, bankName);
    }

    public static void M_030004(Context context, String act) {
        click(context, "030004", act, "", "");
    }

    public static void M_030004(Context context, String act, String lab) {
        click(context, "030004", act, lab, "");
    }

    public static void m_030005(Context context, String act) {
        click(context, "030005", act, "", "");
    }

    public static void m_030005(Context context, String act, String lab, String val) {
        click(context, "030005", act, lab, val);
    }

    public static void m_030006(Context context, String act) {
        click(context, "030006", act, "", "");
    }

    /**
     * 购买结果: 1 red bag, 2 submit, 3 record, 4 action image.
     */
    public static void M_030007(Context context, int button) {
        click(context, "030007", "点击购买结果", String.valueOf(button), "");
    }

    public static void m_030009(Context context, String act) {
        click(context, "030009", act, "", "");
    }

    public static void m_030010(Context context, String act, String lab) {
        click(context, "030010", act, lab, "");
    }

    public static void M_030011(Context context, String act, String lab) {
        click(context, "030011", act, lab, "");
    }

    public static void M_030011(Context context, String act, String lab, String val) {
        click(context, "030011", act, lab, val);
    }

    public static void M_030012(Context context, String act, String lab, String val) {
        click(context, "030012", act, lab, val);
    }

    public static void M_030013(Context context, String act) {
        click(context, "030013", act, "", "");
    }

    public static void M_030013(Context context, String act, String lab) {
        click(context, "030013", act, lab, "");
    }

    public static void M_030013(Context context, String act, String lab, String val) {
        click(context, "030013", act, lab, val);
    }

    public static void M_030014(Context context, String act) {
        click(context, "030014", act, "", "");
    }

    public static void M_030017(Context context, String act) {
        click(context, "030017", act, "", "");
    }

    public static void M_030018(Context context) {
        click(context, "030018", "点击完成", "", "");
    }

    public static void M_030022(Context context) {
        click(context, "030022", "点击获取更高收益", "", "");
    }

    public static void M_030023(Context context, String act) {
        click(context, "030023", act, "", "");
    }

    public static void m_030026(Context context, String act) {
        click(context, "030026", act, "", "");
    }

    public static void m_030026(Context context, String act, String lab) {
        click(context, "030026", act, lab, "");
    }

    /* ---------------- 05xxxx 注册 / 引导 ---------------- */

    /**
     * 注册第二步: 1 code field, 2 get code, 5 submit, 6 back, 7 invite code entered, ...
     */
    public static void M_050002(Context context, int control) {
        click(context, "050002", "点击注册", String.valueOf(control), "");
    }

    /**
     * Leave-registration dialog: 1 leave, 2 stay.
     */
    public static void M_050003(Context context, int button) {
        click(context, "050003", "点击返回提示", String.valueOf(button), "");
    }

    public static void m_050008(Context context, String act) {
        click(context, "050008", act, "", "");
    }

    /* ---------------- 06xxxx push / 弹窗 ---------------- */

    /**
     * Push shown, clicked or closed; the label is the message id.
     */
    public static void M_060000(Context context, String act, String msgId) {
        AppStatisticsHelperUtil.onPush(context, "060000", act, msgId, "");
    }

    public static void M_060003(Context context, String act) {
        click(context, "060003", act, "", "");
    }

    public static void M_060004(Context context, String act) {
        click(context, "060004", act, "", "");
    }

    /**
     * A click inside an H5 popup: lab is the link kind, val the page address.
     */
    public static void M_060006(Context context, String lab, String url) {
        click(context, "060006", "点击弹窗", lab, url);
    }

    /* ---------------- 产品详情 ---------------- */

    public static void M_DP_Product(Context context, String pageId, String act, String lab) {
        click(context, pageId, act, lab, "");
    }

    /* ---------------- 91000 异常 ---------------- */

    /**
     * Public-key and decrypt failures.
     */
    public static void M_91000(Context context, String desc) {
        click(context, "91000", desc, "", "");
    }
}
