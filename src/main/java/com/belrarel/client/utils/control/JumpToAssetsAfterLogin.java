/*
 * Opens LoginOrRegistActivity with the isLogin extra, single-top intent flags and a slide-left
 * transition; it adds no "flag" extra.
 */
package com.belrarel.client.utils.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrarel.client.R;
import com.belrarel.client.activity.LoginOrRegistActivity;

/**
 * @desc 我的资产
 *
 */
public class JumpToAssetsAfterLogin extends LoginControlBase {

    @Override
    public void startActivity(Activity activity) {
        Intent it = new Intent(activity, LoginOrRegistActivity.class);
        it.setFlags(102);
        Bundle bundle = new Bundle();
        // This is always false here, since startToLogin sets isLogin only for flag 111.
        bundle.putBoolean("isLogin", isLogin);
        it.putExtras(bundle);
        // 替换之前设置的标志，登录页已在栈顶时复用它
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(it);
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }


}
