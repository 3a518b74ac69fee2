/*
 * Shows an about screen with the app version and three tappable rows, and runs the app's update
 * check. The static starters open it with a left-in transition. onCreate inflates the layout and
 * routes every clickable view to onClick, while onResume builds a fresh update manager and runs a
 * non-forced check. onClick branches by view id to go back, run a check the user asked for, or
 * open the screens behind the feedback and version-description rows.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.model.BelrarelPushMessage;
import com.belrarel.client.utils.Util;

public class AboutBelrarelActivity extends BaseActivity {

    /**
     * Set only in onResume, so the update branch of onClick uses the manager made by the latest
     * resume.
     */
    private UpdateAppManager updateManager;

    public static void startToActivity(Activity activity) {
        Util.xStartActivityByLeftIn(activity, AboutBelrarelActivity.class, null);
    }

    /**
     * Works like the one-argument starter but also puts the push message in the extras under the
     * key "data".
     */
    public static void startToActivity(Activity activity, BelrarelPushMessage pushBean) {
        Bundle paramBundle = new Bundle();
        paramBundle.putSerializable("data", pushBean);
        Util.xStartActivityByLeftIn(activity, AboutBelrarelActivity.class, paramBundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_belrarel);
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new manager is built on every resume, so it exists before any user click can reach the
        // update branch of onClick.
        updateManager = new UpdateAppManager(mContext);
        // Passes false for the automatic check on each resume, where the update row passes true
        // for a check the user asked for.
        updateManager.checkUpdateInfo(false);
    }

    @Override
    protected void bindViews() {

        findViewById(R.id.back).setOnClickListener(this);

        TextView mVersionName = (TextView) findViewById(R.id.versionName);
        // The label is a fixed prefix ending in V, followed by the version name from Util, so
        // version 5.2.0 shows as that prefix plus 5.2.0.
        String versionName = "爱钱进V" + Util.getVersionName();
        mVersionName.setText(versionName);

        // 更新
        LinearLayout mUpdateLayout = (LinearLayout) findViewById(R.id.updateLayout);
        mUpdateLayout.setOnClickListener(this);

        // 意见及反馈
        LinearLayout mFeedbackLayout = (LinearLayout) findViewById(R.id.feedbackLayout);
        mFeedbackLayout.setOnClickListener(this);

        // 版本描述
        LinearLayout mVersionDescLayout = (LinearLayout) findViewById(R.id.versionDescLayout);
        mVersionDescLayout.setOnClickListener(this);

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Ids not listed here fall to default and do nothing.
        switch (v.getId()) {
            case R.id.back: // 返回
                backUpByRightOut();
                break;

            case R.id.updateLayout: // 更新
                updateManager.checkUpdateInfo(true);
                break;

            case R.id.feedbackLayout: // 意见及反馈
                FeedbackActivity.startToActivity(AboutBelrarelActivity.this);
                break;

            case R.id.versionDescLayout: // 版本描述
                EveryStepActivity.startToActivity(AboutBelrarelActivity.this);
                break;

            default:
                break;
        }

    }
}
