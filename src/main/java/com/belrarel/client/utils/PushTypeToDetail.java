/*
 * Turns a tapped push message into navigation or in-app events, chosen by the message's numeric
 * type. Each call logs and records the click first. The switch then opens an activity, notifies a
 * PushDialogTypeCallBack, posts an event on RxBus, or does several of these. The callback is used
 * only when fromTyle is 1 and the callback is non-null, as isCanSetCurrentItem decides. The
 * three-argument overload passes null, so it always takes the no-callback paths.
 */
package com.belrarel.client.utils;

import android.app.Activity;
import android.os.Bundle;

import com.belrarel.client.activity.AboutBelrarelActivity;
import com.belrarel.client.activity.AssetsDepositDetailActivity;
import com.belrarel.client.activity.AssetsLoveInvestActivity;
import com.belrarel.client.activity.AssetsUSCDetailActivity;
import com.belrarel.client.activity.H5TransitionActivity;
import com.belrarel.client.activity.MainActivityGroup;
import com.belrarel.client.activity.PushDialogTypeCallBack;
import com.belrarel.client.activity.SettingsActivity;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.BelrarelPushMessage;
import com.belrarel.client.utils.rxjavaBean.PushLiCaiBean;
import com.belrarel.client.utils.rxjavaBean.RedExpireBean;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

public class PushTypeToDetail {


    /**
     * 处理点击push，不带回调
     */
    public static void setPushType(Activity activity, int fromTyle, BelrarelPushMessage pushMessage) {
        setPushType(activity, fromTyle, pushMessage, null);
    }

    /**
     * 根据push类型跳转；fromTyle为1且有回调时，先通知回调
     */
    public static void setPushType(Activity activity, int fromTyle, BelrarelPushMessage bean,
                                   PushDialogTypeCallBack pushDialogTypeCallBack) {
        XLog.iTag("Push", "尼玛，进来了么-----startActivity" + bean.getMsg_id());
        MaiDianHelper.M_060000(activity, "点击push", bean.getMsg_id());
        // Types not handled below, for example 3, 6 or 13, only log and record the click.
        switch (bean.getType()) {
            case 1:
                // With the callback, type 1 reports 4 and opens AboutBelrarelActivity. Without it,
                // the same message opens SettingsActivity.
                if (isCanSetCurrentItem(fromTyle, pushDialogTypeCallBack)) {
                    pushDialogTypeCallBack.ToPushH5(4);
                    AboutBelrarelActivity.startToActivity(activity, bean);
                } else {
                    SettingsActivity.startToActivity(activity, bean);
                }
                break;
            // 进入h5活动
            case 2:
                if (isCanSetCurrentItem(fromTyle, pushDialogTypeCallBack)) {
                    pushDialogTypeCallBack.ToPushH5(1);
                }
                // The H5 page opens whether or not the callback was notified. Util.getString is
                // applied to the url and title before they go into the model.
                BelrarelPublicModel bean2 = new BelrarelPublicModel();
                bean2.setDetailUrl(Util.getString(bean.getUrl()));
                bean2.setH5PageType(500);
                bean2.setColumnTitle(Util.getString(bean.getTitle()));
                bean2.setTitle(Util.getString(bean.getTitle()));
                H5TransitionActivity.startToActivity(activity, bean2);
                break;
            // 进入定期计划详情
            case 4:
                if (isCanSetCurrentItem(fromTyle, pushDialogTypeCallBack)) {
                    pushDialogTypeCallBack.ToPushH5(3);
                }
                AssetsDepositDetailActivity.startToActivity(activity, bean.getPlanId(), bean.getSid(), AssetsDepositDetailActivity.class);
                break;
            // 理财详情页
            case 5:
                if (isCanSetCurrentItem(fromTyle, pushDialogTypeCallBack)) {
                    pushDialogTypeCallBack.ToPushH5(3);
                }
                AssetsUSCDetailActivity.startToActivity(activity, bean.getLoanId(), bean.getSid(), 0, -1);
                break;
            // 进入理财
            case 7:
                // Here the callback replaces navigation. With it, only code 2 is reported. Without
                // it, the main activity group starts and a PushLiCaiBean is posted for
                // subscribers.
                if (isCanSetCurrentItem(fromTyle, pushDialogTypeCallBack)) {
                    pushDialogTypeCallBack.ToPushH5(2);
                } else {
                    Util.xStartActivity(activity, MainActivityGroup.class);
                    RxBus.getInstance().send(new PushLiCaiBean());
                }
                break;
            // 进入活动推广内容
            case 8:
                if (isCanSetCurrentItem(fromTyle, pushDialogTypeCallBack)) {
                    pushDialogTypeCallBack.ToPushH5(1);
                    // The argument order puts the share content in the title slot and the message
                    // title in shareTitle, so the page heading is the share content in both
                    // branches.
                    H5TransitionActivity.startToActivity(activity,
                            createPushdata(Util.getString(bean.getUrl()), 501,
                                    Util.getString(bean.getShareContent()), Util.getString(bean.getTitle()),
                                    Util.getString(bean.getShareContent()), Util.getString(bean.getShareIcon())));

                } else {
                    BelrarelPublicModel bean3 = new BelrarelPublicModel();
                    // Unlike the callback branch, the url is set without Util.getString and no
                    // share fields are filled.
                    bean3.setDetailUrl(bean.getUrl());
                    bean3.setH5PageType(501);
                    bean3.setColumnTitle(Util.getString(bean.getShareContent()));
                    bean3.setTitle(Util.getString(bean.getShareContent()));
                    H5TransitionActivity.startToActivity(activity, bean3);
                }

                break;
            case 9:
                // Types 9 and 11 only notify the callback, so without one they do nothing beyond
                // logging.
                if (isCanSetCurrentItem(fromTyle, pushDialogTypeCallBack)) {
                    pushDialogTypeCallBack.ToPushH5(2);
                }
                break;
            // 进入爱心标
            case 10:
                if (isCanSetCurrentItem(fromTyle, pushDialogTypeCallBack)) {
                    pushDialogTypeCallBack.ToPushH5(3);
                }
                AssetsLoveInvestActivity.startToActivity(activity);
                break;
            case 11:
                if (isCanSetCurrentItem(fromTyle, pushDialogTypeCallBack)) {
                    pushDialogTypeCallBack.ToPushH5(1);
                }
                break;
            //优惠券过期
            case 12:
                // These events go to RxBus regardless of fromTyle or the callback: 12 posts
                // RedExpireBean(0) and 14 posts RedExpireBean(1).
                RxBus.getInstance().send(new RedExpireBean(0));
                break;
            case 14:
                RxBus.getInstance().send(new RedExpireBean(1));
                break;
            case 15:
                ThreadUtil.sendMessage(100036, 1);
                break;

        }
    }

    /**
     * True only for fromTyle 1 with a non-null callback, which also keeps every callback call
     * above from running on null.
     */
    private static boolean isCanSetCurrentItem(int typeFrom, PushDialogTypeCallBack pushDialogTypeCallBack) {
        return (typeFrom == 1 && pushDialogTypeCallBack != null);
    }

    /**
     * 新建一个push data 通过Bundle
     */
    public static Bundle createPushdata(String url, int columnType, String title, String shareTitle,
                                        String shareContent, String shareIcon) {
        // title fills both the column title and the page title. The model is stored under the key
        // "data", which the receiver has to read.
        BelrarelPublicModel bean = new BelrarelPublicModel();
        bean.setDetailUrl(url);
        bean.setH5PageType(columnType);
        bean.setColumnTitle(title);
        bean.setShareTitle(shareTitle);
        bean.setShareIcon(shareIcon);
        bean.setShareContent(shareContent);
        bean.setTitle(title);
        Bundle b5 = new Bundle();
        b5.putSerializable("data", bean);
        return b5;
    }
}
