/*
 * Opens LoginOrRegistActivity with the caller's bundle plus isLogin and flag 101, using a
 * slide-left transition.
 */
package com.belrarel.client.utils.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrarel.client.R;
import com.belrarel.client.activity.LoginOrRegistActivity;

public class JumpToMainAfterLogin extends LoginControlBase {
    private Bundle bundle;

    public JumpToMainAfterLogin(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void startActivity(Activity activity) {
        Intent it = new Intent(activity, LoginOrRegistActivity.class);
        // A null bundle, as passed by the two-argument startToLogin, is replaced by a new empty
        // one.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // When the caller gave a bundle, these extras are written into that same bundle.
        bundle.putBoolean("isLogin", isLogin);
        bundle.putInt("flag", 101);
        it.setFlags(101);
        it.putExtras(bundle);
        activity.startActivity(it);
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
