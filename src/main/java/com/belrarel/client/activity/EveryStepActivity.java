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
 * 版本描述 (AboutBelrarelActivity "versionDescLayout"): shows the installed version. The caller
 * passes nothing and the tree has no request for a version history, so the page is built from
 * the app itself.
 */
public class EveryStepActivity extends BaseActivity {

    public static void startToActivity(Activity activity) {
        Util.xStartActivityByLeftIn(activity, EveryStepActivity.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_every_step);
        bindViews();
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.back).setOnClickListener(this);
        TextView mVersionName = (TextView) findViewById(R.id.versionName);
        // The app's name, "V" and the installed version name, as on the about page.
        mVersionName.setText(getString(R.string.app_name) + "V" + Util.getVersionName());
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.back:
                backUpByRightOut();
                break;
        }
    }
}
