/*
 * Starts a countdown to a product's opening if it has not yet opened. The server-side open time is
 * first converted to the phone's clock. The countdown is kept so that it can be cancelled later.
 */
package com.belrarel.client.utils.detail;

import com.belrarel.client.utils.CountDownUpdateImpl;
import com.belrarel.client.utils.CountDownUtils;
import com.belrarel.client.utils.ProductDiffTimerUtils;

public class DetailHelper {
    public static final int SUBJECT_CAN_JOIN = 2;   //可以参与
    public static final int SUBJECT_IS_RESERVATION = 3;//是否预约
    private CountDownUtils countDownUtils;


    /**
     * @param openTime  后台传来的开标时间
     * @desc 按照开标时间，设置按钮状态
     */
    public void setButtonState(long openTime, long serverTime, long phoneSystemTime, CountDownUpdateImpl countDownUpdateImpi) {
        if (!ProductDiffTimerUtils.itHasAlreadyBeanStarted(openTime, serverTime, phoneSystemTime)) {
            long diffOfServiceTimeAndPhoneTime = ProductDiffTimerUtils.diffOfServiceTimeAndPhoneTime(serverTime, phoneSystemTime);
            // Shifts the open time by the server-to-phone offset: with openTime 10000 and an
            // offset of 2000, the countdown targets 8000 on the phone clock.
            long phoneOpenTime = openTime - diffOfServiceTimeAndPhoneTime;
            //添加倒计时
            starCountDownUtils(phoneOpenTime, phoneSystemTime, countDownUpdateImpi);
        }
    }


    public void starCountDownUtils(long phoneOpenTime, long phoneSystemTime, CountDownUpdateImpl countDownUpdateImpi) {
        // Each call replaces the reference that cancelCountDown uses.
        countDownUtils = new CountDownUtils(phoneOpenTime, phoneSystemTime, countDownUpdateImpi);
    }

    /**
     * Does nothing if no countdown was ever started, for example when the product had already
     * opened.
     */
    public void cancelCountDown() {
        if (countDownUtils != null) {
            countDownUtils.cancel();
        }
    }
}
