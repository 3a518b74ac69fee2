/*
 * Result page shown after an e-mail address has been bound. It reads the address from the "email"
 * extra and displays it. Both its buttons simply close the page with the right-slide transition.
 * Nothing is sent to the server from here.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.utils.Util;

/**
 * @Title:绑定邮箱结果: BindMailActivity opens it after C3000/M3027 accepted the address; it tells
 * the user that a verification mail went to that address ("email" extra).
 */
public class BindMailResultActivity extends BaseActivity {

    /**
     * Null when the page is opened without extras or without the "email" key.
     */
    private String mEmail;

    /**
     * The "email" key written here must match the key onCreate reads, or the page shows an empty
     * address.
     */
    public static void startToActivity(Activity mActivity, String email) {
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        Util.xStartActivityByLeftIn(mActivity, BindMailResultActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mail_result);
        // getExtras is null when no bundle was passed, and in that case mEmail stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mEmail = bundle.getString("email");
        }
        // Called after setContentView because bindViews looks up views in that layout.
        bindViews();
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        TextView mMailTv = (TextView) findViewById(R.id.mailTv);
        // A null address is shown as an empty string, so the TextView never displays "null".
        mMailTv.setText(mEmail == null ? "" : mEmail);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.back:
            // Back and submit fall through to the same exit; the confirm button only leaves the
            // page.
            case R.id.submit:
                backUpByRightOut();
                break;
        }
    }
}
