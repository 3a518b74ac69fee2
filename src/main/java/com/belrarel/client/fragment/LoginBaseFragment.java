/*
 * Runs one shared login and registration screen. The check `this instanceof LoginFragment` picks
 * the texts, input limits and submit action, and any other subclass gets the registration
 * behaviour. onAttach must store the hosting LoginOrRegistActivity before bindViews runs on the
 * inflated view, because nearly every method reads loginPageManagerActivity and the view fields
 * that bindViews sets; bindViews ends by calling initData. A submit tap first checks for empty
 * fields, then validates and builds an Observable that posts RSA-encrypted credentials, and
 * startRxJava hands it to MyPublicKeyOperatorHelper, whose callbacks show progress or report
 * network errors. A keyboard-state listener animates the header and footer heights, while focus,
 * click and lifecycle hooks send analytics events.
 */
package com.belrarel.client.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blueware.agent.android.api.v2.TraceFieldInterface;
import com.blueware.agent.android.background.ApplicationStateMonitor;
import com.blueware.agent.android.instrumentation.Instrumented;
import com.growingio.android.sdk.agent.VdsAgent;
import com.belrarel.client.AppData;
import com.belrarel.client.MyApplication;
import com.belrarel.client.R;
import com.belrarel.client.activity.ForgetPasswordActivity;
import com.belrarel.client.activity.GesturePasswordActivity;
import com.belrarel.client.activity.H5TransitionActivity;
import com.belrarel.client.activity.LoginOrRegistActivity;
import com.belrarel.client.activity.RegisterPhoneActivity;
import com.belrarel.client.encryption2.RSAUtil;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.manager.UserInfoManager;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.UserInfo;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.protocol.CommModelResponse;
import com.belrarel.client.utils.AppStatisticsGrowingIo;
import com.belrarel.client.utils.AppStatisticsHelperUtil;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.MyPublicKeyOperator;
import com.belrarel.client.utils.MyPublicKeyOperatorHelper;
import com.belrarel.client.utils.RxBus;
import com.belrarel.client.utils.Util;
import com.belrarel.client.utils.ViewShakeUtils;
import com.belrarel.client.utils.control.JumpLoginActivityUtil;
import com.belrarel.client.utils.rxjavaBean.LoginBackBean;
import com.belrarel.client.utils.rxjavaBean.RequestUpdateRedPoint;
import com.belrarel.client.view.KeyboardLayout;
import com.belrarel.client.view.LockPatternUtils;
import com.belrarel.client.view.LoginErrorAlertDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

@Instrumented
@com.growingio.android.sdk.instrumentation.Instrumented
public abstract class LoginBaseFragment extends Fragment implements View.OnClickListener, TraceFieldInterface {
	public String contentOne;
	public String contentTwo;
	/**
	 * Set in onAttach and used as the context for requests, toasts, the progress view, analytics
	 * and navigation; the cast there throws ClassCastException if any other activity hosts the
	 * fragment.
	 */
	LoginOrRegistActivity loginPageManagerActivity;
	private RelativeLayout mTitleLayout;
	// 登录布局
	private ScrollView mScrollView;
	private KeyboardLayout mainLayout;
	private LinearLayout mRegistDescLl;//左下角文字
	private LinearLayout mSubmitLayout;
	private ImageView mTopLogoIv;//顶部logo图片
	private TextView mSubmitTv;
	private EditText mEtUserName;
	private ImageView mClearIv;//叉叉
	private EditText mEtPassword;//密码输入框
	private RelativeLayout mPasswordShowRl;//小眼睛盒子
	private ImageView mPasswordShowIv;//小眼睛图标
	private TextView mEtusernameHint;//黑色提示
	private TextView mEtPasswordHint;//黑色提示
	private TextView mForgetPasswordTv;//左下角忘记密码
	private TextView mSwitchWayTv;//右下角切换登录/注册
	private LinearLayout mainLinearLayout;
	private TextView mSafetyDesc;
	private TextView mRegistDesc;//注册描述
	private TextView mRegistAgreementTv;//用户注册协议

	/**
	 * True while the soft keyboard is up, and also after the first empty-field prompt.
	 * isEtNullAnimation reads it to choose between opening the keyboard (false) and shaking the
	 * hint label (true).
	 */
	private boolean isClickSubmit = false;
	/**
	 * Last state from the keyboard listener, -3 for shown or -2 for hidden. It starts at 0, so the
	 * first report of either state runs its animations and repeated reports of the same state are
	 * ignored.
	 */
	private int keyBoardStatus;
	private boolean isShowPwd = false;// 密码是否明文显示，默认密文
	/**
	 * Set only through setIsShowDialogType and setConfirmContent, and passed unchanged, together
	 * with confirmContent, to RegisterPhoneActivity after a successful registration request.
	 */
	private int confirmStatus;
	private String confirmContent;
	/**
	 * Reset on every onResume and reported with the page name in onPause, so each visible period
	 * is measured from its own start.
	 */
	public long statisticsActionTime ;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.loginPageManagerActivity = (LoginOrRegistActivity) activity;
	}

	@Override
	public void onResume() {
		// The analytics agent hook runs before super here, the same way as in onPause and
		// setUserVisibleHint.
		VdsAgent.onFragmentResume(this);
		super.onResume();
		statisticsActionTime = System.currentTimeMillis();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);
		XLog.d(getClass().getSimpleName()+ "setVisivle"+isVisibleToUser);
	}

	@Override
	public void onPause() {
		VdsAgent.onFragmentPause(this);
		super.onPause();
		// Reports this page by its runtime class name, so LoginFragment and RegisterFragment show
		// up as separate pages, each with the start time stored in onResume.
		AppStatisticsHelperUtil.onPage(loginPageManagerActivity, getClass().getSimpleName() , statisticsActionTime);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check lets onDestroy finish when no subscription has been stored.
		if (mLoginSubscription != null && !mLoginSubscription.isUnsubscribed()) {
			mLoginSubscription.unsubscribe();
		}

	}

	/**
	 * 判断是否弹框
	 */
	public void setIsShowDialogType(int isShowDialogType) {
		this.confirmStatus = isShowDialogType;
	}

	/**
	 * 设置弹框内容
	 */
	public void setConfirmContent(String confirmContent) {
		this.confirmContent = confirmContent;
	}


	/**
	 * 设置注册1描述
	 */
	public void setmRegistOneDesc(String mOneContent) {
		// Requires bindViews to have run first; before that mRegistDesc is null and this throws
		// NullPointerException.
		mRegistDesc.setText(mOneContent);
    }

	/***
	 * 设置下半部分文本介绍信息
	 * @param mTwoContent
	 */
	public void setmSafetyTwoDesc(String mTwoContent) {
		// Null or empty text sets the view to GONE, which also removes the space it takes up in
		// the layout; any other text makes it visible with that text.
		if (TextUtils.isEmpty(mTwoContent)) {
			mSafetyDesc.setVisibility(View.GONE);
		}else{
			mSafetyDesc.setVisibility(View.VISIBLE);
			mSafetyDesc.setText(mTwoContent);
		}
	}

	protected void bindViews(View view) {
		// startLayoutAnim checks the type of this reference to choose which bottom view's height
		// to animate.
		loginBaseFragment = this;
		view.findViewById(R.id.lr_back).setOnClickListener(this);
		mScrollView = (ScrollView) view.findViewById(R.id.scrollView);
		mainLayout = (KeyboardLayout) view.findViewById(R.id.mainLayout);
		mRegistDescLl = (LinearLayout) view.findViewById (R.id.ll_regist_desc);
		mSubmitLayout = (LinearLayout) view.findViewById(R.id.ll_submit);
		mainLinearLayout = (LinearLayout) view.findViewById(R.id.mainLinearLayout);
		mTitleLayout = (RelativeLayout) view.findViewById(R.id.titleLayout);
		mPasswordShowRl = (RelativeLayout) view.findViewById(R.id.rl_pwd_show);
		mTopLogoIv = (ImageView) view.findViewById(R.id.logo);
		mPasswordShowIv = (ImageView) view.findViewById(R.id.iv_pwd_show);
		mSubmitTv = (TextView) view.findViewById(R.id.tv_submit);
		mEtusernameHint = (TextView) view.findViewById(R.id.tv_username_hint);
		mEtPasswordHint = (TextView) view.findViewById(R.id.tv_pwd_hint);
		mClearIv = (ImageView) view.findViewById(R.id.clearIv);
		mClearIv.setOnClickListener(this);
		mForgetPasswordTv = (TextView)view.findViewById(R.id.forgetPwd);
		mRegistAgreementTv = (TextView)view.findViewById(R.id.tv_regist_agreement);
		mSafetyDesc = (TextView)view.findViewById(R.id.safetyDesc);
		mRegistDesc = (TextView)view.findViewById(R.id.registDesc);
		mEtUserName = (EditText) view.findViewById(R.id.etUserName);
		mEtPassword = (EditText) view.findViewById(R.id.etPassword);
		mSwitchWayTv = (TextView)view.findViewById(R.id.tv_other);

		//注册edittext的文本变化器
        mEtUserName.addTextChangedListener(watcher);
        // Both fields share one watcher, whose afterTextChanged refreshes both hints and the clear
        // icon whichever field changed.
        mEtPassword.addTextChangedListener(watcher);

        //设置焦点变化监听
        mEtUserName.setOnFocusChangeListener(new FocusChangeListenerImpl(mEtUserName, mEtusernameHint));
        mEtPassword.setOnFocusChangeListener(new FocusChangeListenerImpl(mEtPassword, mEtPasswordHint));

        //按钮监听
		mSubmitLayout.setOnClickListener(this);
	    mEtPassword.setOnClickListener(this);
        mEtUserName.setOnClickListener(this);
        mSwitchWayTv.setOnClickListener(this);
        mRegistDescLl.setOnClickListener(this);
        mPasswordShowRl.setOnClickListener(this);
        mForgetPasswordTv.setOnClickListener(this);
        mRegistAgreementTv.setOnClickListener(this);

        //下划线
		Util.setUnderLine(mForgetPasswordTv);
		Util.setUnderLine(mRegistAgreementTv);
        //主布局高度为屏幕高度的80%
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int) (0.8 * Util.getScreenHeight(loginPageManagerActivity)));
		mainLinearLayout.setLayoutParams(layoutParams);
		//设置删除按钮监听器
		mEtPassword.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// The key action is not checked, so both the down and the up events of the delete
				// key clear the whole password rather than one character.
				if (keyCode == KeyEvent.KEYCODE_DEL
                        ) {
					mEtPassword.setText("");
                }
				// Returning false leaves the key event unconsumed, so the field still handles it
				// normally after being cleared.
				return false;
			}
		});

		// KeyboardLayout reports -3 when the keyboard is shown and -2 when it is hidden. On show,
		// the logo and the description are hidden, the title grows from titleKeyBoardHideHeight to
		// titleKeyBoardShowHeight, and the bottom view goes from userInfoIconGreyWidth to
		// titleKeyBoardShowHeight. On hide, both animations run in reverse.
		mainLayout.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {

			@Override
			public void onKeyBoardStateChange(int state) {
				switch (state) {
				case -3: // 软键盘弹出
					if (keyBoardStatus != state) {
						keyBoardStatus = state;
						mTopLogoIv.setVisibility(View.GONE);
						mRegistDesc.setVisibility(View.GONE);

						// The keyboard is already up, so an empty submit now shakes the hint
						// instead of asking for the keyboard again.
						isClickSubmit = true;

						startLayoutAnim(
								getResources().getDimensionPixelSize(
										R.dimen.titleKeyBoardHideHeight),
								// 顶部高度设置
								getResources()
										.getDimensionPixelSize(R.dimen.titleKeyBoardShowHeight), true);
						startLayoutAnim(getResources().getDimensionPixelSize(R.dimen.userInfoIconGreyWidth),
								getResources().getDimensionPixelSize(R.dimen.titleKeyBoardShowHeight), false);
					}
					break;
				case -2: // 软键盘收起

					if (keyBoardStatus != state) {
						keyBoardStatus = state;
						mTopLogoIv.setVisibility(View.VISIBLE);
						mRegistDesc.setVisibility(View.VISIBLE);

						isClickSubmit = false;
						startLayoutAnim(
								// 高度设置
								getResources().getDimensionPixelSize(R.dimen.titleKeyBoardShowHeight),
								getResources().getDimensionPixelSize(R.dimen.titleKeyBoardHideHeight), true);
						startLayoutAnim(
								// 高度设置
								getResources().getDimensionPixelSize(R.dimen.titleKeyBoardShowHeight),
								getResources().getDimensionPixelSize(R.dimen.userInfoIconGreyWidth), false);
					}
					break;
				}
				// Runs for every report, including repeated and unknown states. ScrollView clamps
				// the negative offset, so this scrolls to the top.
				mScrollView.scrollTo(0, -1000);
			}
		});
		// Called last, because initData uses the view fields bound above.
		initData();
	}


	/**
	 * EditText 焦点变化监听器实现
	 */
	class FocusChangeListenerImpl implements View.OnFocusChangeListener {
        EditText mEt;
        TextView mTvHite;

        public FocusChangeListenerImpl(EditText mEt, TextView mTv) {
            this.mEt = mEt;
            this.mTvHite = mTv;

        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Skips all work once the fragment is detached, since getResources needs an attached
            // fragment.
            if(isAdded()){
                if(hasFocus){
                    uploadBuriedOfEdit(v);
                }
                //获得焦点且内容为空时切换提示文字颜色
                if (hasFocus && TextUtils.isEmpty(Util.getEditTextString(mEt))) {
                    mTvHite.setTextColor(getResources().getColor(R.color.v4_fontColor_4));
                } else {
                    mTvHite.setTextColor(getResources().getColor(R.color.v4_fontColor_2));
                }
            }

        }
    }

	/**
	 * Applies the per-mode texts, input types and length limits, then fades the shared views in.
	 * The safety text comes from the hosting activity's contentTwo in both modes.
	 */
	protected void initData() {
	    //设置安全文字
		setmSafetyTwoDesc(loginPageManagerActivity.contentTwo);

		// A LoginFragment gets the login setup; every other subclass takes the else branch and is
		// set up for registration.
		if ((this instanceof LoginFragment)) {
			//登录按钮
            setmRegistOneDesc("");
            mEtusernameHint.setText("用户名/手机号/邮箱");
			mEtUserName.requestFocus();
			// Login accepts free text of up to 30 characters, since the hint allows a user name,
			// phone number or e-mail.
			mEtUserName.setInputType(InputType.TYPE_CLASS_TEXT);
			mEtUserName.setFilters(getLengthFilters(30));

			mEtPasswordHint.setText("登录密码");
			mRegistDescLl.setVisibility(View.GONE);
			mForgetPasswordTv.setVisibility(View.VISIBLE);

			mSubmitTv.setText("登录");
			mSwitchWayTv.setText("注册");

			toVisibleAnim(mForgetPasswordTv);
		} else {
			//注册按钮
			setmRegistOneDesc(loginPageManagerActivity.contentOne);
			mEtusernameHint.setText("手机号");
			// Only registration empties both fields during setup; the login branch leaves their
			// content as it is.
			mEtUserName.setText("");
			mEtUserName.requestFocus();
			// A number keypad with an 11-character limit matches the exact 11-length check in
			// isUsernameValid, so a longer number cannot even be typed.
			mEtUserName.setInputType(InputType.TYPE_CLASS_NUMBER);
			mEtUserName.setFilters(getLengthFilters(11));

			mEtPasswordHint.setText("6-20位不能全数字，不含特殊字符");
			mEtPassword.setText("");
			mRegistDescLl.setVisibility(View.VISIBLE);
			mForgetPasswordTv.setVisibility(View.GONE);

			mSubmitTv.setText("注册");
			mSwitchWayTv.setText("已有帐号? 登录");
			//有帐号设置
			toVisibleAnim(mRegistDescLl);
		}
		// These fades only change alpha, so views set to GONE above, such as the forget-password
		// link in registration, stay hidden.
		toVisibleAnim(mEtusernameHint);
		toVisibleAnim(mEtPasswordHint);
		toVisibleAnim(mSubmitTv);
		toVisibleAnim(mSwitchWayTv);
		toVisibleAnim(mRegistDesc);
		// Only the user name field gets the custom typeface here; the password field gets it each
		// time its visibility is toggled.
		setEtTypeFace(mEtUserName);
	}

	LoginBaseFragment loginBaseFragment;
	@NonNull
	private InputFilter[] getLengthFilters(int intValue) {
		return new InputFilter[]{new InputFilter.LengthFilter(intValue)};
	}


	@Override
	@com.growingio.android.sdk.instrumentation.Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.clearIv:
			mEtUserName.setText("");
			mEtUserName.requestFocus();
            break;
        case R.id.rl_pwd_show:
            // isShowPwd still holds the state before this tap and is flipped at the end, so false
            // means switch to visible text.
            if (!isShowPwd) {//明文显示  真正切换明文或者密文的地方
				mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				mPasswordShowIv
						.setImageResource(R.drawable.icon_see);
			} else {
				mEtPassword
						.setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				mPasswordShowIv
						.setImageResource(R.drawable.icon_secret);
			}
			// setInputType can change the typeface for password variants, so the custom typeface
			// is applied again after each switch.
			setEtTypeFace(mEtPassword);
			// The cursor goes to the trimmed length, so with padded text such as " ab " it lands
			// at 2, not at the end.
			mEtPassword.setSelection(mEtPassword.getText().toString().trim()
                    .length());
			isShowPwd = !isShowPwd;
			break;
		case R.id.tv_regist_agreement:
			AppStatisticsUtil.onEvent(loginPageManagerActivity,"40011");
			startToRegistProtocol();
			break;
		case R.id.forgetPwd:
			AppStatisticsHelperUtil.onClick(loginPageManagerActivity , "050004" , "点击登陆页" , "3");
			ForgetPasswordActivity.startToActivity(loginPageManagerActivity);
			break;
		case R.id.ll_submit:
			// The statistic is sent before validation, so taps with empty fields are counted too.
			addAppStatisLoginSubmit(loginPageManagerActivity);
			String username = Util.getEditTextString(mEtUserName);
			// isEtNullAnimation returns true when the text is empty. The password is checked only
			// once the user name has text, so at most one field is prompted per tap.
			if(!isEtNullAnimation(mEtUserName,username,mEtusernameHint)){
				String password = Util.getEditTextString(mEtPassword);
				if(!isEtNullAnimation(mEtPassword,password,mEtPasswordHint)){
					if ((this instanceof LoginFragment)) {
						//登录
						submitLogin();
					} else {
						//注册
						turnToRegist(username, password);
					}
				}
			}
			break;
		case R.id.tv_other:
			//切换注册和登录
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden before the fragment is swapped, using the user name field's
			// window token.
			imm.hideSoftInputFromWindow(mEtUserName.getWindowToken(), 0);
			// 注册按钮
			if ((this instanceof LoginFragment)) {
				AppStatisticsHelperUtil.onClick(loginPageManagerActivity , "050004" , "点击登陆页" , "4");
				FragmentManager fm = loginPageManagerActivity.getSupportFragmentManager();
				FragmentTransaction fm2 = fm.beginTransaction();
				// Each switch replaces the content with a new fragment instance, so the other mode
				// starts from its own initData setup.
				fm2.replace(R.id.loginmangerContent,
						new RegisterFragment(),"register");
				fm2.commit();
			} else {
				//登录按钮
				AppStatisticsHelperUtil.onClick(loginPageManagerActivity , "050001" , "点击注册第一页" , "5");
				FragmentManager fm = loginPageManagerActivity.getSupportFragmentManager();
				FragmentTransaction fm2 = fm.beginTransaction();
				fm2.replace(R.id.loginmangerContent,
						new LoginFragment(),"login");

				fm2.commit();
			}
			break;
		case R.id.lr_back:
			// No navigation happens here; the back tap only posts a LoginBackBean on RxBus for
			// subscribers to handle.
			addAppStatisLoginBack(loginPageManagerActivity);
			//发送返回事件
			RxBus.getInstance().send(new LoginBackBean());
			break;
		}
	}

	/**
	 * 注册
	 * @param userPhone
	 * @param userPwd
	 */
	private void turnToRegist(String userPhone, String userPwd) {
		// isUsernameValid returns true when the length is not 11, so this branch runs only for
		// exactly 11 characters. A 10-digit entry returns silently, with no toast and no request.
		if (!isUsernameValid(userPhone)) {//校验手机号
			// A password shorter than 6 or longer than 20 characters shows a toast and moves focus
			// to the password field; otherwise the registration request starts.
			if (isPasswordNoValid(userPwd)) {//校验密码
				loginPageManagerActivity.showToast(loginPageManagerActivity,"密码需6-20位");
				mEtPassword.requestFocus();
			} else {
				// 注册
				submitRegister();
			}
		}
	}

	private void submitRegister() {
		startRxJava(observerRegister());
	}

	/**
	 *
	 * 注册监听器
	 */
	private Observable observerRegister() {
		// Both fields are read when the Observable is subscribed, not when it is created, so the
		// request uses the text present at that moment. Only the password is encrypted, with
		// RSAUtil's public key.
		return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
			@Override
			public void call(final Subscriber<? super BaseResponse> subscriber) {

				final String name = Util.getEditTextString(mEtUserName);
				final String password = Util.getEditTextString(mEtPassword);

				ReqParam param = new ReqParam(loginPageManagerActivity);
				param.put("username", name);//用户名
				param.put("passwd", RSAUtil.encryptByPublicKey(loginPageManagerActivity, password));//密码

				HttpClientUtils.post(loginPageManagerActivity,
                        "C2000/M2001",
                        param,new JsonHttpResponseHandler() {
							@Override
                            public void onSuccess(int statusCode,
                                                  Header[] headers,
                                                  JSONObject json) {
								super.onSuccess(statusCode, headers, json);
								// The progress view is closed on every successful HTTP response,
								// whatever msgCode the body carries.
								loginPageManagerActivity.closeProgress();
								BaseResponse res = new BaseResponse(loginPageManagerActivity);
								res.parse(json);
								// msgCode 1 means success: the fields are cleared and
								// RegisterPhoneActivity receives the name and the plain password
								// captured above, plus the stored confirm values. Any other code
								// shows msgDesc as a toast.
								if (res.msgCode == 1) {
                                    AppStatisticsUtil.onEvent(loginPageManagerActivity,"40013"); //注册成功

									mEtUserName.setText("");
									mEtPassword.setText("");
									mEtUserName.requestFocus();
									RegisterPhoneActivity.startToActivity(loginPageManagerActivity,
                                            name, password,
                                            confirmStatus,confirmContent);
                                    // 转到注册下个界面
								} else {
									loginPageManagerActivity.showToast(loginPageManagerActivity,res.msgDesc);
								}
							}

							@Override
							public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
								super.onFailure(statusCode, headers,throwable, errorResponse);
								// HTTP failures go to the subscriber as onError, for the chain
								// built by MyPublicKeyOperatorHelper.lift to handle.
								subscriber.onError(throwable);
							}
						});
			}
		});
	}


	private void startToRegistProtocol() {
		// Opens the registration agreement as an H5 page with type 1 and page type 1, using a
		// push-up entry animation.
		BelrarelPublicModel data = new BelrarelPublicModel();
		data.setH5PageType(1);
		data.setType(1);
		data.setTitle("注册协议");
		H5TransitionActivity.startToActivity(loginPageManagerActivity,data);
		loginPageManagerActivity.overridePendingTransition(R.anim.push_up, R.anim.noaction);
	}



	/**
	 * 校验手机号  是否是11位数
	 */
	public boolean isUsernameValid(String userPhone) {
		// True means the length is wrong, for example 10 characters gives true and 11 gives false.
		// A null argument throws NullPointerException.
		if (userPhone.length() != 11) {//手机号必须11位
			return true;
		}
		return false;
	}

	protected boolean isPasswordNoValid(String userPwd) {
		// True means outside the range: length 5 gives true, 6 and 20 give false, and 21 gives
		// true. Length counts UTF-16 units, not visible characters.
		if (userPwd.length() < 6 || userPwd.length() > 20) {//密码必须6-20位
			return true;
		}
		return false;
	}

	/**
	 * 方法描述：设置自定义的字体
	 * 参数：edit 参数说明
	 */
	private void setEtTypeFace(EditText edit){
		edit.setTypeface(MyApplication.getInstance().getTypeface());
	}

	/**
	 * 判断EdiitText是否为空 EditTextView文本切换动画效果
	 */
	protected boolean isEtNullAnimation(EditText editText, String stringEt,
			TextView tv) {
		// Returns true for null or empty text and always moves focus to that field. On the first
		// empty submit, when isClickSubmit is false, it opens the keyboard and sets the flag;
		// later empty submits shake the label tv instead.
		boolean isNull = true;
		if (TextUtils.isEmpty(stringEt)) {
			isNull = true;
			editText.requestFocus();

			if (!isClickSubmit) {
				InputMethodManager inputMethodManager = (InputMethodManager) loginPageManagerActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.showSoftInput(editText, 0);
				isClickSubmit = true;
			} else {
				ViewShakeUtils.shake(loginPageManagerActivity,tv);
			}
		} else {
			isNull = false;
		}
		return isNull;
	}



	/**
	 * 根据输入框内容显示或隐藏提示文字
	 */
    private void isEtHintVisible(EditText et, TextView tv) {
        // Hides the label once the field has at least one character and shows it again when the
        // field is empty.
        if (Util.getEditTextString(et).length() >= 1) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
        }
    }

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
			isEtHintVisible(mEtUserName,mEtusernameHint);
			// The clear icon follows the user name field only; it is visible while that field has
			// text.
			if( Util.getEditTextString( mEtUserName).toString().length()>=1){
				mClearIv.setVisibility(View.VISIBLE);
			}else{
				mClearIv.setVisibility(View.GONE);
			}
			isEtHintVisible(mEtPassword,mEtPasswordHint);
		}
    };


	protected void startRxJava(Observable  observable){
		// The shared public key is reset to empty before each request, then lift runs the
		// observable. The callbacks show progress at start and, on error, report a network error
		// and close progress; onNext does nothing.
		AppData.publicKey.set("");
		MyPublicKeyOperatorHelper myPublicKeyOperotorHelper = new MyPublicKeyOperatorHelper();
		myPublicKeyOperotorHelper.setRxJavaStartCallBack(new MyPublicKeyOperatorHelper.RxJavaStartCallBack() {
			@Override
			public void onNext() {
			}

			@Override
			public void startRxjava() {
				loginPageManagerActivity.showProgress(loginPageManagerActivity);
			}

			@Override
			public void errorRxJava() {
				loginPageManagerActivity.reportNetError(loginPageManagerActivity);
				loginPageManagerActivity.closeProgress();
			}
		});
		myPublicKeyOperotorHelper.lift(loginPageManagerActivity,observable);

	}

	private Subscription mLoginSubscription;
	protected void submitLogin() {
		// The credentials are captured when submitLogin runs, whereas registration reads the
		// fields only at subscription time.
		startRxJava(loginObservalbe(mEtUserName.getText().toString(), mEtPassword.getText().toString()));
    }


	private Subscription mRegisterSubcription;
	private Observable loginObservalbe(final String username, final String password) {
		XLog.d(MyPublicKeyOperator.tag+"-------11");
		return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
				XLog.d(MyPublicKeyOperator.tag+"105"+mRegisterSubcription);
                XLog.d(MyPublicKeyOperator.tag+"-------10");

					// Empty in this class; a subclass can override this public hook, and it runs
					// before the login request is built.
					setPushAlisa();


					ReqParam param = new ReqParam(loginPageManagerActivity);
					param.put("username", username);
					param.put("passwd", RSAUtil.encryptByPublicKey(loginPageManagerActivity, password));

					HttpClientUtils.post(loginPageManagerActivity,
							"C2000/M2004",
							param, new JsonHttpResponseHandler() {
								@Override
								public void onSuccess(int statusCode,
													  Header[] headers,
													  JSONObject json) {
									super.onSuccess(statusCode, headers, json);

									// A response that arrives after unsubscription is ignored
									// entirely: no progress close, no storage and no navigation.
									if (!subscriber.isUnsubscribed()) {
										CommModelResponse res = new CommModelResponse(loginPageManagerActivity);
										res.parse(json, UserInfo.class);
										loginPageManagerActivity.closeProgress();

										if (res.msgCode == 1) {
											AppStatisticsUtil.onEvent(loginPageManagerActivity,"40005");//登录成功

											UserInfo userinfo = (UserInfo) res.item;

											// The user id is stored first, because the saved
											// record below is looked up by AppData.getUserId().
											AppData.setUserId(userinfo.getUserId());

                                            /**保存用户信息*/
                                            UserInfoManager userInfoManager = new UserInfoManager(loginPageManagerActivity);
                                            UserInfo user = userInfoManager.getUserItem(AppData.getUserId());
                                            // With no saved record a new UserInfo is created. In
                                            // either case mobile, user name, id, verification and
                                            // new-investor state are copied from the response
                                            // before saving.
                                            if (user == null) {
													user = new UserInfo();
                                            }

                                            user.setMobile(userinfo.getMobile());
                                            user.setUsername(userinfo.getUsername());
                                            user.setUserId(userinfo.getUserId());
                                            user.setIdVerified(userinfo.getIdVerified());
											user.setNewInvestor(userinfo.getNewInvestor());
                                            userInfoManager.saveUser(user);

                                            AppData.userName.set(userinfo.getUsername());
                                            AppData.idVerified.set(userinfo.getIdVerified());//登录之后才能获取这里。
                                            ThreadUtil.sendMessage(100002);
                                            XLog.d(LoginBaseFragment.this + "排除登录错误-----login------>  -1");
                                            // The login status is set to 1 only after the user
                                            // data has been stored.
                                            AppData.setLoginStatus(1);

											AppStatisticsGrowingIo.getUserInfo(loginPageManagerActivity);

                                            /** 判断手势密码是否设置 */
                                            if (!(LockPatternUtils.getInstanceLockPattern(loginPageManagerActivity)
                                                    .savedPatternExists())) {
                                                Intent it = new Intent(loginPageManagerActivity, GesturePasswordActivity.class);
                                                Bundle b = new Bundle();
                                                b.putInt("flag", loginPageManagerActivity.getIntent().getIntExtra("flag", 0));
                                                it.putExtras(b);
                                                it.setFlags(loginPageManagerActivity.getIntent().getFlags());
                                                startActivity(it);
                                            } else {
                                                JumpLoginActivityUtil.getActivityUtil().toActivity(loginPageManagerActivity);
                                            }

                                            // The login activity is finished after the next
                                            // activity has been started; the fields are then
                                            // cleared and lose focus.
                                            loginPageManagerActivity.finish();
                                            mEtUserName.setText("");
                                            mEtPassword.setText("");
                                            mEtUserName.clearFocus();
                                            mEtPassword.clearFocus();
                                            /**更新红点了*/
											RxBus.getInstance().send(new RequestUpdateRedPoint());
											ThreadUtil.sendMessage(100015);
                                        } else if (res.msgCode == -100) {//弹框提示登录错误
                                            // Code -100 shows the error dialog; every other
                                            // non-success code shows msgDesc as a toast.
                                            showLoginErrorDialog(res.msgDesc);
                                        } else {
                                            loginPageManagerActivity.showToast(loginPageManagerActivity, res.msgDesc);
                                        }
									}
								}

								@Override
								public void onFailure(int statusCode,
													  Header[] headers,
													  Throwable throwable,
													  JSONObject errorResponse) {
									super.onFailure(statusCode, headers, throwable, errorResponse);
									subscriber.onError(throwable);
								}
							});

            }
        });
    }

	public void setPushAlisa() {
	}


	/**
	 * 键盘状态变化时的状态启动动画
	 * @param start 开始值
	 * @param end  结束值
	 * @param isTop  是否是上半部分
	 */
    private void startLayoutAnim(final int start, final int end, final boolean isTop) {
        // Animates a fraction from 0 to 1 over 300 ms, and each frame sets height = start + (end −
        // start) × fraction. For example, start 100, end 40 and fraction 0.5 give 70.
        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
        anim.setDuration(300);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (Float) animation.getAnimatedValue();
                ViewGroup.LayoutParams params;

                // Top animations resize the title layout. Bottom animations read the
                // forget-password link's params for LoginFragment, or else the registration
                // description's params, and set that params object on both views.
                if (isTop) {
					params = mTitleLayout.getLayoutParams();
				} else {
					if (loginBaseFragment instanceof LoginFragment){
						params = mForgetPasswordTv.getLayoutParams();
					}else{
						params = mRegistDescLl.getLayoutParams();
					}
				}

                // The int cast drops the fractional part, so heights step in whole pixels.
                params.height = (int) (start + ((end - start) * currentValue));

                if (isTop) {
                    mTitleLayout.setLayoutParams(params);
                    // After the title height changes, the whole keyboard-aware layout is laid out
                    // again.
                    mainLayout.requestLayout();
                } else {
                    mForgetPasswordTv.setLayoutParams(params);
                    mRegistDescLl.setLayoutParams(params);
                }
            }
        });
        anim.start();
    }

	/**
	 * 方法描述：View显示时的动画效果
	 * 参数：v 参数说明
	 */
	private void toVisibleAnim(View view) {
		// Fades alpha from 0 to 1 over one second; visibility is not changed.
		ObjectAnimator animator =ObjectAnimator.ofFloat(view, "alpha", 0f,1f);
		animator.setDuration(1000).start();
	}

	/**
	 * 方法描述：统计Username编辑框被点击
	 * 参数：
	 */
	private void addAppStatisEtUserName(Activity activity) {

		// Each statistics helper sends the login page code or the registration page code, with an
		// action index that depends on the mode.
		if ((this instanceof LoginFragment)) {
			AppStatisticsHelperUtil.onClick(activity , "050004" , "点击登陆页" , "1");
		} else {
			AppStatisticsHelperUtil.onClick(activity , "050001" , "点击注册第一页" , "1");
		}
	}
	
	/**
	 * 方法描述：统计password编辑框被点击
	 * 参数：
	 */
	private void addAppStatisEtPassword(Activity activity) {
		if ((this instanceof LoginFragment)) {
			AppStatisticsHelperUtil.onClick(activity , "050004" , "点击登陆页" , "2");
		} else {
			AppStatisticsHelperUtil.onClick(activity , "050001" , "点击注册第一页" , "2");
		}
	}
	
	/**
	 * 方法描述：统计loginBack 返回键被点击
	 * 参数：
	 */
	private void addAppStatisLoginBack(Activity activity) {
		if ((this instanceof LoginFragment)) {
			AppStatisticsHelperUtil.onClick(activity , "050004" , "点击登陆页" , "6");
		} else {
			AppStatisticsHelperUtil.onClick(activity , "050001" , "点击注册第一页" , "5");
		}
	}
	
	/**
	 * 方法描述：统计loginSubmit 登陆按钮被点击
	 * 参数：
	 */
	private void addAppStatisLoginSubmit(Activity activity) {
		if ((this instanceof LoginFragment)) {
			AppStatisticsHelperUtil.onClick(activity , "050004" , "点击登录页" , "4");
		} else {
			AppStatisticsHelperUtil.onClick(activity , "050001" , "点击注册第一页" , "3");
		}
	}
	
	/**
	 * 方法描述：上传用户编辑密码行为
	 * 参数：view 登陆页面被编辑的控件
	 */
	public void uploadBuriedOfEdit(View view){
		// Only the two input fields are reported; focus on any other view sends nothing.
		if(view.getId() == R.id.etUserName){
			addAppStatisEtUserName(loginPageManagerActivity);
		}else if(view.getId() == R.id.etPassword){
			addAppStatisEtPassword(loginPageManagerActivity);
		}
	}


	/**
	 * 弹出alert显示错误
	 * @param content
	 */
	private void showLoginErrorDialog(String content) {
		// The dialog's positive button dismisses it and starts ACTION_CALL, which on Android dials
		// directly and needs the CALL_PHONE permission; the negative button only dismisses.
		LoginErrorAlertDialog.Builder builder = new LoginErrorAlertDialog.Builder(getActivity());
		builder.setMsg(content);
		builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
			@Override
			@com.growingio.android.sdk.instrumentation.Instrumented
			public void onClick(DialogInterface dialog, int which) {
				VdsAgent.onClick(this, dialog, which);
				dialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
				startActivity(intent);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			@com.growingio.android.sdk.instrumentation.Instrumented
			public void onClick(DialogInterface dialog, int which) {
				VdsAgent.onClick(this, dialog, which);
				dialog.dismiss();
			}
		});

		builder.create().show();

	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart and onStop report to the monitoring agent's ApplicationStateMonitor, after
		// calling super.
		ApplicationStateMonitor.getInstance().activityStarted();
	}

	@Override
	public void onStop() {
		super.onStop();
		ApplicationStateMonitor.getInstance().activityStopped();
	}
}
