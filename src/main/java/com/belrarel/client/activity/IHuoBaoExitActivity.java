/*
 * Lets the user withdraw an amount from a holding. Each time the screen resumes, it posts
 * demandType to CT5000/MT5009, fills in the platform and user amounts and derives minMoey, the
 * largest amount that can be entered. The text watcher checks every edit against minMoey, enables
 * or greys the exit button, trims the input to two decimals and shortens the shangLine bar in
 * proportion to the amount. Tapping the exit button checks the text against the pattern and the
 * remaining-balance rule, then posts the amount to CT5000/MT5010. The type extra picks the title
 * and is sent with both requests.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.ExitIHuoBaoModel;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.protocol.ExitIHuoBaoResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.NumberUtil;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * @Category : 退出零存宝页面
 **/
public class IHuoBaoExitActivity extends BaseActivity {

    private EditText mEt;

    private TextView mPlatformAmount;// 平台余额
    private TextView mCanExitAmount;// 可退出金额
    private TextView mExitExplain1;// 退出说明
    private TextView mExitExplain2;
    private TextView mHiteText;// 提示文字

    private TextView mExitBtn;

    /**
     * Set in initData to the smaller of the user's amount and the platform's amount; input above
     * it is refused by clearedOverLimit.
     */
    private double minMoey;// 可退出金额

    private double sumMoneyForUser;// 用户总量
    private double sumMoneyForplatform;// 平台总量
    /**
     * Measured width in pixels of xiaLine, the full-length bar that shangLine is sized against.
     */
    private double sumLineWinth;//虚线总宽度
    private TextView xiaLine;//虚线
    private TextView shangLine;//划的线
    private TextView mTvTitle;
    /**
     * Read from the "type" extra in onCreate and left at 0 when there are no extras; 2 gives the
     * "+" title, and the value is sent as demandType in both requests.
     */
    int type;//区分零存宝，零存宝+

    /**
     * Accepts an optional plus sign, an integer part and at most two decimals; for example "12.34"
     * matches and "12.345" does not.
     */
    public static final String pattern = "^[+]?(([1-9]\\d*[.]?)|(0.))(\\d{0,2})?$";

    private ScrollView sc;

    /**
     * Comes from the server model; the increase-interest link only opens a page when it is
     * non-empty.
     */
    String interestUrl;

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();

            if (TextUtils.isEmpty(temp)) {
                mHiteText.setVisibility(View.VISIBLE);
            } else {
                mHiteText.setVisibility(View.GONE);

            }

            // First branch: a non-empty amount that does not start with "0" or "." is checked
            // against the limit, and the bar is then resized to it.
            if (!TextUtils.isEmpty(temp)
                    && !temp.startsWith(".") && !temp.startsWith("0")) {
                if (clearedOverLimit(temp)) {
                    return;
                }
                initLineWinth(Double.parseDouble(temp));

                mExitBtn.setEnabled(true);
                mExitBtn.setBackgroundColor(getResources().getColor(R.color.v4_frameColor_1));
            } else if (!TextUtils.isEmpty(temp)
                    && !temp.startsWith(".")) {
                if (clearedOverLimit(temp)) {
                    return;
                }
                if(Double.parseDouble(temp) >= 0.01 && Double.parseDouble(temp) < 1) {
                    mExitBtn.setEnabled(true);
                    mExitBtn.setBackgroundColor(getResources().getColor(R.color.v4_frameColor_1));
                } else{
                    showToast(mContext, "退出金额必须大于0元");
                    mExitBtn.setEnabled(false);
                    mExitBtn.setBackgroundColor(getResources().getColor(R.color.v4_frameColor_3));
                }
            } else {
                mExitBtn.setEnabled(true);
                mExitBtn.setBackgroundColor(getResources().getColor(R.color.v4_frameColor_1));
                initLineWinth(0);
            }

            // 如果小数点后超过两位 则不相应该输入
            int postDot = temp.indexOf(".");
            // postDot > 0 skips a leading dot. For "1.234", postDot is 1 and 5 - 1 - 1 = 3 digits
            // follow, so index 4 is deleted, leaving "1.23". The delete runs the watcher again on
            // the shorter text.
            if (postDot > 0) {
                if (temp.length() - postDot - 1 > 2) {
                    s.delete(postDot + 3, postDot + 4);
                }
            }
        }
    };

    /**
     * Opens this screen with the type stored under the "type" key, the key that onCreate reads.
     */
    public static void startToActivity(Activity activity, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        Util.xStartActivityByLeftIn(activity, IHuoBaoExitActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_ihuobao);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read before bindViews, because setTvTitle inside bindViews depends on type.
            type = bundle.getInt("type");
        }

        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, so the amounts are reloaded whenever the user returns to this
        // screen.
        requestHttp();
    }


    @Override
    protected void bindViews() {
        sc = (ScrollView) findViewById(R.id.exit_sc);
        mPlatformAmount = (TextView) findViewById(R.id.platformAmount);
        mCanExitAmount = (TextView) findViewById(R.id.canExitAmount);
        mExitExplain1 = (TextView) findViewById(R.id.exitExplain1);
        mExitExplain2 = (TextView) findViewById(R.id.exitExplain2);
        mHiteText = (TextView) findViewById(R.id.hite_text);
        mExitBtn = (TextView) findViewById(R.id.exitButton);
        mEt = (EditText) findViewById(R.id.input_exit_money);
        mTvTitle = (TextView) findViewById(R.id.exit_ihuobao_title_tv);
        setTvTitle();
        xiaLine = (TextView) findViewById(R.id.xia_line);
        shangLine = (TextView) findViewById(R.id.shang_line);

        mEt.addTextChangedListener(watcher);
        mEt.setOnClickListener(this);
        mExitBtn.setOnClickListener(this);

        findViewById(R.id.exit_back).setOnClickListener(this);

        findViewById(R.id.tv_increase_Interest).setOnClickListener(this);
    }

    protected void setTvTitle() {
        if (type == 2) {
            mTvTitle.setText("退出零存宝+");
        } else {
            mTvTitle.setText("退出零存宝");
        }
    }

    @Override
    protected void requestHttp() {
        super.requestHttp();

        ReqParam param = new ReqParam(this);
        param.put("demandType", type);
        HttpClientUtils.post(mContext, "CT5000/MT5009", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                ExitIHuoBaoResponse exitIHuoBaoResponse = new ExitIHuoBaoResponse(mContext);
                exitIHuoBaoResponse.parse(response);
                // msgCode 1 shows the form and fills it; any other code shows msgDesc and swaps
                // the form for the no-network view, as a failed request also does.
                if (exitIHuoBaoResponse.msgCode == 1) {
                    sc.setVisibility(View.VISIBLE);
                    initData(exitIHuoBaoResponse.exitIHuoBaoModel);
                } else {
                    showToast(mContext, exitIHuoBaoResponse.msgDesc);
                    sc.setVisibility(View.GONE);
                    baseNoNetWorkVISIBLE();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                sc.setVisibility(View.GONE);
                baseNoNetWorkVISIBLE();
            }
        });
    }

    /**
     * 退出零存宝
     **/
    private void requestComfirmExit(double inputMoney) {
        // The progress shown here is closed in both callbacks before any other UI is shown.
        showProgress(this);
        ReqParam param = new ReqParam(this);
        param.put("exitAmount", inputMoney);
        param.put("demandType", type);
        HttpClientUtils.post(mContext, "CT5000/MT5010", param, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                BaseResponse exitIHbResponse = new BaseResponse(mContext);
                exitIHbResponse.parse(response);
                // On success and on a server error alike, the dialog uses dialogOnClick, so
                // dismissing it always leaves the screen; only a network failure keeps the user
                // here.
                if (exitIHbResponse.msgCode == 1) {
                    showAlertDialog(getResources().getString(R.string.exitIhuobaoAlertMesasage), "我知道了",
                            dialogOnClick, 2);
                } else {
                    showAlertDialog(getResources().getString(R.string.exitIhuobaoAlertMesasageError), "我知道了",
                            dialogOnClick, 2);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeProgress();
                reportNetError(mContext);
            }
        });
    }

    /**
     * Shared by both result dialogs of requestComfirmExit; it closes the dialog and then leaves
     * the activity.
     */
    private DialogInterface.OnClickListener dialogOnClick = new DialogInterface.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(DialogInterface dialog, int which) {
            VdsAgent.onClick(this, dialog, which);
            dialog.dismiss();
            backUpByRightOut();
        }
    };

    /**
     * 初始化退出零存宝数据
     **/
    private void initData(ExitIHuoBaoModel exitIHuoBaoModel) {

        mPlatformAmount.setText(Util.formatNumb(exitIHuoBaoModel.getPlatformAmount()));
        mCanExitAmount.setText(Util.formatNumb(exitIHuoBaoModel.getCanExitAmount()));
        mExitExplain1.setText(exitIHuoBaoModel.getExitExplain1());
        mExitExplain2.setText(exitIHuoBaoModel.getExitExplain2());
        interestUrl = exitIHuoBaoModel.getInterestUrl();

        /**
         * 用户余额
         */
        sumMoneyForUser = exitIHuoBaoModel.getCanExitAmount();
        // 平台余额
        sumMoneyForplatform = exitIHuoBaoModel.getPlatformAmount();
        // 最大可以输入的金额
        minMoey = Math.min(sumMoneyForUser, sumMoneyForplatform);

        // Only the platform amount decides whether the button and input are usable; with 0 or
        // less, the field cannot take focus and the button stays greyed.
        if (sumMoneyForplatform > 0) {
            mExitBtn.setText("确认退出");
            mExitBtn.setEnabled(true);
            mExitBtn.setBackgroundColor(getResources().getColor(R.color.v4_frameColor_1));
            mEt.setFocusable(true);
        } else {
            mExitBtn.setText("平台可退余额不足");
            mExitBtn.setEnabled(false);
            mExitBtn.setBackgroundColor(getResources().getColor(R.color.v4_frameColor_3));
            mEt.setFocusable(false);
        }
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.exit_back:
                AppStatisticsUtil.onEvent(mContext, "40203");
                backUpByRightOut();
                break;
            case R.id.input_exit_money:
                AppStatisticsUtil.onEvent(mContext, "40204");
                break;
            case R.id.exitButton:
                AppStatisticsUtil.onEvent(mContext, "40205");

                String tempInput = mEt.getText().toString();

                // Empty text or text that fails the pattern stops here with a toast, so
                // parseDouble below gets only matched text.
                boolean matched = checkMatcher(pattern, tempInput);
                if (TextUtils.isEmpty(tempInput) || !matched) {
                    showToast(mContext, "请输入有效提现金额");
                    break;
                }

                // What stays after the exit must be 0 or at least 50. User 100 and input 60 leave
                // 40, which is refused. Input 99.5 leaves 0.5, which truncates to 0 and passes.
                double shengyu = sumMoneyForUser - Double.parseDouble(tempInput);
                if (!(shengyu >= 50) && (int) shengyu != 0) {// dousleToInt
                    showAlertDialog("零存宝剩余资产总额需为0或不低于50元",
                            "我知道了");
                    break;
                }

                requestComfirmExit(Double.parseDouble(tempInput));
                break;
            case R.id.tv_increase_Interest:
                MaiDianHelper.M_030023(getApplicationContext(), "点击获取更高收益");
                // Without a URL from the server, the tap is still recorded but no page opens.
                if (!TextUtils.isEmpty(interestUrl)){
                    BelrarelPublicModel modle = new BelrarelPublicModel();
                    modle.setDetailUrl(interestUrl);
                    modle.setH5PageType(1500);
                    H5Activity.startToActivity(mContext, modle);
                }
                break;
        }
    }

    /**
     * An amount above minMoey is refused with a toast, chosen by comparing minMoey with the user's
     * amount, and the field is cleared. Clearing it calls the watcher again with empty text before
     * the caller goes on, so the caller returns at once when this gives true.
     */
    private boolean clearedOverLimit(String temp) {
        if (Double.parseDouble(temp) > minMoey) {
            if (NumberUtil.compare(minMoey, sumMoneyForUser)) {
                showToast(mContext, "已超过您的可退出额度");
            } else {
                showToast(mContext, "已超过今日平台可退余额");
            }
            mEt.setText("");
            return true;
        }
        return false;
    }

    /**
     * 把丢色的条的宽度减小 把灰色划过的条的增加
     */
    private void initLineWinth(double InputMoney) {
        // 0. 虚线的宽度
        sumLineWinth = getViewWinth(xiaLine);// 虚线的宽度

        // 1.每块钱的宽度
        double danwei = sumLineWinth / sumMoneyForUser;
        // 2,新的宽度 把划过的条搞成划过的宽度
        double newW = danwei * InputMoney;

        // 3.. 虚线自条的宽度
        ViewGroup.LayoutParams lp = shangLine.getLayoutParams();
        lp.width = (int) (sumLineWinth - newW);
        shangLine.setLayoutParams(lp);
    }

    /**
     * 测量控件的宽度
     */
    private int getViewWinth(TextView mTextView) {
        // Measuring with UNSPECIFIED in both directions gives the view's own preferred width, so
        // this does not depend on a finished layout pass.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mTextView.measure(w, h);
        return mTextView.getMeasuredWidth();
    }

    /**
     * Compiles the pattern on every call and requires the whole input to match, not just a part of
     * it.
     */
    public static boolean checkMatcher(String matcher, String input) {
        /** 校验数字小数点匹配 **/
        Pattern p = Pattern.compile(matcher);
        Matcher m = p.matcher(input);
        return m.matches();
    }

}
