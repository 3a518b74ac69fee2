/*
 * Shows a 3x3 gesture-pattern screen that either unlocks the app with a stored pattern or records
 * a new one. On each resume it checks the login state, then bindViews picks unlock mode (a pattern
 * is stored and the intent flags are not 21) or setup mode, and registers the activity as the
 * view's listener. The view reports setup progress through onPatternState and unlock outcomes
 * through onPatternResult; these lead to saving, forwarding to other screens or finishing. Wrong
 * unlocks count down retry, and reaching zero forces a fresh login. mLockPattern carries a
 * previously stored pattern from bindViews to onKeyDown.
 */
package com.belrarel.client.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrarel.client.AppData;
import com.belrarel.client.MyApplication;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.utils.ErrorUtils;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.LockPatternUtils;
import com.belrarel.client.view.LockPatternView;
import com.belrarel.client.view.MyAlertDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import java.util.List;

public class GesturePasswordActivity extends BaseActivity implements LockPatternView.OnPatternListener {

    /**
     * Copy of the stored pattern, taken in setup mode before the lock is cleared, so that backing
     * out with intent flags 21 can write it back.
     */
    private String mLockPattern;

    /**
     * Preview dots indexed [row][column], matching [p.y][p.x] in updatePreviewViews; the array is
     * replaced in initPreviewViews.
     */
    private View[][] mPreviewViews = new View[3][3];
    private TextView mFooterText;

    private Animation mShakeAnim;

    private LockPatternView mLockPatternView;
    protected TextView mErrorTV;
    protected TextView mTitleText;

    /**
     * Unlock attempts left; verifyFail decrements it and shows the forced re-login dialog at zero.
     */
    private int retry = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesturepassword);
        overridePendingTransition(R.anim.hold, R.anim.fade);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A login status of -1 skips the lock entirely: user preferences are cleared and the main
        // screen opens instead.
        if (AppData.getLoginStatus() == -1) {
            XLog.d("排除登录错误--------GesturePasswordActivity.onResume--->");
            AppData.cleanUserPre();
            startActivity(new Intent(this, MainActivityGroup.class));
            finish();
        } else {
            // The flag is reset before the dialog is shown, so a later resume does not show the
            // exit dialog again; the login status is also set to -1.
            if (MyApplication.getInstance().isOtherLogin) {//被挤出后跳过来的，再改为正常状态,初始化主界面
                MyApplication.getInstance().isOtherLogin = false;
                XLog.d(this+"排除登录错误-----onResume------>  -1");
                AppData.setLoginStatus(-1);
                ErrorUtils.showExitDialog(mContext);
                ThreadUtil.sendMessage(100001);
            }
            // Runs on every resume rather than in onCreate, so the mode choice is made again each
            // time the screen comes back.
            bindViews();
            initPreviewViews();
        }
    }

    @Override
    protected void bindViews() {
        mShakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_x);
        LinearLayout mPreviewLayout = (LinearLayout) findViewById(R.id.gesturepwd_setting_preview_layout);
        RelativeLayout mWelcomeLayout = (RelativeLayout) findViewById(R.id.gesture_welcome_layout);
        mLockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_lockview);
        mErrorTV = (TextView) findViewById(R.id.gesturepwd_text);
        mTitleText = (TextView) findViewById(R.id.gesture_title);
        TextView mWelcomeText = (TextView) findViewById(R.id.gesture_welcome);
        TextView mTimeDateText = (TextView) findViewById(R.id.gesture_time_day);
        TextView mTimeMonthText = (TextView) findViewById(R.id.gesture_time_month);
        TextView mTimeWeekText = (TextView) findViewById(R.id.gesture_time_week);
        mLockPatternView.setTactileFeedbackEnabled(true);
        mLockPatternView.setPracticeMode(true);
        mLockPatternView.invalidate();
        // The path is made transparent only when AppData.isShowHide is set and the intent flags
        // are not 21.
        mLockPatternView.setPathTransparent(AppData.isShowHide.get() && getIntent().getFlags() != 21);
        mFooterText = (TextView) findViewById(R.id.reset_btn);
        mFooterText.setOnClickListener(this);
        // Unlock mode needs both a stored pattern and intent flags other than 21; flags 21 always
        // lead to setup mode, even when a pattern exists.
        if (LockPatternUtils.getInstanceLockPattern(this).savedPatternExists() && getIntent().getFlags() != 21) {
            mWelcomeLayout.setVisibility(View.VISIBLE);
            mPreviewLayout.setVisibility(View.INVISIBLE);
            mTimeDateText.setText(DateUtil.getCurrentDate());
            String month = DateUtil.getCurrentMonth() + "月";
            mTimeMonthText.setText(month);
            mTimeWeekText.setText(DateUtil.getCurrentWeek());
            // In unlock mode the stored pattern is handed to the view.
            mLockPatternView.setPatterns(LockPatternUtils.getInstanceLockPattern(this).getPattern());
            if (!TextUtils.isEmpty(AppData.userName.get())) {
                String welcome = "欢迎 ,  " + Util.getStarDesc(AppData.userName.get());
                mWelcomeText.setText(welcome);
            } else {
                mWelcomeText.setText("欢迎使用爱钱进");
            }
            mFooterText.setText("忘记手势密码");
        } else {
            mWelcomeLayout.setVisibility(View.GONE);
            mPreviewLayout.setVisibility(View.VISIBLE);
            mFooterText.setText(getResources().getText(R.string.gesture_fyi));
            mTitleText.setText(getResources().getText(R.string.lockpattern_first));
            // Setup mode with a stored pattern (only reachable with flags 21): keep a copy, then
            // clear the stored lock so the new pattern is saved from an empty state.
            if (LockPatternUtils.getInstanceLockPattern(this).savedPatternExists()) {
                mLockPattern = LockPatternUtils.getInstanceLockPattern(this).getPattern();
                LockPatternUtils.getInstanceLockPattern(this).clearLock();
            }
        }
        // The listener is attached only after the mode has been chosen and the view configured.
        mLockPatternView.setOnPatternListener(this);
    }

    // Initialize the buttons that show the lock viewing patterns as they
    // are
    // added.
    private void initPreviewViews() {
        mPreviewViews = new View[3][3];
        mPreviewViews[0][0] = findViewById(R.id.gesturepwd_setting_preview_0);
        mPreviewViews[0][1] = findViewById(R.id.gesturepwd_setting_preview_1);
        mPreviewViews[0][2] = findViewById(R.id.gesturepwd_setting_preview_2);
        mPreviewViews[1][0] = findViewById(R.id.gesturepwd_setting_preview_3);
        mPreviewViews[1][1] = findViewById(R.id.gesturepwd_setting_preview_4);
        mPreviewViews[1][2] = findViewById(R.id.gesturepwd_setting_preview_5);
        mPreviewViews[2][0] = findViewById(R.id.gesturepwd_setting_preview_6);
        mPreviewViews[2][1] = findViewById(R.id.gesturepwd_setting_preview_7);
        mPreviewViews[2][2] = findViewById(R.id.gesturepwd_setting_preview_8);
    }

    // When pattern changes, update the preview buttons
    private void updatePreviewViews() {
        // Each Point gives x as column and y as row; cells already lit are not reset here, so
        // clearPreviewViews must run before showing a different pattern.
        List<Point> chosenPattern = mLockPatternView.getChoosePattern();

        if (chosenPattern != null) {
            for (Point p : chosenPattern) {
                mPreviewViews[p.y][p.x].setBackgroundResource(R.drawable.circle_top_select);
            }
        }
    }

    private void clearPreviewViews() {
        // Resets all nine preview dots to the default drawable.
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                mPreviewViews[y][x].setBackgroundResource(R.drawable.circle_top_default);
            }
        }
    }

    /**
     * Posts to appStatistics/land with a default JsonHttpResponseHandler, so nothing here acts on
     * the response or on a failure.
     */
    private void analyticsLogin() {
        ReqParam params = new ReqParam(mContext);
        HttpClientUtils.post(mContext, "appStatistics/land"
                , params, new JsonHttpResponseHandler());
    }

    private void showErrorDialog() {
        // The isFinishing guard keeps the dialog from being shown on an activity that is closing.
        if (!isFinishing()) {
            MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
            builder.setMessage("很抱歉，您的手势密码连续五次输入错误，请重新登录");
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Confirming clears the stored pattern and the user preferences, then opens
                    // login with gesture=true and flag 101 before finishing.
                    LockPatternUtils.getInstanceLockPattern(GesturePasswordActivity.this).clearLock();
                    //重新登录忘记GESTURE,退出登此登陆
                    AppData.cleanUserPre();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("gesture", true);
                    bundle.putInt("flag", 101);
                    Util.startLoginToMain(GesturePasswordActivity.this, bundle);
                    finish();
                }
            });
            Dialog dialog = builder.create();
            // Not cancelable by touch or back, so confirming is the only way out after five
            // failures.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Same re-login path as showErrorDialog, but the user may cancel and stay on the unlock
     * screen.
     */
    private void showForgetPwdDialog() {
        if (!isFinishing()) {
            MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
            builder.setMessage("重新设置手势密码需要重新登录");
            builder.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    LockPatternUtils.getInstanceLockPattern(GesturePasswordActivity.this).clearLock();
                    LockPatternUtils.getInstanceLockPattern(GesturePasswordActivity.this).clearLock();
                    AppData.cleanUserPre();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("gesture", true);
                    bundle.putInt("flag", 101);
                    Util.startLoginToMain(GesturePasswordActivity.this, bundle);
                    finish();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 101 is handled: it opens the main screen with CLEAR_TOP and NEW_TASK
        // and finishes; every code still reaches super.
        switch (requestCode) {
            case 101: {
                Intent mIntent = new Intent(this, MainActivityGroup.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
                finish();
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_btn: {//重绘
                // In unlock mode the footer offers forgotten-password re-login; in setup mode it
                // wipes the drawn pattern and the preview dots so drawing can restart.
                if (LockPatternUtils.getInstanceLockPattern(this).savedPatternExists() && getIntent().getFlags() != 21) {
                    showForgetPwdDialog();
                } else {
                    mLockPatternView.clearPatterns();
                    clearPreviewViews();
                }
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Leaving the unlock screen by back logs the user out by clearing preferences; with
            // flags 21 the earlier pattern is written back instead, through the non-encrypting
            // save, when one was captured.
            if (getIntent().getFlags() != 21) {
                XLog.d("排除登录错误--------GesturePasswordActivity.onKeyDown--->");
                AppData.cleanUserPre();
            } else {//判断，如果从忘记手势密码返回，保持原来的手势密码不变
                if (!TextUtils.isEmpty(mLockPattern)) {
                    LockPatternUtils.getInstanceLockPattern(this).saveLockPatternWithNotEncry(mLockPattern);
                }
            }
            // The value 101 is accepted either as intent flags or as the "flag" extra.
            if (getIntent().getFlags() == 101 || getIntent().getIntExtra("flag", -1) == 101) {//需要登录，跳转
                MainActivityGroup.startToActivity(this);
            }
            finish();
            // Back is consumed here; any other key returns false without reaching super.
            return true;
        }
        return false;
    }

    @Override
    public void onPatternState(int flag) {
        // State 0 resets the prompt, state 1 lights the preview and asks for confirmation, state 2
        // saves and leaves; other values do nothing.
        switch (flag) {
            case 0:
                mErrorTV.setVisibility(View.INVISIBLE);
                mTitleText.setText(getResources().getText(R.string.lockpattern_first));
                mFooterText.setText("");
                break;
            case 1:
                updatePreviewViews();
                mFooterText.setText("重新设置");
                mTitleText.setText(getResources().getText(R.string.lockpattern_need_to_confirm));
                break;
            case 2:
                setComplete();
                break;
        }
    }

    private void setComplete() {
        // The view's pattern is saved before any routing, so it is stored even when the next
        // screen is asset certification.
        LockPatternUtils.getInstanceLockPattern(this).saveLockPattern(mLockPatternView.getPatterns());
        // The branches are tried in order: with isShowIdSwitch 1 and idVerified 0, certification
        // opens even if flag 101 was passed. Every branch ends in finish.
        if (isStatusMeetTheCriteria(AppData.isShowIdSwitch.get(), AppData.idVerified.get())) {
            AssetsCertificationActivity.startToActivity(this, AppData.isShowIdSwitch.get());
        } else if (getIntent().getFlags() == 101 || getIntent().getIntExtra("flag", -1) == 101) {//登录
            startActivity(new Intent(this, MainActivityGroup.class));
        } else if (getIntent().getFlags() == 102) {//注册
            ThreadUtil.sendMessage(100034);
        }
        finish();
    }

    /**
     * 是否符合首页跳转到资产认证的标准
     */
    public boolean isStatusMeetTheCriteria(int isShowIdSwitch, int userIdVerified) {
        // True only for switch exactly 1 and verification not 1: (1,0) gives true, (1,1) and (0,0)
        // give false.
        if (isShowIdSwitch == 1 && userIdVerified != 1) {
            return true;
        }
        return false;
    }

    @Override
    public void onPatternResult(int flag) {
        // Codes -3, -2, -1 and 1 are handled; any other code is ignored.
        switch (flag) {
            case -3:
                inputTooShort();
                break;
            case -2:
                inputNotSame();
                break;
            case -1:
                verifyFail();
                break;
            case 1:
                verifySuccess();
                break;
        }
    }

    /**
     * 输入数据过短
     */
    private void inputTooShort() {
        // The message appears only when no pattern is stored, so a short input during unlock shows
        // nothing here.
        if (!LockPatternUtils.getInstanceLockPattern(this).savedPatternExists()) {//过短
            mErrorTV.setVisibility(View.VISIBLE);
            mErrorTV.setText("至少连接4个点，请重试");
            mErrorTV.startAnimation(mShakeAnim);
        }
    }

    /**
     * 两次密码不相同
     */
    private void inputNotSame() {
        mErrorTV.setVisibility(View.VISIBLE);
        mErrorTV.setText(getResources().getText(R.string.lockpattern_need_to_unlock_wrong));
        mErrorTV.startAnimation(mShakeAnim);
    }

    /**
     * 密码输入错误
     */
    private void verifyFail() {
        mErrorTV.setVisibility(View.VISIBLE);
        // Decremented before the message is built, so the first failure reads 4 and the fifth
        // reads 0 and opens the error dialog.
        retry--;
        mErrorTV.setText("密码输入错误，您还可以再输入" + retry + "次");
        mErrorTV.startAnimation(mShakeAnim);
        if (retry <= 0) {
            showErrorDialog();
        }
    }

    /**
     * 验证成功
     */
    private void verifySuccess() {
        XLog.e("startTime = " + System.currentTimeMillis());
        analyticsLogin();
        // The unlock time is stored before the activity can finish or forward.
        AppData.lastTime.set(System.currentTimeMillis());//防止修改成功后，锁定。
        // Only flag 101 opens the main screen; otherwise finishing returns to whatever screen lies
        // underneath.
        if (getIntent().getFlags() == 101 || getIntent().getIntExtra("flag", -1) == 101) {//需要登录，跳转
            Intent intent = new Intent(this, MainActivityGroup.class);
            startActivity(intent);
        }
        finish();
    }
}
