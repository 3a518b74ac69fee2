/*
 * Collects a trading password for transferring a loan's shares and submits the transfer request.
 * startToActivity packs the loan id, share count, discount rate and buy type into a Bundle, and
 * onCreate reads them back under the same keys. The confirm button is enabled only while the
 * trimmed input is non-empty. Confirm builds a deferred request Observable and hands it to a
 * MyPublicKeyOperatorHelper, whose callbacks show and close the progress bar. A reply with msgCode
 * 1 opens a dialog that returns TRANSFER_CODE to the caller and closes the page; any other reply
 * shows its message as a toast.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.encryption2.RSAUtil;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.utils.MyPublicKeyOperatorHelper;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.CleanableEditText;
import com.belrarel.client.view.LocalTextWatcher;
import com.belrarel.client.view.MyAlertDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class AssetsInputBusinessPasswordActivity extends BaseActivity {
	/**
	 * Result code sent back through xBackForResult once the transfer is submitted and the dialog
	 * is acknowledged.
	 */
	private static final int	TRANSFER_CODE	= 17;

	private CleanableEditText	edit;
	private Button				confirm;
	
	/**
	 * These four values are set once in onCreate from the extras and sent unchanged with the
	 * request.
	 */
	private long	loanId;
	private int		shares;
	private double	discountRate;
	private int		buyLoandType;

	/**
	 * Stays null until the first confirm creates it, which is why onDestoryOperotor checks for
	 * null.
	 */
	MyPublicKeyOperatorHelper myPublicKeyOperatorHelper;

	/**
	 * The Bundle keys written here must match the ones onCreate reads.
	 */
	public static void startToActivity(Activity activity, long loanId, int shares, double discountRate, int buyLoandType, int requesetCode) {
		Bundle paramBundle = new Bundle();
		paramBundle.putLong("loanId", loanId);
		paramBundle.putInt("shares", shares);
		paramBundle.putDouble("discountRate", discountRate);
		paramBundle.putInt("buyLoanType", buyLoandType);
		
		Util.xStartActivityForResult(activity, AssetsInputBusinessPasswordActivity.class, paramBundle, requesetCode);
	}
	/** 是否是单元测试*/
	protected boolean testDebugUnit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_input_business_passowrd);
		// Expects the extras that startToActivity supplies; a missing key reads as the Bundle
		// default of 0 or 0.0.
		Bundle bundle = getIntent().getExtras();
		loanId = bundle.getLong("loanId");
		shares = bundle.getInt("shares");
		discountRate = bundle.getDouble("discountRate");
		buyLoandType = bundle.getInt("buyLoanType");
		bindViews();

	}

	@Override
	protected void bindViews() {
		findViewById(R.id.assets_input_business_passowrd_back).setOnClickListener(this);

		confirm = (Button) findViewById(R.id.assets_input_business_passowrd_confirm);
		confirm.setOnClickListener(this);

		edit = (CleanableEditText) findViewById(R.id.assets_input_business_passowrd_edit);
		Util.setEditTextUnListener(edit);

		edit.addTextChangedListener(new LocalTextWatcher() {

			@Override
			public void afterTextChange(CharSequence temp) {
				super.afterTextChange(temp);
				// Runs on every edit, so whitespace-only input counts as empty because the text is
				// trimmed first.
				switchButton(edit.getText().toString().trim());

			}
		});
		// Sets the starting state, so the button is disabled while the field is empty.
		switchButton(edit.getText().toString().trim());
	}

	/** 初始化按钮状态 */
	protected void switchButton(String addMoney) {
		if (!TextUtils.isEmpty(addMoney)) {
			confirm.setBackgroundResource(R.drawable.com_button_selector);
			confirm.setEnabled(true);
		} else {
			confirm.setBackgroundResource(R.drawable.com_button_unavailable);
			confirm.setEnabled(false);
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.assets_input_business_passowrd_back:// 后退
			backUpByRightOut();
			break;
		case R.id.assets_input_business_passowrd_confirm://确认
			// The raw, untrimmed text is what gets encrypted and sent as the password.
			if (!TextUtils.isEmpty(edit.getText().toString())) {
				businessPasswordTrassWord(mContext, myPublicKeyOperatorHelper, edit.getText().toString());
			}
			break;
		default:
			break;
		}
	}

	protected void businessPasswordTrassWord(Context mContext, MyPublicKeyOperatorHelper myPublicKeyOperatorHelper, String edit) {
		// The parameter shadows the field; a helper created here is also stored in the field so
		// onDestroy can release it.
		if (myPublicKeyOperatorHelper == null) {
			myPublicKeyOperatorHelper = new MyPublicKeyOperatorHelper();
			this.myPublicKeyOperatorHelper = myPublicKeyOperatorHelper;
		}
		// Each confirm installs a new callback on the same helper.
		myPublicKeyOperatorHelper.setRxJavaStartCallBack(new MyPublicKeyOperatorHelper.RxJavaStartCallBack() {

			@Override
			public void startRxjava() {
				// When setTestDebugUnit(true) has been called, the progress bar is not shown.
				if(!testDebugUnit){
					showProgressBarNew(AssetsInputBusinessPasswordActivity.this.mContext);
				}
			}

			@Override
			public void onNext() {
			}

			@Override
			public void errorRxJava() {
				closeProgressBar();
				reportNetError();
			}
		});

		// Nothing is posted yet: the HTTP call inside the Observable runs only when the helper
		// subscribes to it.
		myPublicKeyOperatorHelper.lift(this, httpObserver(mContext, edit));//传递加密返回的数据

	}

	/** 提交转让交易 */
	protected Observable httpObserver(final Context mContext, final String edit) {
		Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {

			@Override
			public void call(Subscriber<? super String> arg0) {
				// Empty hook that runs at subscription, before the request is built.
				test_Observer();
				ReqParam param = new ReqParam(AssetsInputBusinessPasswordActivity.this);
				param.put("loanId", loanId);
				param.put("shares", shares);
				param.put("discountRate", discountRate);
				param.put("buyLoanType", buyLoandType);
				// Only the password goes through RSAUtil; the other fields are sent as they are.
				param.put("cashPwd", RSAUtil.encryptByPublicKey(mContext, edit));

				// The subscriber is never given onNext or onCompleted; results are handled only in
				// this handler's callbacks.
				HttpClientUtils.post(AssetsInputBusinessPasswordActivity.this, "C3000/M3044", param, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						closeProgressBar();
						BaseResponse data = new BaseResponse(AssetsInputBusinessPasswordActivity.this);

						data.parse(response);
						// A msgCode of 1 means the transfer was accepted; any other code keeps the
						// page open and shows msgDesc.
						if (data.msgCode == 1) {//转让交易提交成功，弹出成功对话框
							showTradingDialog();
						} else {
							showToast(data.msgDesc);
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						// Same cleanup as errorRxJava: close the progress bar, then report the
						// network error.
						closeProgressBar();
						reportNetError();
					}
				});

			}
		});
		return observable;
	}
	
	protected void test_Observer() {
		
	}

	/**
	 * 弹出转让已提交对话框，返回结果并关闭页面
	 */
	private void showTradingDialog() {
		MyAlertDialog.Builder Builder = new MyAlertDialog.Builder(this);
		Builder.setMessage("转让申请已提交，可以去转让中或已转让债权查看");
		Builder.setPositiveButton("好的，知道了", new DialogInterface.OnClickListener() {
			
			@Override
			@Instrumented
			public void onClick(DialogInterface dialog, int which) {
				VdsAgent.onClick(this, dialog, which);
				dialog.dismiss();
				// Returns TRANSFER_CODE with no data, then finish closes this page.
				xBackForResult(TRANSFER_CODE, null);
				finish();
			}
		});
		Builder.create().show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the helper only if a confirm ever created it.
		onDestoryOperotor(myPublicKeyOperatorHelper);
	}
	protected void onDestoryOperotor(MyPublicKeyOperatorHelper myPublicKeyOperotorHelper) {
		if(myPublicKeyOperotorHelper != null){
			myPublicKeyOperotorHelper.onDestorty();
		}
		
	}
	/** 设置单元测试*/
	protected void setTestDebugUnit(boolean b) {
		// Changes only whether startRxjava shows the progress bar.
		this.testDebugUnit = b;
		
	}
	
}
