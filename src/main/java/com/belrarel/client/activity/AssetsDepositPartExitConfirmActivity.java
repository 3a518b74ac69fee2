/*
 * Lets the user choose how much of a deposit plan to exit, checks that amount and submits the exit
 * request. onCreate copies the plan fields from the AssetsDepositDetail passed under "item".
 * bindViews then looks up the views, and init wires the input watcher, the full-exit checkbox and
 * the info texts. The confirm button runs formatInputNum and then a dialog; its negative button
 * calls requestHttp, which posts planId, sid and the typed amount and finishes the screen on
 * msgCode 1. The amount field and the checkbox keep each other in step, and addAppAnalysis picks
 * an event ID from period and type at each decision point.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.AssetsDepositDetail;
import com.belrarel.client.protocol.AssetsDepositExitConfirmResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.NumberUtil;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.DetailSubmitTextView;
import com.belrarel.client.view.MyAlertDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import org.apache.http.Header;
import org.json.JSONObject;

public class AssetsDepositPartExitConfirmActivity extends BaseActivity {

	private DetailSubmitTextView mDepositConfirmSubmit;
	private EditText mEditText;
	private TextView mInterestTwelveText;
	private TextView mExitDepositTv;
	AssetsDepositDetail item;
	private LinearLayout mFyiLayout2;
	/**
	 * Upper limit for the amount typed; both the full-exit checkbox logic and formatInputNum
	 * compare against it.
	 */
	private double  amtCanExit ;

	private TextView mFyi1;
	private TextView mFyi2;
	private TextView title;
	private TextView mAvailableAmount;

	private String sid;
	private long planId;

	private CheckBox mTotalCheckBox;

	/**
	 * Only the value -1 is tested, and it locks the screen to a full exit.
	 */
	private int partRedeem;
	private int period;
	/**
	 * Type 2 selects the "plus" title and the first ID of each analytics pair.
	 */
	private int type;

	/**
	 * 使用这个函数开启.
	 * @param fromActivity
	 * @param bundle
	 */
	public static void startToActivity(Activity fromActivity, Bundle bundle) {
		Util.xStartActivityByUpIn(fromActivity, AssetsDepositPartExitConfirmActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_deposit_partexit_confirm);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			item = (AssetsDepositDetail)bundle.getSerializable("item");
			if (item != null) {
				this.planId = item.getPlanId();
				this.sid = item.getSid();
				this.period = item.getPeriod();
				this.type = item.getType();
				this.amtCanExit = item.getAmtCanExit();
				this.partRedeem = item.getPartRedeem();
			}
		}
		// Order matters: init reads and writes the views that bindViews looks up.
		bindViews();
		init();
	}
	
	@Override
	protected void bindViews(){
		
		findViewById(R.id.closePage).setOnClickListener(this);
		
		mDepositConfirmSubmit = (DetailSubmitTextView)findViewById(R.id.assets_full_invert_exit_confirm_yes);
		mDepositConfirmSubmit.setOnClickListener(this);

		title = (TextView) findViewById(R.id.titleTv);
		mEditText = (EditText)findViewById(R.id.input_exit_money);
		mInterestTwelveText = (TextView)findViewById(R.id.insterestTwelve);
		mExitDepositTv = (TextView)findViewById(R.id.exit_deposit_tv1);
		mFyi1 = (TextView)findViewById(R.id.exit_deposit_fyi_tv1);
		mFyi2 = (TextView)findViewById(R.id.exit_deposit_fyi_tv2);
		mFyiLayout2 = (LinearLayout)findViewById(R.id.exit_deposit_fyi2_layout);
		mAvailableAmount = (TextView)findViewById(R.id.availExitAmount);
		mTotalCheckBox = (CheckBox)findViewById(R.id.exit_deposit_total_check);
	}
	
	private void init() {
		setHintText();
		
		mEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Keeps at most two decimals by cutting the text right after them. For "12.345"
				// the dot is at index 2 and 6 - 1 - 2 = 3 > 2, so the text becomes "12.34" and the
				// cursor moves to its end.
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						mEditText.setText(s);
						mEditText.setSelection(s.length());
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				XLog.d("AssetsDepositPartExitConfirmActivity--beforeTextChanged");
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String input = mEditText.getText().toString();
				// An empty field or a lone dot can't be parsed, so either one only clears the
				// full-exit checkbox.
				if (TextUtils.isEmpty(input) || ".".equals(input)) {
					mTotalCheckBox.setChecked(false);
				} else {
					double amount = Double.parseDouble(input);
					// An amount below the limit is a partial exit and unchecks the box. In the two
					// remaining branches the box is checked, and a value over the limit is
					// replaced by the formatted limit.
					if (amount < amtCanExit) {
						mTotalCheckBox.setChecked(false);
					} else if (NumberUtil.compare(amount, amtCanExit)) {
						mTotalCheckBox.setChecked(true);
					} else {
						mTotalCheckBox.setChecked(true);
						// setText here triggers this watcher again, this time with the limit as
						// the input.
						mEditText.setText(Util.formatNumb(amtCanExit, "##0.00") + "");
						// 设置光标位置
						mEditText.setSelection(mEditText.getText().toString().length());
					}
				}
			}

		});
		/*复选框全部赎回*/
		mTotalCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// Checking the box fills in the whole available amount with two decimals;
				// unchecking it empties the field so the user can type a partial amount.
				CheckBox button = (CheckBox)v;
				if (button.isChecked()) {
					mEditText.setText(Util.formatNumb(amtCanExit, "##0.00") + "");
					// 设置光标位置
					mEditText.setSelection(mEditText.getText().toString().length());

				} else {
					mEditText.setText("");
				}
			}
		});
		
		mAvailableAmount.setText(Util.formatNumb(amtCanExit));
		if (this.type == 2) {
			title.setText("退出整存宝+");
		} else {
			title.setText("退出整存宝计划");
		}
		mInterestTwelveText.setText(Util.formatNumb(item.getInsterest4Twelve()) + "%");
		// A positive twelve-period gain switches the wording to the "up to" rate text.
		if (item.getGains4Twelve() > 0) {
			mFyi1.setText("整存宝+的收益率会根据持有时间的增加而增加，最高可达" + Util.formatNumb(item.getInsterest4Twelve()) + "%");
			mExitDepositTv.setText("您即将放弃按照最高");
		} else {
			mFyi1.setText("整存宝+到期后将按照" + Util.formatNumb(item.getInsterest4Twelve()) + "%收益率继续计息，随时可以退出");
			mExitDepositTv.setText("您即将放弃按照");
		}
		// With no exit note, the second info row is hidden rather than left blank.
		if (TextUtils.isEmpty(item.getExitPoint())) {
			mFyiLayout2.setVisibility(View.GONE);
		} else {
			mFyi2.setText(item.getExitPoint());
		}

		//partRedeem 为 -1 时锁定为全额退出
		if (partRedeem == -1) {
			mTotalCheckBox.setChecked(true);
			mTotalCheckBox.setEnabled(false);
			mTotalCheckBox.setFocusable(false);
			// This runs after the watcher is attached, so the watcher also sees the full amount.
			// The field and checkbox are then disabled so neither can change it.
			mEditText.setText(Util.formatNumb(amtCanExit, "##0.00") + "");
			mEditText.setEnabled(false);
			mEditText.setFocusable(false);
		}
	}
	
	/**
	 * Sets the field's hint at 16 dip over its whole length, separately from the size of the typed
	 * text.
	 */
	private void setHintText() {
		SpannableString ss = new SpannableString("输入您要退出的金额(元)");
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
		ss.setSpan(ass, 0, ss.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mEditText.setHint(new SpannedString(ss));
	}
	
	@Override
	@Instrumented
	public void onClick(View view){
		VdsAgent.onClick(this, view);
		switch (view.getId()) {
		case R.id.closePage:
			backUpByBottomOut();
			break;
		case R.id.assets_full_invert_exit_confirm_yes:
			// Records the confirm tap before validation, so taps rejected by formatInputNum are
			// counted too.
			addAppAnalysis("40220", "40213", "40222", "40224", "40214");
			if (formatInputNum()) {
				showExitDialog();
			}
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Returns true only for an amount that leaves either nothing or at least 50 behind. With 200
	 * available: 250 is over the limit, 160 leaves 40 and is refused, 150 leaves 50 and passes,
	 * and 200 falls to the last branch as a full exit.
	 */
	private boolean formatInputNum() {
		boolean flag = false;
		if (TextUtils.isEmpty(Util.getEditTextString(mEditText)) || ".".equals(Util.getEditTextString(mEditText))) {
			showToast("请输入退出金额");
		} else {
			double inputAmount = Double.valueOf(mEditText.getText().toString());
			if (inputAmount <= 0) {
				showToast("请输入退出金额");
			} else if (inputAmount > amtCanExit) {
				showToast("已超过您的可退出额度");
			} else if (amtCanExit > inputAmount){
				if ((amtCanExit - inputAmount) < 50) {
					showToast("整存宝+剩余资产总额需为0或不低于50元");
				} else {
					flag = true;
				}
			} else {
				// Reached when the amount equals the limit, which is a full exit.
				flag = true;
			}
		}
		
		return flag;
	}

	//展示对话框
	private void showExitDialog() {
		// The positive button keeps the holding and only records an event; the negative button
		// records a different event and then starts the exit request.
		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(mContext);

		builder.setMessage("确定不想继续赚取收益？");
		builder.setPositiveButton(
				"持有收益",
				new DialogInterface.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
						//统计
						addAppAnalysis("40226", "40216", "40228", "40229", "40218");
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("不赚收益",
				new DialogInterface.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(DialogInterface dialog,
							int which) {
						VdsAgent.onClick(this, dialog, which);
						//统计
						addAppAnalysis("40225", "40215", "40227", "40229", "40217");
						dialog.dismiss();
						requestHttp();
					}
				});
		builder.create().show();
	}
	
	@Override
	protected void requestHttp(){

		// 灰掉退出按钮
		mDepositConfirmSubmit.setViewOnClickIsEnable(false);
		// The submit button is turned back on in both callbacks below, after the server or the
		// network answers.
		showProgress(mContext);
		ReqParam param = new ReqParam(this);
		param.put("planId", planId);
		param.put("sid", sid);
		// Parses the field text again at request time; formatInputNum already checked it before
		// the dialog was shown.
		param.put("amount", Double.valueOf(mEditText.getText().toString()));

		HttpClientUtils.post(this, "C3000/M3041", param,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject json) {
						super.onSuccess(statusCode, headers, json);
						mDepositConfirmSubmit.setViewOnClickIsEnable(true);
						closeProgress();
						AssetsDepositExitConfirmResponse resp = new AssetsDepositExitConfirmResponse(mContext);
						resp.parse(json);
						// msgCode 1 means success: the question URL is passed on through
						// ThreadUtil and the screen closes. Any other code shows the server's
						// message and leaves the screen open.
						if (resp.msgCode == 1) {
							ThreadUtil.sendMessage(100019, resp.questionUrl);
							finish();
						} else {
							showToast(mContext, resp.msgDesc);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable,
							JSONObject errorResponse) {
						super.onFailure(statusCode, headers,
								throwable, errorResponse);
						mDepositConfirmSubmit.setViewOnClickIsEnable(true);
						// On a network or HTTP failure, the button and progress indicator are
						// restored before the error is reported.
						closeProgress();
						reportNetError(mContext);
					}
				});
	}
	
	/**
	 * Fires at most one event, chosen by period. Periods 3 and 12 pick between two IDs by type,
	 * period 6 fires only for type 2, and any other period fires nothing. Both IDs of a pair must
	 * be non-empty, even though only one is sent.
	 */
	private void addAppAnalysis(String s1, String s2, String s3, String s4, String s5) {
		if (this.period == 3) {
			if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2)) {
				AppStatisticsUtil.onEvent(mContext, type == 2 ? s1 : s2);
			}
		} else if (this.period == 6){
			if (!TextUtils.isEmpty(s3) && type == 2) {
				AppStatisticsUtil.onEvent(mContext, s3);
			}
		} else if (this.period == 12) {
			if (!TextUtils.isEmpty(s4) && !TextUtils.isEmpty(s5)) {
				AppStatisticsUtil.onEvent(mContext, type == 2 ? s4 : s5);
			}
		}
	}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean desision = false;
		// Only a back-key press is consumed; it calls backUpByBottomOut, as the close button does.
		// Every other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			backUpByBottomOut();
			desision= true;
		}

		return desision;
	}

}
