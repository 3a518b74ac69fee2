/*
 * Static helpers for the withdrawal bank-card flow: a null-tolerant list size, a loop that
 * converts server bank records into client cards and appends them to a BindUserCard, and a lookup
 * that picks one bank from a list by name and number suffix. No state is kept between calls.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;

import com.belrarel.client.R;
import com.belrarel.client.model.BindUserCard;
import com.belrarel.client.model.UserBankCard;
import com.belrarel.client.model.UserBindBanksMode;
import com.belrarel.client.utils.Util;

import java.util.List;

/**
 * 提现修改银行卡 工厂类
 */

public class AssetsWinthDrawActivityFactory {

    // 选择银行
    public static void selectBankOnClck(Activity mContext, boolean isFastpay, int requestIntentCode, String ename, String code, String name) {
    }

    // 列表为空时返回0
    public static int getArrayListSize(List<UserBindBanksMode> list) {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    // 将服务端绑定的银行卡转换后加入用户卡列表
    public static void checkLianlianOrKaiqian(Context context, List<UserBindBanksMode> list, BindUserCard userBankList) throws Exception {
        // If either argument is null, the method returns without changing anything.
        if (userBankList == null || list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            UserBindBanksMode userBank = list.get(i);
            UserBankCard userSelectBank = new UserBankCard();
            // 数据转换
            UserBankCard clientBank = Util.copyServerToClient(context, userBank, userSelectBank);
            /** 添加 解绑 按钮 **/
            if (clientBank == null) {
                clientBank = new UserBankCard();
                clientBank.setBankName(context.getResources().getString(R.string.bankCancel));
                clientBank.setIconUrl("");
            }
            // The pay gate is taken from userSelectBank, the object handed to the conversion, not
            // from clientBank. It is overwritten on each pass, so the last record's value remains.
            userBankList.setPayGate(userSelectBank.getPayGate());
            userBankList.getBindCardList().add(clientBank);
        }
    }

    // 银联快捷支付
    public static UserBindBanksMode checkYinLianBank(UserBankCard userBank, List<UserBindBanksMode> list) {
        UserBindBanksMode matchedBank = null;
        boolean isExistDefaultBank = false;
        for (UserBindBanksMode tempBank : list) {
            // Matches when the card's ename equals the bank name and its code ends with the bank
            // number. For example, code "62220001234" matches bankNo "1234". The first match wins.
            if (userBank.getEname().equals(tempBank.getBankName()) && userBank.code.endsWith(tempBank.getBankNo())) {
                isExistDefaultBank = true;
                matchedBank = tempBank;
                break;
            }
        }
        if (!isExistDefaultBank) {
            // With no match, the last element is returned. An empty list makes list.get(-1) throw.
            matchedBank = list.get(list.size() - 1);
        }
        return matchedBank;
    }
}
