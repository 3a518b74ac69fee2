/*
 * Android screen where the user adds a bank card and then moves on to a withdrawal fee quote. The
 * bank, the account region and the branch come back from other screens through onActivityResult,
 * using request codes 101, 102 and 103. The card number is regrouped into blocks of four as the
 * user types, and the account holder's name is fetched when the views are bound. The confirm
 * button hands control to AddBankPrasenter, which reaches this screen through the AddBankCardIml
 * getters, error callbacks and addUesrBankSubmit. That submit posts the card and, on success,
 * fills newUserCard and calls requestFee, which opens the withdraw-confirm screen.
 */
package com.belrarel.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BankAddress;
import com.belrarel.client.model.UserBankCard;
import com.belrarel.client.presenter.AddBankCardIml;
import com.belrarel.client.presenter.AddBankPrasenter;
import com.belrarel.client.protocol.BankResponse;
import com.belrarel.client.protocol.CommResponse;
import com.belrarel.client.protocol.UserInfoResponse;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.PhoneAlertFactory;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.LocalTextWatcher;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class AssetsAddCreditActivity extends BaseActivity implements AddBankCardIml{
	/**
	 * Set only in chooseBankCallBack, so it is null until a bank is picked. It supplies the bank's
	 * ename and hotline, and after a successful submit it also receives the card's last digits,
	 * id, address and branch.
	 */
	private UserBankCard newUserCard;
	private EditText userNewCardNoEt;
	private ImageView searchIcon;
	private EditText userSubbranchEt;
	private TextView userNewBankTv;
	/**
	 * Holds the province (sheng) and city (shi) of the account region. It is saved under "address"
	 * in onSaveInstanceState so the choice survives the activity being recreated.
	 */
	private BankAddress addressObj;
	private TextView userAccountAreaTv;
	private ProgressBar mBankAddNameProgress;
	private TextView mUserNameTv;
	private EditText mEtAddPhone;
	private LinearLayout  mBankInfoLayout;
	private TextView hotBankName;
	private TextView hotBankTel;
	private TextView configTv;
    /**
     * Withdrawal amount passed in through startToActivity. It is sent as "money" in the fee
     * request and forwarded unchanged to the confirm screen.
     */
    private String extraInput;

	private AddBankPrasenter addBankPrasenter;

	/**
	 * Launches this screen with the amount under "extraInput". The "explain3" extra is never read
	 * back in this class.
	 */
	public static void startToActivity(Activity context,  String extraInput,String explain) {
		Bundle extras = new Bundle();
		extras.putString("extraInput", extraInput);
		extras.putString("explain3", explain);
		Util.xStartActivity(context, AssetsAddCreditActivity.class, extras);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_add_credit);
		addBankPrasenter = new AddBankPrasenter(this);
        // Assumes the intent carries extras, which holds when the screen is opened through
        // startToActivity.
        extraInput=getIntent().getExtras().getString("extraInput");
		bindViews();
		// On a restart the saved region is restored and its city is shown. Otherwise an empty
		// BankAddress is created so that later getSheng calls have an object to read.
		if (savedInstanceState != null)
			addressObj = savedInstanceState.getParcelable("address");
		if (addressObj == null)
			addressObj = new BankAddress();
		else
			setTextViewState(userAccountAreaTv, addressObj.getShi());

	}

	@Override
	public void  bindViews() {

		mBankInfoLayout = (LinearLayout) findViewById(R.id.bank_info_layout);
		
		hotBankTel = (TextView) findViewById(R.id.bank_add_hottel);
		hotBankName = (TextView) findViewById(R.id.bank_add_hottel_name);
		mUserNameTv = (TextView) findViewById(R.id.bank_add_username);
		userNewBankTv = (TextView) findViewById(R.id.bank_add_bankname);
		userAccountAreaTv  = (TextView) findViewById(R.id.bank_add_addressname);
		configTv = (TextView) findViewById(R.id.bank_add_card);
		searchIcon = (ImageView) findViewById(R.id.bank_add_child_search);
		userSubbranchEt= (EditText) findViewById(R.id.bank_add_child_et);
		userNewCardNoEt =(EditText) findViewById(R.id.bank_add_codeet);
		mBankAddNameProgress = (ProgressBar)findViewById(R.id.bank_add_name_progress);
		mEtAddPhone = (EditText)findViewById(R.id.bank_add_phone_et);
		// Clicks on the input fields only record a tracking event in onClick; they do not change
		// any state.
		mEtAddPhone.setOnClickListener(this);
		Util.setUnderLine(hotBankTel);
		findViewById(R.id.assets_add_credit_back).setOnClickListener(this);
		findViewById(R.id.bank_add_bank).setOnClickListener(this);
		findViewById(R.id.bank_add_openbank).setOnClickListener(this);
		findViewById(R.id.bank_add_address).setOnClickListener(this);
		userNewCardNoEt.setOnClickListener(this);
		userSubbranchEt.setOnClickListener(this);
		searchIcon.setOnClickListener(this);
		configTv.setOnClickListener(this);
		hotBankTel.setOnClickListener(this);
		// The watchers are attached only after findViewById has filled the fields they use.
		// getUserInfo then starts the name lookup, whose callbacks hide the progress bar.
		initSubbranchEtTextWatcher();
		initAddCardTextWatcher();
		getUserInfo();

	}
	/**
	 * Only changes the branch field's size and colour between the empty style and the filled
	 * style; the text itself is left untouched.
	 */
	private void initSubbranchEtTextWatcher() {

		userSubbranchEt.addTextChangedListener(new LocalTextWatcher(){
			@Override
			public void afterTextChange(CharSequence s) {
				if( TextUtils.isEmpty(s.toString())) {
					setEditTextViewState(userSubbranchEt, "");
				}else {
					setEditTextViewState(userSubbranchEt, s.toString());
				}
				
			}
			
		});
	}
	/**
	 * Reformats the card number into space-separated groups of four and keeps the cursor next to
	 * the character the user just typed.
	 */
	private void initAddCardTextWatcher() {
		userNewCardNoEt.addTextChangedListener(new LocalTextWatcher() {
			private char[] tempChar;
			// 记录输入框改变前的内容
			int beforeTextLength = 0;
			int onTextLength = 0;
			boolean isChanged = false;
			int location = 0; // 记录光标的位置

			// Number of spaces in the text before the edit; it is compared with the spaces
			// inserted afterwards to shift the cursor.
			private int konggeNumberB = 0;
			private StringBuilder buffer = new StringBuilder();

			// Clears the buffer and counts the existing spaces before each edit, so every change
			// starts from a fresh state.
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				beforeTextLength = s.length();
				if (buffer.length() > 0) {
					buffer.delete(0, buffer.length());
				}
				konggeNumberB = 0;
				for (int i = 0; i < s.length(); i++) {
					if (s.charAt(i) == ' ') {
						konggeNumberB++;
					}
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				onTextLength = s.length();
				// The buffer now holds the full text as it stands after the edit.
				buffer.append(s.toString());

				// Skips reformatting when the length is unchanged, when the text has three or
				// fewer characters, or when isChanged is already set. The last case happens when
				// setText in afterTextChanged fires this watcher again: the nested pass resets the
				// flag and returns, so the text is not reformatted twice.
				if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
					isChanged = false;
					return;
				}
				isChanged = true;
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(s.toString())) {
					setEditTextViewState(userNewCardNoEt, "");
				} else {
					setEditTextViewState(userNewCardNoEt, s.toString());
				}

				if (isChanged) {
					location = userNewCardNoEt.getSelectionEnd();
					int index = 0;
					// Strips every space so the groups can be rebuilt from the digits alone.
					while (index < buffer.length()) {
						if (buffer.charAt(index) == ' ') {
							buffer.deleteCharAt(index);
						} else {
							index++;
						}
					}

					index = 0;
					int konggeNumberC = 0;
					while (index < buffer.length()) {
						// Indexes 4, 9, 14 and 19 count the spaces already inserted. For example,
						// "62220" becomes "6222 0", and 16 digits become four groups with three
						// spaces. A space at index 19 appears only once there are 17 or more
						// digits.
						if (index == 4 || index == 9 || index == 14 || index == 19) {
							buffer.insert(index, ' ');
							konggeNumberC++;
						}
						index++;
					}

					// Typing "0" after "6222" gives one new space against none before, so the
					// cursor moves from 5 to 6. Deletions never move the cursor back.
					if (konggeNumberC > konggeNumberB) {
						location += (konggeNumberC - konggeNumberB);
					}

					tempChar = new char[buffer.length()];
					buffer.getChars(0, buffer.length(), tempChar, 0);
					String str = buffer.toString();
					// Clamps the cursor to the new text, because deleting characters can leave it
					// past the end.
					if (location > str.length()) {
						location = str.length();
					} else if (location < 0) {
						location = 0;
					}

					userNewCardNoEt.setText(str);
					Editable etable = userNewCardNoEt.getText();
					Selection.setSelection(etable, location);
					isChanged = false;
				}
			}
		});
	}
	
	protected void onSaveInstanceState(Bundle outState) {
		outState.putParcelable("address", addressObj);
		super.onSaveInstanceState(outState);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// VdsAgent records the click for analytics, and MaiDianHelper logs a tracking label for
		// each field.
		switch (v.getId()) {
		case R.id.assets_add_credit_back:
			this.backUpByRightOut();
			break;
		case R.id.bank_add_codeet:
			MaiDianHelper.m_030026(getApplicationContext(), "点击银行卡号输入框");
			break;
		case R.id.bank_add_bank:
			MaiDianHelper.m_030026(getApplicationContext(), "点击选择银行框");
			// Request codes 101, 102 and 103 must match the branches in activityResult.
			AssetsChooseBankActivity.startToActivity(this,101);
			break;
		case R.id.bank_add_address:
			MaiDianHelper.m_030026(getApplicationContext(), "点击开户地区");
            // Passes the current province and city so the location picker can open on the existing
            // choice.
            AssetsChooseLocationActivity.startToActivity(this, 102,addressObj.getSheng(),addressObj.getShi());
			break;
		case R.id.bank_add_child_search:
			MaiDianHelper.m_030026(getApplicationContext(), "点击开户支行或搜索按钮");
			// Opens the branch picker only once a bank and a region have been chosen.
			openAccount(userNewBankTv, newUserCard, addressObj);
			break;
		case R.id.bank_add_child_et:
			MaiDianHelper.m_030026(getApplicationContext(), "点击开户支行或搜索按钮");
			break;
		case R.id.bank_add_phone_et:
			MaiDianHelper.m_030026(getApplicationContext(), "点击手机号输入框");
			break;
		case R.id.bank_add_hottel:
			// The hotline number exists only after a bank has been picked.
			if(newUserCard != null)
		        PhoneAlertFactory.callPhone(this, newUserCard.getTel());
			break;
		case R.id.bank_add_card:
			addBankPrasenter.onLoginClicked(getApplicationContext());
			break;
		default:
			break;
		}
	}
	/**
	 * Opens the branch picker with the region and the bank's ename. If no card has been chosen,
	 * nothing happens and no message is shown.
	 */
	protected void openAccount(TextView userNewBankTv2, UserBankCard newUserCard,
			BankAddress addressObj) {
		if(isCanNextChildBankSearch(userNewBankTv2, addressObj)) {
			if(newUserCard != null) {
	            AssetsChooseOpenBankActivity.startToActivity(this,addressObj,newUserCard.getEname(),103);
			}
		}
	}
	

	public boolean isCanNextChildBankSearch(TextView userNewBankTv2,
			BankAddress bankAddress) {
		boolean isCanNextStep = false;
		// "请选择" is the placeholder that setTextViewState writes for an empty value, so matching it
		// means no bank has been chosen yet.
		if("请选择".equals(userNewBankTv2.getText().toString())) {
			showToast("请选择开户银行");
		}else if(TextUtils.isEmpty(bankAddress.getSheng())){
			showToast("请选择开户地区");
		}else {
			isCanNextStep = true;
		}
		return isCanNextStep;
	}

	/**
	 * Called only after the card has been saved. available is the value parsed from the save reply
	 * and reaches the confirm screen as a string, together with the amount and the parsed commKey
	 * and point.
	 */
	public  void requestFee(double available) {
		showProgress(mContext);
		ReqParam param = new ReqParam(this);
		param.put("type", 1);
        param.put("money",extraInput);
		HttpClientUtils.post("C8000/M8006", param, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
				super.onSuccess(statusCode, headers, json);
				closeProgress();
				CommResponse userBanks = new CommResponse(AssetsAddCreditActivity.this);
				// The key is set before parse so that the response knows which field to read into
				// commKey.
				userBanks.setCommKey("fee");
				userBanks.parse(json);
				if(userBanks.msgCode == 1) {
					AssetsWithdrawConfirmActivity.startToActivity(AssetsAddCreditActivity.this, newUserCard, Double.toString(available), extraInput, userBanks.commKey,userBanks.point);
				}else {
					showToast(mContext, userBanks.msgDesc);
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
	 * Restyles a field without changing its text: an empty field gets size 14 and fontColor_3, and
	 * a filled one gets size 18 and fontColor_2.
	 */
	protected void setEditTextViewState(TextView text, String mesage) {
		if(TextUtils.isEmpty(mesage)) {
			text.setTextSize(14);
			text.setTextColor(getResources().getColor(R.color.v4_fontColor_3));
		}else {
			text.setTextColor(getResources().getColor(R.color.v4_fontColor_2));
			text.setTextSize(18);
		}
	}
	/**
	 * Like setEditTextViewState, but it also writes the text, putting the "请选择" placeholder in
	 * place of an empty or null value.
	 */
	protected void setTextViewState(TextView text, String mesage) {
		if(TextUtils.isEmpty(mesage)) {
			text.setText("请选择");
			text.setTextSize(14);
			text.setTextColor(getResources().getColor(R.color.v4_fontColor_3));
		}else {
			text.setText(mesage);
			text.setTextColor(getResources().getColor(R.color.v4_fontColor_2));
			text.setTextSize(18);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Applies the returned choice first so that switchSearchIcon sees the updated texts.
		activityResult(requestCode, resultCode, data);
		switchSearchIcon(userAccountAreaTv, searchIcon, userNewBankTv);
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void activityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode 200 counts; any other result, such as a cancelled picker, leaves the
		// fields as they were.
		if(requestCode==101&&resultCode==200)
			chooseBankCallBack(data);
		else if(requestCode==102&&resultCode==200)
			callBack102( data);
		else if(requestCode==103&&resultCode==200)
			callBack103( data);
	}

	protected void switchSearchIcon (TextView userAccountAreaTv2,
			ImageView searchIcon2, TextView userNewBankTv2) {
		if(TextUtils.isEmpty(userAccountAreaTv2.getText().toString()) || TextUtils.isEmpty(userNewBankTv2.getText().toString()))
			searchIcon2.setImageResource(R.drawable.select_normal);
		else 
			searchIcon2.setImageResource(R.drawable.select_pass);
	}

	/**
	 * Choosing a bank clears the card number and shows the hotline section with the new bank's
	 * name and phone number.
	 */
	protected void chooseBankCallBack(Intent data) {
		if (data != null) {
			newUserCard = data.getParcelableExtra("bank");
			setBankHotService(newUserCard.getBankName(), newUserCard.getTel());
			setTextViewState(userNewBankTv, newUserCard.getBankName());
			setEditTextViewState(userNewCardNoEt, "");
			if (userNewCardNoEt != null)
				userNewCardNoEt.setText("");
			if (mBankInfoLayout != null)
				mBankInfoLayout.setVisibility(View.VISIBLE);
		}

	}

	public void callBack103(Intent data) {
		if (data != null) {
			// A missing "child" extra leaves the "请选择" placeholder as the text of the editable
			// branch field. The cursor is then moved to the end of the text.
			setTextViewState(userSubbranchEt, data.getStringExtra("child"));
			userSubbranchEt.setSelection(userSubbranchEt.getText().toString().length());
			
		}
	}

	/**
	 * A new region clears the branch field, because the branch is chosen within the region.
	 */
	protected void callBack102(Intent data) {
		if (data != null) {
			if (addressObj == null)
				addressObj  = new BankAddress();
			addressObj.setSheng(data.getStringExtra("SELECTED_LEFT"));
			addressObj.setShi(data.getStringExtra("SELECTED_RIGHT"));
			setTextViewState(userAccountAreaTv ,addressObj.getShi());
			setEditTextViewState(userSubbranchEt,"");
			userSubbranchEt.setText("");
			
		}

	}
	
	private void setBankHotService(String bankName, String bankTel) {
		if(hotBankName!=null)
			hotBankName.setText(bankName + "：");
		if(hotBankTel!=null)
			hotBankTel.setText(bankTel);
	}
	
	/**
	 * Fetches the account holder's real name. On any error reply or network failure the label
	 * shows "未知开户名" and the spinner is hidden.
	 */
	private void getUserInfo() {
		ReqParam req = new ReqParam(this);
		HttpClientUtils.post("C3000/M3003", req , new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject json) {
				super.onSuccess(statusCode, headers, json);
				mBankAddNameProgress.setVisibility(View.GONE);
				UserInfoResponse userInfoResponse = new UserInfoResponse(AssetsAddCreditActivity.this);
				userInfoResponse.parse(json);
				
				mUserNameTv.setVisibility(View.VISIBLE);
				if (userInfoResponse.msgCode == 1)
					mUserNameTv.setText(userInfoResponse.userInfo.getRealName());
				else {
					mUserNameTv.setText("未知开户名");
					showToast(mContext, userInfoResponse.msgDesc);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				mUserNameTv.setVisibility(View.VISIBLE);
				mBankAddNameProgress.setVisibility(View.GONE);
				mUserNameTv.setText("未知开户名");
			}
		});
	}
	/**
	 * Returns the number as it is displayed, with the grouping spaces still in it.
	 */
	@Override
	public  String getCardNo() {
		return userNewCardNoEt.getText().toString();
	}

	@Override
	public String getBankName() {
		// May return the "请选择" placeholder when no bank has been chosen.
		return userNewBankTv.getText().toString();
	}

	@Override
	public String getSubBankName() {
		return  userSubbranchEt.getText().toString();
	}

	@Override
	public String getAddress() {
		return userAccountAreaTv.getText().toString();
	}

	@Override
	public String getUserPhone() {
		return  mEtAddPhone.getText().toString();
	}

	/**
	 * The argument is ignored and a fixed message is shown.
	 */
	@Override
	public void showBankNameError(String bankError) {
		showToast("银行卡不能为空");
	}

	@Override
	public void showCardNoError(String cardEmpty) {
		showToast("卡号不能为空");
	}

	@Override
	public void showAddress(String addressEmpty) {
		showToast("地址不能为空");
	}

	@Override
	public void showBankSubError(String subBank) {
		showToast("支行不能为空");
	}

	@Override
	public void cardNoError() {
		showToast("卡号有误，请检查");
	}

	@Override
	public void cardLengthError() {
		showToast("卡号有误，请检查");
	}

	@Override
	public void showUserPhoneError(String userPhone) {
		// Unlike the other error callbacks, this one shows the text it is given.
		showToast(userPhone);
	}

	@Override
	public void addUesrBankSubmit() {
		// Removes the spaces inserted by the card watcher before the number is sent.
		final String cardNo = userNewCardNoEt.getText().toString().replace(" ", "");
		ReqParam param = new ReqParam(this);
		param.put("bankName", newUserCard.getEname());
		param.put("bankNo", cardNo);
		// The province and city are sent as a single space-joined string.
		param.put("address", addressObj.getSheng() +" "+ addressObj.getShi());
		param.put("bankSubbranch", userSubbranchEt.getText().toString());
		param.put("mobile", mEtAddPhone.getText().toString());
		showProgress(mContext);
		HttpClientUtils.post("C3000/M3021", param, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
				super.onSuccess(statusCode, headers, json);
				closeProgress();
				BankResponse userBanks = new BankResponse(AssetsAddCreditActivity.this);
				userBanks.parse(json);
				if(userBanks.msgCode == 1) {
					// Keeps the last four digits for display: "6222021234567890" becomes "7890". A
					// number shorter than four digits is kept whole.
					newUserCard.code = cardNo.length() >= 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
					newUserCard.id = userBanks.bankId;
					newUserCard.setBankName(newUserCard.getBankName());
					newUserCard.setEname(newUserCard.getEname());
					newUserCard.address = userAccountAreaTv.getText().toString();
					newUserCard.bankSubbranch = userSubbranchEt.getText().toString();
					// Chains the fee request, so the confirm screen opens only after both requests
					// succeed.
					requestFee(userBanks.available);
				}else {
					showToast(mContext, userBanks.msgDesc);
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
	
	
}
