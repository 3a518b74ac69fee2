/*
 * Opens LoginOrRegistActivity with only the isLogin extra and default intent flags, sliding left;
 * the follow-up for flag 107 is done in JumpLoginActivityUtil.toActivity.
 */
package com.belrarel.client.utils.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrarel.client.R;
import com.belrarel.client.activity.LoginOrRegistActivity;

public class JumpToResultFinishAfterLogin extends LoginControlBase {

    @Override
    public void startActivity(Activity activity) {
        Intent it = new Intent(activity, LoginOrRegistActivity.class);
        Bundle b = new Bundle();
        b.putBoolean("isLogin", isLogin);
        it.putExtras(b);
        activity.startActivity(it);
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
