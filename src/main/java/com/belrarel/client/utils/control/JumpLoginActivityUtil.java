/*
 * Singleton that opens the login page through a LoginControlBase chosen by a numeric flag, and
 * remembers which activity asked and with which flag. startToLogin records that pair in jumpMap
 * and then delegates the launch. toActivity later reads the record, acts on it and returns a
 * result code. putActivity and setValue clear the map first, so it holds at most one entry and the
 * last request wins.
 */
package com.belrarel.client.utils.control;

import android.app.Activity;
import android.os.Bundle;

import com.belrarel.client.AppData;
import com.belrarel.client.activity.MainActivityGroup;
import com.belrarel.client.utils.ActivityUrlObj;
import com.belrarel.client.utils.JumpPopH5Util;
import com.belrarel.client.utils.RxBus;
import com.belrarel.client.utils.rxjavaBean.LoginBean;
import com.gartario.libs.xutil.ThreadUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @desc 单例
 */
public class JumpLoginActivityUtil {
    public Map<Activity, Integer> jumpMap = new HashMap<Activity, Integer>();
    /**
     * volatile so that the double-checked locking in getActivityUtil cannot hand out a partly
     * built instance.
     */
    private static volatile JumpLoginActivityUtil activityUtil = null;

    private JumpLoginActivityUtil() {
    }

    public static JumpLoginActivityUtil getActivityUtil() {
        if (activityUtil == null) {
            synchronized (JumpLoginActivityUtil.class) {
                if (activityUtil == null) {
                    activityUtil = new JumpLoginActivityUtil();
                }
            }
        }
        return activityUtil;
    }

    /**
     * @desc 记录发起跳转的页面及其标志，只保留最后一个
     */
    public JumpLoginActivityUtil putActivity(Activity activity, Integer jump) {
        // Clearing first keeps only the latest request; a null activity or flag leaves the map
        // empty, and toActivity then returns -1.
        jumpMap.clear();
        if (activity != null && jump != null) {
            jumpMap.put(activity, jump);
        }
        return this;
    }

    public void startToLogin(int flag, Activity activity) {
        startToLogin(flag, activity, null);
    }

    /**
     * @param flag     决定登录页打开方式及登录后去向的标志
     * @param activity 发起跳转的页面
     * @param bundle   标志为101时传给登录页的附加参数
     */

    public void startToLogin(int flag, Activity activity, Bundle bundle) {
        // The flag is recorded before the launch so that toActivity can act on it afterwards.
        putActivity(activity, flag);
        LoginControlBase control = null;
        switch (flag) {
            case 109:
                control = new JumpToRegister();
                break;
            case 100:
                control = new BackActivityJumpLogin();
                break;
            case 101:
                control = new JumpToMainAfterLogin(bundle);
                break;
            case 102:
                control = new JumpToAssetsAfterLogin();
                break;
            case 111:
                // Flag 111 uses the same launch as 100, but the login page receives isLogin as
                // true.
                control = new BackActivityJumpLogin();
                control.isLogin = true;
                break;
            case 112:
                control = new BackActivityJumpLogin();
                break;
            case 107:
                control = new JumpToResultFinishAfterLogin();
                break;
            // Every other flag takes this branch, 108 and 110 included, though toActivity handles
            // those two separately.
            default:
                control = new JumpToNomalAfterLogin();
                break;
        }
        control.startActivity(activity);
    }

    /**
     * Unlike putActivity, this stores the pair without null checks.
     */
    public void setValue(Activity activity, Integer actionValue) {
        if (jumpMap != null) {
            jumpMap.clear();
            jumpMap.put(activity, actionValue);
        }

    }

    /**
     * @param activity
     * @return -1----没有记录
     * 0----没有匹配的标志
     * 1----回到首页
     * 2----标志为108
     * 3----结果页,销毁两个页面
     * 4----跳到我的资产
     * 5----关闭登录页
     * 6----新手活动没有链接
     */
    public int toActivity(Activity activity) {
        if (null == jumpMap || jumpMap.isEmpty())
            return -1;
        // With at most one entry the loop runs once; a matched flag returns at once and leaves the
        // record in place.
        for (Iterator<Map.Entry<Activity, Integer>> iterator = jumpMap.entrySet()
                .iterator(); iterator.hasNext(); ) {
            Map.Entry<Activity, Integer> entry = iterator.next();
            Activity activityKey = entry.getKey();
            Integer entryValue = entry.getValue();
            if (101 == entryValue) {
                MainActivityGroup.startToActivity(activityKey);
                return 1;
            } else if (108 == entryValue) {
                return 2;
            } else if (107 == entryValue) {
                // Flag 107 finishes both the activity passed here and the activity that asked for
                // login.
                activity.finish();
                activityKey.finish();
                return 3;
            } else if (102 == entryValue) {
                ThreadUtil.sendMessage(100034);
                return 4;
            } else if (100 == entryValue) {
                return 5;
            } else if (110 == entryValue) {
                RxBus.getInstance().send(new LoginBean());
                // AppData.obj is read and cast to ActivityUrlObj; if it is null the result is 6,
                // otherwise whatever startNewInvestorH5 returns.
                ActivityUrlObj activityUrlObj = (ActivityUrlObj) AppData.obj.get();
                if(activityUrlObj!=null) {
                    JumpPopH5Util jumpPopuH5Util = new JumpPopH5Util();
                    return jumpPopuH5Util.startNewInvestorH5(activity);
                }else{
                    return 6;
                }
            }

        }
        // This point is reached only when the flag matched no case, for example 111 or 112 from
        // startToLogin; the record is dropped and 0 is returned.
        jumpMap.clear();
        return 0;
    }


}
