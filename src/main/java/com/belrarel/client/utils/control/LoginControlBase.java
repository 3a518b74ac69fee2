/*
 * Launch strategy for the login page; every subclass shown sends isLogin as an extra.
 */
package com.belrarel.client.utils.control;

import android.app.Activity;

public abstract class LoginControlBase {

    protected boolean isLogin = false;
    public abstract void startActivity(Activity activity);
}
