/*
 * Runs the second registration step, where the user confirms a phone number by SMS or voice code,
 * may enter an invite code, and submits the registration. onCreate reads the number and password
 * from the launch extras and closes the screen unless the number has 11 characters; otherwise it
 * binds the views and requests a code at once. Code requests go through getVertifyCode, which a
 * captcha screen can feed through onActivityResult. Submit runs submitRegister, which posts the
 * encrypted password, code and invite code, then stores the new user and opens
 * GesturePasswordActivity. Both back paths go through showDialogForBack.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.encryption2.RSAUtil;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.manager.UserInfoManager;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.UserInfo;
import com.belrarel.client.protocol.RegistPhoneCodeResponse;
import com.belrarel.client.protocol.RegisterCompleteResponse;
import com.belrarel.client.protocol.RegisterInviteCodeResponse;
import com.belrarel.client.utils.ActivityUrlObj;
import com.belrarel.client.utils.AppStatisticsGrowingIo;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.MyPublicKeyOperatorHelper;
import com.belrarel.client.utils.RxBus;
import com.belrarel.client.utils.Util;
import com.belrarel.client.utils.ViewShakeUtils;
import com.belrarel.client.utils.control.JumpLoginActivityUtil;
import com.belrarel.client.utils.rxjavaBean.RequestUpdateRedPoint;
import com.belrarel.client.view.LocalTextWatcher;
import com.belrarel.client.view.MyAlertDialog;
import com.belrarel.client.view.RegisterAuthCodeView;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Observable;

/**
 * Holds the launch extras, the invite code confirmed by the server, and the captcha flag from the
 * last code request, which the click handler and network callbacks read later.
 */
public class RegisterPhoneActivity extends BaseActivity {
	/**
	 * Maximum length an invite code may be typed at; codes of 6 or this many characters are
	 * checked with the server.
	 */
	private static final int INVITE_CODE_LENGTH = 7;
	/**
	 * When true, the registration request is not posted, the submit progress dialog is not shown
	 * and superclass teardown in onDestroy is skipped; it is set only through testUnitDebug.
	 */
	boolean isTestUnitDebug;
	private String mUserName, mPassword;
	private EditText mAuthCode;
	private RegisterAuthCodeView mGetCodeView;
	/**
	 * Created on the first submit if still null, and released and cleared in onDestroy.
	 */
	MyPublicKeyOperatorHelper myPublicKeyOperotorHelper;
	private String password;
	/**
	 * Extra from the launcher; a value of 1 lets back navigation ask for confirmation while no
	 * code has been typed.
	 */
	private int confirmStatus;
	private String confirmContent;
	private LinearLayout mInviteCodeLayout;
	private TextView mInviteCodeHint;
	private EditText mInviteCodeEt;
	private TextView mTvHaveInvest;
	private TextView tvHint;
	/**
	 * Invite code the server accepted. The field then shows a mobile number instead, so submit
	 * sends this value in place of the field text; the delete key clears it.
	 */
	private String inviteCodeStr;

	/**
	 * Watches the SMS code field: it records the event at six characters and hides the hint while
	 * the field has any non-blank text.
	 */
	LocalTextWatcher watcher = new LocalTextWatcher() {
		@Override
		public void afterTextChange(CharSequence temp) {
			final String inviteCode = mAuthCode.getText().toString();
			// A failure in the event call is only logged, so typing is never interrupted.
			try {
				maiDian(inviteCode);
			} catch (Exception e) {
				XLog.d("添加埋点异常");
			}

			// Trimmed, so a field holding only spaces still shows the hint.
			if (mAuthCode.getText().toString().trim().length() >= 1) {
				tvHint.setVisibility(View.GONE);
			} else {
				tvHint.setVisibility(View.VISIBLE);
			}
		}
	};
	/**
	 * Copied from every code-request response; 1 makes the resend button open the captcha screen
	 * instead of requesting directly.
	 */
	private int isUseImgCode;

	/**
	 * 验证码输入6位时埋点
	 * @throws Exception
	 */
	protected void maiDian(String inviteCodeStr) throws Exception {
		// Fires on exactly six trimmed characters, so it repeats whenever the text passes through
		// that length again.
		if(inviteCodeStr.trim().length()== 6){
			MaiDianHelper.M_050002(RegisterPhoneActivity.this,7);
		}
	}

	/**
	 * Watches the invite code field, toggles its hint, and checks the code with the server once it
	 * reaches a valid length.
	 */
	LocalTextWatcher watcherInvestCode = new LocalTextWatcher() {

		@Override
		public void afterTextChange(CharSequence temp) {
			// 判断是否显示invite——hint
			String inviteCode = mInviteCodeEt.getText().toString();
			if (inviteCode.length() >= 1) {
				mInviteCodeHint.setVisibility(View.GONE);
			} else {
				mInviteCodeHint.setVisibility(View.VISIBLE);
			}
			inviteCodeVerify();
		}

		// setText below triggers this watcher again; the second pass finds no spaces and the same
		// length, so it does not loop.
		private void inviteCodeVerify() {
			String inviteCode = mInviteCodeEt.getText().toString();
			// Spaces are stripped by rewriting the field, e.g. "AB 12 34" becomes "AB1234", which
			// then has 6 characters and is verified.
			if (inviteCode.contains(" ")) {
				inviteCode = inviteCode.replace(" ", "");
				mInviteCodeEt.setText(inviteCode);
			}
			// Restores the 7-character limit, which a successful check widens to the length of the
			// returned mobile number.
			if (inviteCode.length() <= INVITE_CODE_LENGTH) {
				mInviteCodeEt.setFilters(getLengthFilters(INVITE_CODE_LENGTH));
			}
			if (inviteCode.length() == 6 || inviteCode.length() == INVITE_CODE_LENGTH) {
				verifyInviteCode(inviteCode);
			}
			// Keeps the cursor at the end after any rewrite of the text.
			mInviteCodeEt.setSelection(mInviteCodeEt.length());
		}

		// Posts the code; on failure or a rejected code nothing changes, and the typed code is
		// later submitted as entered.
		private void verifyInviteCode(final String inviteCode) {
			ReqParam reqParam = new ReqParam(RegisterPhoneActivity.this);
			reqParam.put("inviteCode", inviteCode);
			HttpClientUtils.post(RegisterPhoneActivity.this, "C2000/M2011",
					reqParam, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
											  JSONObject json) {
							super.onSuccess(statusCode, headers, json);
							RegisterInviteCodeResponse response = new RegisterInviteCodeResponse(
									RegisterPhoneActivity.this);
							response.parse(json);
							// Accepted only when the server reports success and returns a
							// non-empty mobile.
							if (response.msgCode == 1
									&& !TextUtils.isEmpty(response.mobile)) {
								inviteCodeStr = inviteCode;
								// The filter is widened before setText, because an 11-character
								// number would otherwise be cut to 7. The next watcher pass sees
								// length 11, so it neither narrows the filter nor verifies again.
								mInviteCodeEt
										.setFilters(getLengthFilters(response.mobile
												.length()));
								mInviteCodeEt.setText(response.mobile);
							}
						}
					});
		}
	};

	/**
	 * Returns a new one-element array, so applying it replaces every filter already on the field.
	 */
	private InputFilter[] getLengthFilters(int length) {
		InputFilter filters[] = new InputFilter[1];
		filters[0] = new InputFilter.LengthFilter(length);
		return filters;
	}

	/**
	 * Finds the views and wires listeners. It reads mUserName, so onCreate calls it only after the
	 * number has passed the length check.
	 */
	@Override
	protected void bindViews() {
		findViewById(R.id.back).setOnClickListener(this);
		  mTvHaveInvest = (TextView) findViewById(R.id.tv_have_invset);
		  mInviteCodeLayout = (LinearLayout) findViewById(R.id.invite_code_layout);
		  mInviteCodeHint = (TextView) findViewById(R.id.invite_code_hint);
		  mInviteCodeEt = (EditText) findViewById(R.id.invite_code_et);
		  findViewById(R.id.invite_code_desc).setOnClickListener(this);
		  mTvHaveInvest.setOnClickListener(this);
		  
		mInviteCodeEt.setOnClickListener(this);
		mInviteCodeEt.addTextChangedListener(watcherInvestCode);
		// Any delete key press clears the whole invite code and the confirmed value, not just one
		// character; returning false still lets the field handle the key.
		mInviteCodeEt.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int i, KeyEvent keyEvent) {
				if (i == KeyEvent.KEYCODE_DEL) {
					mInviteCodeEt.setText("");
					inviteCodeStr = "" ;
				}
				return false;
			}
		});
		 
        
        TextView audioCode = (TextView) findViewById(R.id.audioCode);
        Util.setUnderLine(audioCode);
        audioCode.setOnClickListener(this);
        
		// Masks the middle of the number: "12345678901" shows as "123****8901", keeping the first
		// three characters and everything from index 7.
		TextView mNumber = (TextView) findViewById(R.id.number);
        mNumber.setText(mUserName.substring(0, 3) + "****"
				+ mUserName.substring(7));
       
		mAuthCode = (EditText) findViewById(R.id.authCode);
		mAuthCode.setOnClickListener(this);
		tvHint = (TextView) findViewById(R.id.tv_hint);
		// The shared watcher always reads the code field, so a change to the number label only
		// refreshes the code hint.
		mNumber.addTextChangedListener(watcher);
		mAuthCode.addTextChangedListener(watcher);
		// The focus listeners pair each field with its own hint view.
		mAuthCode.setOnFocusChangeListener(new FocusChangeListenerImpl(mAuthCode, tvHint));
		mInviteCodeEt.setOnFocusChangeListener(new FocusChangeListenerImpl(mInviteCodeEt, mInviteCodeHint));
		mGetCodeView = (RegisterAuthCodeView) findViewById(R.id.getAuthCode);
		// The resend button counts down after each successful code request; see getVertifyCode.
		mGetCodeView.setTextBefore("重新发送").setTextAfter("剩余").setLength(59000);
		mGetCodeView.setOnClickListener(this);
		mGetCodeView
				.setTimerChangeListener(new RegisterAuthCodeView.TimerChangeListener() {
					@Override
					public void listener(long time) {
					}
				});

		TextView mSubmit = (TextView) findViewById(R.id.submit);
		mSubmit.setOnClickListener(this);

	}

	/**
	 * Dispatches every click in the screen. Each branch records its own event before acting, so an
	 * event is logged even when the action is refused.
	 */
	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		switch (view.getId()) {
		case R.id.back:
			MaiDianHelper.M_050002(getApplicationContext(),6);
			// Toggles the soft keyboard before the back dialog may appear.
			InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput (0,
					InputMethodManager.HIDE_NOT_ALWAYS);
			showDialogForBack(confirmStatus, mAuthCode);
			break;
		case R.id.submit:
			MaiDianHelper.M_050002(getApplicationContext(),5);
			// An empty code shakes the hint instead of submitting.
			if (TextUtils.isEmpty(Util.getEditTextString(mAuthCode))) {
				ViewShakeUtils.shake(mContext, tvHint);
				return;
			}
			submitRegister(myPublicKeyOperotorHelper);
			break;
		case R.id.authCode:
			MaiDianHelper.M_050002(getApplicationContext(),1);
			break;
		case R.id.getAuthCode:
			MaiDianHelper.M_050002(getApplicationContext(),2);
			// mUserName passed this check in onCreate, so the error toast here is a guard only.
			if (isLengthValid(mUserName)) {
				// Follows the server's last answer: a captcha is required first when it asked for
				// one.
				if(isUseImgCode == 1){
					RegisterVerifyCaptchaActivity.startToActivity(this,mUserName);
				}else{
					getVertifyCode("");
				}
			} else {
				showToast("手机号输入有误");
			}
			break;
        case R.id.audioCode:
        	MaiDianHelper.M_050002(getApplicationContext(),3);
            if (isLengthValid(mUserName)) {
                getAudioCode(this, 1, mUserName);
            } else {
                showToast("手机号输入有误");
            }
            break;
		// Reveals the invite code input in place of its link.
		case R.id.tv_have_invset:
			AppStatisticsUtil.onEvent(mContext, "40260");
			mTvHaveInvest.setVisibility(View.GONE);
			mInviteCodeLayout.setVisibility(View.VISIBLE);
			break;
			
		case R.id.invite_code_et:
			AppStatisticsUtil.onEvent(this, "40258");
			break;
		case R.id.invite_code_desc:
			MaiDianHelper.M_050002(getApplicationContext(),4);
			BelrarelPublicModel belrarelPublicModel = new BelrarelPublicModel();
			belrarelPublicModel.setDetailUrl("http://news.example/invitecodeApp/33263.html");
			H5TransitionActivity.startToActivity(this, belrarelPublicModel);
			break;
		default:
			break;
		}
	}

	/**
	 * Launches this screen with the values onCreate reads back from the same keys. The caller's
	 * intent flags are copied so the registration screens share one launch mode.
	 */
	public static void startToActivity(Activity mActivity, String mUserName,
			String mPassword, int confirmStatus, String confirmContent) {
		Intent it = new Intent(mActivity, RegisterPhoneActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userName", mUserName);
		bundle.putString("passWord", mPassword);
		bundle.putInt("confirmStatus", confirmStatus);
		bundle.putString("confirmContent", confirmContent);
		it.putExtras(bundle);
		it.setFlags(mActivity.getIntent().getFlags());
		mActivity.startActivity(it);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_phone);
		// Message 100010 delivers a code text that msgCallback writes into the code field.
		regMsg(100010, msgCallback);
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			mUserName = bundle.getString("userName");
			AppData.userName.set(mUserName);
			mPassword = bundle.getString("passWord");
			confirmStatus = bundle.getInt("confirmStatus");
			confirmContent = bundle.getString("confirmContent");
		}
		// With no extras, mUserName stays null and this check throws instead of finishing.
		if (!isLengthValid(mUserName)) {
			finish();
			return ;
		}
		bindViews();
		// The first code request starts as soon as the screen opens, with an empty captcha.
		getVertifyCode("");
	}

	/**
	 * True only for exactly 11 characters; content is not checked, and a null argument throws.
	 */
	public static boolean isLengthValid(String username) {
		if (username.length() == 11) {
			return true;
		} else {
			return false;
		}
	}

	private Handler.Callback msgCallback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 100010) {
				String desc = (String) msg.obj;
				// mAuthCode is null until bindViews runs, so an early message is dropped.
				if (mAuthCode != null && desc != null) {
					mAuthCode.setText(desc);
				}
			}
			// Returning false lets other handlers see the message as well.
			return false;
		}
	};

	/**
	 * 获取手机验证码
	 */
	private void getVertifyCode(String captcha) {
		showProgress(this);
		ReqParam param = new ReqParam(this);
		param.put("mobile", mUserName);
		// An empty captcha is sent on the first request and on plain resends; the captcha screen
		// result supplies a real one.
		param.put("imgCode",captcha);
		HttpClientUtils.post(this, "C2000/M2002", param,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject json) {
						super.onSuccess(statusCode, headers, json);
						closeProgress();
						RegistPhoneCodeResponse response = new RegistPhoneCodeResponse(
								RegisterPhoneActivity.this);
						response.parse(json);
						
						// Stored before checking msgCode, so even a failed response updates how
						// the next resend behaves.
						isUseImgCode = response.isUseImgCode;
						// 1 starts the countdown, -2 opens the captcha screen, -100 offers a call
						// to support, and any other code shows the server's message.
						if (response.msgCode == 1) {
							mGetCodeView.startTimerCount();
						}else if(response.msgCode == -2){
							RegisterVerifyCaptchaActivity.startToActivity(RegisterPhoneActivity.this,mUserName);
						}else if(response.msgCode == -100){
							showRegisterErrorDialog();
						} 
						
						else {
							showToast(response.msgDesc);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						closeProgress();
						reportNetError();
					}
				});
	}

 

	  /**
	   * Each call installs a fresh callback on the helper, then hands it the registration
	   * observable; the helper drives the progress and error callbacks around it.
	   */
	  protected void submitRegister(MyPublicKeyOperatorHelper myPublicKeyOperatorHelper){
		// A null helper is replaced by a new one, also kept in the field so onDestroy releases it.
		if(myPublicKeyOperatorHelper == null){
			myPublicKeyOperatorHelper = new MyPublicKeyOperatorHelper();
			this.myPublicKeyOperotorHelper = myPublicKeyOperatorHelper;
		}
		myPublicKeyOperatorHelper.setRxJavaStartCallBack(new MyPublicKeyOperatorHelper.RxJavaStartCallBack() {

			@Override
			public void startRxjava() {
				// The progress dialog opened here is closed by the request callbacks or by
				// errorRxJava.
				if (!isTestUnitDebug) {
					showProgress(RegisterPhoneActivity.this);
				}
			}

			@Override
			public void errorRxJava() {
				reportNetError();
				closeProgress();
			}

			@Override
			public void onNext() {
			}
		});
		myPublicKeyOperatorHelper.lift(this,createObserver(mPassword));
	  }

	/**
	 * Builds an observable whose subscription performs the registration post; the subscriber
	 * argument is not used, so the result arrives only through the HTTP callbacks.
	 */
	private Observable createObserver(final String password) {
		return Observable.create(new Observable.OnSubscribe() {
			@Override
			public void call(Object subscriber) {
				// Hook run before the request; empty here, and overridable since it is protected.
				test_Observer();
				if (!isTestUnitDebug) {
					ReqParam param = new ReqParam(RegisterPhoneActivity.this);
					param.put("username", mUserName);
					// The password is encrypted with the app's public key and kept in the password
					// field; only the encrypted form is sent.
					RegisterPhoneActivity.this.password = RSAUtil.encryptByPublicKey(mContext, password);
					param.put("passwd", RegisterPhoneActivity.this.password);
					param.put("mobile", mUserName);
					param.put("us", Util.getChanel(RegisterPhoneActivity.this));
					param.put("code", Util.getEditTextString(mAuthCode));
					// Uses the server-confirmed code when there is one, since the field may then
					// hold a mobile number rather than the code.
					param.put("inviteCode", TextUtils.isEmpty(inviteCodeStr) ? mInviteCodeEt
							.getText().toString().trim() : inviteCodeStr);
					HttpClientUtils.post("C2000/M2003", param,
							new JsonHttpResponseHandler() {
								@Override
								public void onSuccess(int statusCode,
													  Header[] headers, JSONObject json) {
									super.onSuccess(statusCode, headers, json);
									closeProgress();
									RegisterCompleteResponse response = new RegisterCompleteResponse(
											RegisterPhoneActivity.this);
									response.parse(json);
									// 注册后操作
									if (response.msgCode == 1) {
										// 发送消息更新红点
										RxBus.getInstance().send(new RequestUpdateRedPoint());

										// On success, the user is saved and marked logged in
										// before the next screen opens.
										JumpLoginActivityUtil.getActivityUtil().putActivity(RegisterPhoneActivity.this,110);
										
										UserInfo item = response.item;
										AppData.setUserId(item.getUserId());
										final UserInfoManager manager = new UserInfoManager(mContext);
										manager.saveUser(item);
										// 准备登录信息
										AppData.userName.set(mUserName);
										AppData.setLoginStatus(1);
										AppData.obj.set(new ActivityUrlObj(response.activityUrl,response.pageType));
										AppStatisticsUtil
                                                .onEvent(mContext,
                                                        "40018");
										showToast("注册成功");
										// Message 100002 is broadcast through ThreadUtil to any
										// registered listeners.
										ThreadUtil.sendMessage(100002);
										AppStatisticsGrowingIo
												.getUserInfo(RegisterPhoneActivity.this);
										Intent it = new Intent(RegisterPhoneActivity.this,GesturePasswordActivity.class);
										// Reuses this screen's launch flags and passes the
										// activity URL on; finish removes the registration step
										// from the back stack.
										it.setFlags(getIntent().getFlags());
										it.putExtra("activityUrl", response.activityUrl);
										startActivity(it);
										finish();
									} else {
										showToast(response.msgDesc);
									}
								}

								@Override
								public void onFailure(int statusCode,
													  Header[] headers, Throwable throwable,
													  JSONObject errorResponse) {
									super.onFailure(statusCode, headers, throwable, errorResponse);
									closeProgress();
									reportNetError();
								}
							});
				}
			}
		});
	}

	/**
	 * 区分是不是测试
	 */
	protected void test_Observer(){

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request 100 with result 101 carries the captcha typed on the captcha screen, which is
		// used to request the code again.
		if(requestCode == 100 && resultCode == 101){
			String code = intent.getStringExtra("captcha");
			getVertifyCode(code);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key on key-down and routes it through the same confirmation as the
		// back button; other keys return false unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			AppStatisticsUtil.onEvent(mContext, "40019");
			showDialogForBack(confirmStatus, mAuthCode);
			return true;
		}else
		return false;
	}

	@Override
	protected void onDestroy() {
		// In test mode the superclass teardown is not run; the helper and countdown below are
		// released in both modes.
		if(!isTestUnitDebug){
			super.onDestroy();
		}
		if (myPublicKeyOperotorHelper != null) {
			myPublicKeyOperotorHelper.onDestorty();
			myPublicKeyOperotorHelper = null;
		}
		if (mGetCodeView != null) {
			mGetCodeView.onDestroy();
		}
	}

	//	  注册过程中遇到问题时，提示用户联系客服
	private void showRegisterErrorDialog(){
		// Shown when a code request returns -100; its positive button starts a phone call through
		// an ACTION_CALL intent.
		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
		builder.setMessage("注册遇到问题?请联系\n在线客服:400-000-0000");
		builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(DialogInterface dialog, int which) {
				VdsAgent.onClick(this, dialog, which);
				dialog.dismiss();
				Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel:4000000000"));
				startActivity(intent);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(DialogInterface dialog, int which) {
				VdsAgent.onClick(this, dialog, which);
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 显示对话框提示
	 *
	 * @param confirmStatus
	 *            为1时才可能弹出提示
	 * @param mAuthCode
	 *            验证码输入框，为空时才弹出提示
	 */

	public void showDialogForBack(int confirmStatus, EditText mAuthCode) {
		// Asks before leaving only when confirmStatus is 1 and the code field is empty; otherwise
		// it goes back at once.
		if (AssertConfirmStatusAndEditText(confirmStatus, mAuthCode)) {
			MyAlertDialog.Builder builder = new MyAlertDialog.Builder(mContext);
			// An empty message from the launcher is replaced by a default hint suggesting the
			// voice code.
			if (TextUtils.isEmpty(confirmContent)) {
				confirmContent = "短信验证码可能略有延迟，再试试语音验证码吧";
			}
			builder.setMessage(confirmContent);
			builder.setType(3);
			// The positive button leaves the screen; the negative one only closes the dialog and
			// stays. Both record which was chosen.
			builder.setPositiveButton("坚决返回",
					new DialogInterface.OnClickListener() {
						@Override
						@Instrumented
						public void onClick(DialogInterface dialog, int which) {
							VdsAgent.onClick(this, dialog, which);
							dialog.dismiss();
							MaiDianHelper.M_050003(getApplicationContext(), 1);
							backUpByRightOut();
						}
					});
			builder.setNegativeButton("再等等",
					new DialogInterface.OnClickListener() {
						@Override
						@Instrumented
						public void onClick(DialogInterface dialog, int which) {
							VdsAgent.onClick(this, dialog, which);
							MaiDianHelper.M_050003(getApplicationContext(), 2);
							dialog.dismiss();
						}
					});
			builder.create().show();
		} else {
			backUpByRightOut();
		}
	}

	public void testUnitDebug(boolean isTestUnitDebug) {
		this.isTestUnitDebug = isTestUnitDebug;
	}

	/**
	 * True only when confirmStatus is 1 and the field text is empty.
	 */
	public boolean AssertConfirmStatusAndEditText(int confirmStatus,
			EditText editText) {
		if (confirmStatus == 1
				&& TextUtils.isEmpty(Util.getEditTextString(editText))) {
			return true;
		} else {
			return false;
		}

	}
	  
}
