/*
 * Shows the user's profile checklist: nickname, mobile, email, ID card and first purchase. Each
 * row is drawn either as a pending, tappable task with a red bonus badge or as a finished, grey,
 * disabled row. Every onResume posts to "C3000/M3003", and a successful reply's UserInfo goes
 * through initData to restyle all rows before the content container is revealed. A failed request
 * or a msgCode other than 1 hides the container and shows the base class's no-network view
 * instead. onClick routes taps on the rows to the screens that complete each task.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.UserInfo;
import com.belrarel.client.protocol.CommModelResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;

import org.json.JSONObject;

/**
 * 用户信息 页面
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Content container; bindViews hides it and only a successful reply with a non-null item shows
     * it, so the rows are never seen in their layout defaults.
     */
    private RelativeLayout mScrollView;

    private RelativeLayout mUserLayout;
    private ImageView mUserLeftIcon;
    private TextView mUserName;
    private ImageView mUserRightIcon;
    private TextView mUserRightView;
    private TextView mUserRightText;
    private LinearLayout mUserRightLayout;
    private TextView mMobileNumb;
    private TextView mCgMobile;
    private LinearLayout mMobileLayout;

    private RelativeLayout mMailLayout;
    private ImageView mMailLeftIcon;
    private TextView mMailTv;
    private TextView mMail;
    private ImageView mMailRightIcon;
    private TextView mMailRightText;
    private TextView mMailRightView;
    private LinearLayout mMailRightLayout;

    private RelativeLayout mIdCardLayout;
    private ImageView mIdCardLeftIcon;
    private TextView mIdCardTv;
    private TextView mIdCard;
    private ImageView mIdCardRightIcon;
    private TextView mIdCardRightText;
    private TextView mIdCardRightView;
    private LinearLayout mIdCardRightLayout;

    private RelativeLayout mJoinLayout;
    private ImageView mJoinLeftIcon;
    private ImageView mJoinRightIcon;
    private TextView mJoinRightText;
    private TextView mJoinRightView;
    private LinearLayout mJoinRightLayout;

    /**
     * Passes null extras, so the screen takes no arguments and loads everything itself in
     * onResume.
     */
    public static void xStartActivityByRightIn(Activity mActivity) {
        Util.xStartActivityByRightIn(mActivity, UserInfoActivity.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        // Views are bound here because initData and the request callbacks started from onResume
        // write to these fields.
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means coming back from the change-mobile, bind-mail or ID
        // screens redraws the rows with the server's current state.
        requestHttp();
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.back).setOnClickListener(this);
        mScrollView = (RelativeLayout) findViewById(R.id.scrollView);
        // Stays hidden until the first successful response, so no half-styled rows flash on
        // screen.
        mScrollView.setVisibility(View.GONE);
        mUserLayout = (RelativeLayout) findViewById(R.id.userLayout);
        mUserLayout.setOnClickListener(this);
        mUserLeftIcon = (ImageView) findViewById(R.id.userLeftIcon);
        mUserName = (TextView) findViewById(R.id.userName);
        mUserRightIcon = (ImageView) findViewById(R.id.userRightIcon);
        mUserRightText = (TextView) findViewById(R.id.userRightText);
        mMobileNumb = (TextView) findViewById(R.id.mobileNumb);
        mMobileLayout = (LinearLayout) findViewById(R.id.mobilelayout);
        mCgMobile = (TextView) findViewById(R.id.changeMobile);
        mCgMobile.setOnClickListener(this);
        mUserRightView = (TextView) findViewById(R.id.userRightView);
        mUserRightLayout = (LinearLayout) findViewById(R.id.userRightLayout);

        mMailLayout = (RelativeLayout) findViewById(R.id.mailLayout);
        mMailLayout.setOnClickListener(this);
        mMailLeftIcon = (ImageView) findViewById(R.id.mailLeftIcon);
        mMailTv = (TextView) findViewById(R.id.mailTv);
        mMail = (TextView) findViewById(R.id.mail);
        mMailRightIcon = (ImageView) findViewById(R.id.mailRightIcon);
        mMailRightText = (TextView) findViewById(R.id.mailRightText);
        mMailRightView = (TextView) findViewById(R.id.mailRightView);
        mMailRightLayout = (LinearLayout) findViewById(R.id.mailRightLayout);

        mIdCardLayout = (RelativeLayout) findViewById(R.id.idcardLayout);
        mIdCardLayout.setOnClickListener(this);
        mIdCardLeftIcon = (ImageView) findViewById(R.id.idcardLeftIcon);
        mIdCardTv = (TextView) findViewById(R.id.idcardTv);
        mIdCard = (TextView) findViewById(R.id.idcard);
        mIdCardRightIcon = (ImageView) findViewById(R.id.idcardRightIcon);
        mIdCardRightText = (TextView) findViewById(R.id.idcardRightText);
        mIdCardRightView = (TextView) findViewById(R.id.idcardRightView);
        mIdCardRightLayout = (LinearLayout) findViewById(R.id.idcardRightLayout);

        mJoinLayout = (RelativeLayout) findViewById(R.id.joinLayout);
        mJoinLayout.setOnClickListener(this);
        mJoinLeftIcon = (ImageView) findViewById(R.id.joinLeftIcon);
        mJoinRightIcon = (ImageView) findViewById(R.id.joinRightIcon);
        mJoinRightText = (TextView) findViewById(R.id.joinRightText);
        mJoinRightView = (TextView) findViewById(R.id.joinRightView);
        mJoinRightLayout = (LinearLayout) findViewById(R.id.joinRightLayout);
    }

    /**
     * Each flag in the user record picks one of two styles per row. For the nickname, email, ID
     * and purchase rows, both branches set the same icon, colour, background and visibility
     * properties, so a later response that flips a flag fully overrides the earlier look.
     */
    private void initData(UserInfo user) {
        // Pending rows use the grey height (userInfoIconGreyHeight) and finished rows the white
        // height (userInfoIconHeight); both are full width and centred, and the email and ID rows
        // swap between them.
        LinearLayout.LayoutParams confirmParamsGery = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.userInfoIconGreyHeight));
        confirmParamsGery.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams confirmParamsWihte = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.userInfoIconHeight));
        confirmParamsWihte.gravity = Gravity.CENTER;

        // 若满足：nickname字段为空，则该模块处于“注册”状态；否则处于“完成”状态
        if (TextUtils.isEmpty(user.getNickname())) {
            // 满足：个人资料模块 处于 “注册”状态
            mUserLeftIcon.setImageResource(R.drawable.zh_information_zhuce);
            // Pending style: the name is hidden and userRightView is GONE so it takes no space;
            // the finished branch uses INVISIBLE instead, so that view keeps its space next to the
            // grey badge.
            mUserName.setVisibility(View.GONE);
            mUserRightIcon.setImageResource(R.drawable.zh_hongbao);
            mUserRightText.setTextColor(getResources().getColor(R.color.c_6_white));
            mUserRightView.setVisibility(View.GONE);
            mUserRightLayout.setBackgroundResource(R.drawable.zc_gerenxinxi_red);
        } else {
            // 满足：个人资料模块 处于 “完成”状态
            mUserLeftIcon.setImageResource(R.drawable.zh_information_zhuce_grey);
            mUserName.setVisibility(View.VISIBLE);
            mUserName.setText(user.getNickname());
            mUserRightIcon.setImageResource(R.drawable.zh_hongbao_gray);
            mUserRightText.setTextColor(getResources().getColor(R.color.c_2_darkGrey));
            mUserRightView.setVisibility(View.INVISIBLE);
            mUserRightLayout.setBackgroundResource(R.drawable.zc_gerenxinxi_hui);
        }

        // 若满足：mobile字段为空，则处于“待完成”状态；否则处于“完成”状态
        if (TextUtils.isEmpty(user.getMobile())) {
            // 满足：手机号码模块 处于 “待完成”状态
            mMobileLayout.setBackgroundResource(R.drawable.zh_information_bg_grey);
        } else {
            // 满足：手机号码模块 处于 “完成”状态
            mMobileLayout.setEnabled(false);
            // Only this branch writes the number; when mobile is empty, mobileNumb keeps whatever
            // text it already had and the row only gets the grey background.
            mMobileLayout.setBackgroundResource(R.drawable.zh_information_bg_white);
            mMobileNumb.setText(user.getMobile());
        }

        // 若满足：emailVerified字段 == 1，则该模块处于“完成/不可点击”状态；否则处于“待完成/可点击”状态
        if (1 != user.getEmailVerified()) {
            // 满足：个人邮箱模块 处于 “验证”状态
            mMailLeftIcon.setImageResource(R.drawable.zh_information_youxiang);
            // Email counts as done only when emailVerified is exactly 1; any other value, such as
            // 0 or -1, keeps the row enabled so a tap reaches BindMailActivity.
            mMailLayout.setEnabled(true);
            mMail.setVisibility(View.GONE); // — 邮箱账号
            mMailTv.setText("验证邮箱");
            // Row height follows state: the pending branch applies the grey-height params and the
            // finished branch the white-height ones.
            mMailLayout.setLayoutParams(confirmParamsGery);
            mMailRightIcon.setImageResource(R.drawable.zh_hongbao);
            mMailRightText.setTextColor(getResources().getColor(R.color.c_6_white));
            mMailRightView.setVisibility(View.GONE);
            mMailRightLayout.setBackgroundResource(R.drawable.zc_gerenxinxi_red);
        } else {
            // 满足：个人邮箱模块 处于 “完成”状态
            mMailLayout.setEnabled(false);
            mMailLeftIcon.setImageResource(R.drawable.zh_information_youxiang_grey);
            mMail.setVisibility(View.VISIBLE); // — 邮箱账号
            // The address is written only in the verified branch; in the pending branch mMail is
            // GONE, so stale text there is never shown.
            mMail.setText(user.getEmail());
            mMailTv.setText("个人邮箱");
            mMailLayout.setLayoutParams(confirmParamsWihte);
            mMailRightIcon.setImageResource(R.drawable.zh_hongbao_gray);
            mMailRightText.setTextColor(getResources().getColor(R.color.c_2_darkGrey));
            mMailRightView.setVisibility(View.INVISIBLE);
            mMailRightLayout.setBackgroundResource(R.drawable.zc_gerenxinxi_hui);
        }

        // 若满足：idVerified字段 == 1 且 idNo字段不为空，则该模块处于“完成/不可点击”状态；否则处于“待完成/可点击”状态
        if (1 == user.getIdVerified() && !TextUtils.isEmpty(user.getIdNo())) {
            // 满足：身份证模块 处于 “完成”状态
            mIdCardLayout.setEnabled(false);
            // Finished needs both idVerified == 1 and a non-empty idNo; for example, idVerified 1
            // with an empty idNo still renders as pending and stays tappable.
            mIdCardLeftIcon.setImageResource(R.drawable.zh_information_shenfen_grey);
            mIdCard.setText(user.getIdNo());
            mIdCardTv.setText("身份证");
            mIdCardLayout.setLayoutParams(confirmParamsWihte);
            mIdCard.setVisibility(View.VISIBLE);
            mIdCardRightIcon.setImageResource(R.drawable.zh_hongbao_gray);
            mIdCardRightText.setTextColor(getResources().getColor(R.color.c_2_darkGrey));
            mIdCardRightView.setVisibility(View.INVISIBLE);
            mIdCardRightLayout.setBackgroundResource(R.drawable.zc_gerenxinxi_hui);
        } else {
            // 满足：身份证模块 处于 “待完成”状态
            mIdCardLeftIcon.setImageResource(R.drawable.zh_information_shenfen);
            mIdCardLayout.setEnabled(true);
            mIdCard.setVisibility(View.GONE);
            mIdCardTv.setText("验证身份证");
            mIdCardLayout.setLayoutParams(confirmParamsGery);
            mIdCardRightIcon.setImageResource(R.drawable.zh_hongbao);
            mIdCardRightText.setTextColor(getResources().getColor(R.color.c_6_white));
            mIdCardRightView.setVisibility(View.GONE);
            mIdCardRightLayout.setBackgroundResource(R.drawable.zc_gerenxinxi_red);
        }

        // 若满足：isBuyPlan字段 == 1，则该模块处于“完成/不可点击”状态；否则处于“待完成/可点击”状态
        if (user.getIsBuyPlan() != 1) {
            // 满足：定期首投模块 处于 “待完成”状态
            mJoinLeftIcon.setImageResource(R.drawable.zh_information_zhifu);
            // Any isBuyPlan other than 1 leaves the row enabled, so onClick can post the purchase
            // message.
            mJoinLayout.setEnabled(true);
            mJoinRightIcon.setImageResource(R.drawable.zh_hongbao);
            mJoinRightText.setTextColor(getResources().getColor(R.color.c_6_white));
            mJoinRightView.setVisibility(View.GONE);
            mJoinRightLayout.setBackgroundResource(R.drawable.zc_gerenxinxi_red);
        } else {
            mJoinLeftIcon.setImageResource(R.drawable.zh_information_zhifu_grey);
            mJoinLayout.setEnabled(false);
            mJoinRightIcon.setImageResource(R.drawable.zh_hongbao_gray);
            // 满足：定期首投模块 处于 “完成”状态
            mJoinRightText.setTextColor(getResources().getColor(R.color.c_2_darkGrey));
            mJoinRightView.setVisibility(View.INVISIBLE);
            mJoinRightLayout.setBackgroundResource(R.drawable.zc_gerenxinxi_hui);
        }

        // The four badge amounts are written in both states, each converted with Double.valueOf
        // and formatted by Util.formatIntNumb before the suffix; only the text colour differs
        // between states.
        mUserRightText.setText(Util.formatIntNumb(Double.valueOf(user.getRegisterRedBag())) + "元红包");
        mMailRightText.setText(Util.formatIntNumb(Double.valueOf(user.getEmailRedBag())) + "元红包");
        mIdCardRightText.setText(Util.formatIntNumb(Double.valueOf(user.getIdNoRedBag())) + "元红包");
        mJoinRightText.setText(Util.formatIntNumb(Double.valueOf(user.getFirstRedBag())) + "元红包");

        // -1-后台关闭;1-后台打开
        if (user.getIsSendRedbag() == -1) {
            // Runs after the per-row styling, so this visibility is final: exactly -1 hides all
            // four badge containers, and any other value, including 0, shows them.
            mUserRightLayout.setVisibility(View.GONE);
            mMailRightLayout.setVisibility(View.GONE);
            mIdCardRightLayout.setVisibility(View.GONE);
            mJoinRightLayout.setVisibility(View.GONE);
        } else {
            mUserRightLayout.setVisibility(View.VISIBLE);
            mMailRightLayout.setVisibility(View.VISIBLE);
            mIdCardRightLayout.setVisibility(View.VISIBLE);
            mJoinRightLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the id switch dispatches it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.back:
                backUpByRightOut();
                break;
            case R.id.changeMobile:// 修改手机号码
                // Each tracked action logs its own analytics event code before navigating.
                AppStatisticsUtil.onEvent(mContext, "4003");
                Util.xStartActivity(this, ChangeMobileActivity.class);
                break;
            case R.id.mailLayout:// 绑定邮箱
                AppStatisticsUtil.onEvent(mContext, "4004");
                Util.xStartActivity(this, BindMailActivity.class);
                break;
            case R.id.idcardLayout:// 认证身份证
                AppStatisticsUtil.onEvent(mContext, "4005");
                AssetsCertificationActivity.startToActivity(this);
                break;
            case R.id.joinLayout:// 投资
                AppStatisticsUtil.onEvent(mContext, "4006");
                // Sends a message through ThreadUtil, then leaves this screen with the same exit
                // as the back button.
                ThreadUtil.sendMessage(100032);
                backUpByRightOut();
                break;
        }
    }

    @Override
    protected void requestHttp() {
        super.requestHttp();

        // Shown before the post; both the success and failure callbacks close it.
        showProgressBarNew(mContext);
        ReqParam req = new ReqParam(this);
        HttpClientUtils.post(mContext, "C3000/M3003", req, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgressBar();
                CommModelResponse resp = new CommModelResponse(UserInfoActivity.this.mContext);
                resp.parse(response, UserInfo.class);
                // When msgCode is 1 but item is null, neither the container nor the error view
                // changes, so on a first load the screen stays blank.
                if (resp.msgCode == 1) {
                    if (resp.item != null) {
                        UserInfo user = (UserInfo) resp.item;
                        initData(user);
                        mScrollView.setVisibility(View.VISIBLE);
                        baseNoNetWorkGONE();
                    }
                } else {
                    // Any other msgCode hides the content, shows the no-network view and toasts
                    // the server's msgDesc.
                    mScrollView.setVisibility(View.GONE);
                    baseNoNetWorkVISIBLE();
                    showToast(UserInfoActivity.this.mContext, resp.msgDesc);

                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeProgressBar();
                // Transport failure is handled like a server error, but without a toast.
                mScrollView.setVisibility(View.GONE);
                baseNoNetWorkVISIBLE();
            }
        });
    }
}
