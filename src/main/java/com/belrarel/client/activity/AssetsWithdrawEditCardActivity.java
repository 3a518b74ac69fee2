/*
 * Lets the user check and edit a bank card's opening region and branch before a withdrawal, then
 * posts both to the server. onCreate reads the card, balance, amount and a next-step flag from the
 * extras written by startToActivity and fills the views. It also splits the card's address on a
 * space into the province/city BankAddress kept in addressObj. The region and branch pickers use
 * request codes 102 and 103, and onActivityResult writes their results back into addressObj, the
 * views and the card. requestFee checks both fields and posts them with the amount; on success it
 * opens the confirmation screen with the updated card or just closes, depending on isNextPre.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.manager.BankInfoManager;
import com.belrarel.client.model.BankAddress;
import com.belrarel.client.model.BindUserCard;
import com.belrarel.client.model.UserBankCard;
import com.belrarel.client.protocol.CommResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.ImageMangerUtils;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.PhoneAlertFactory;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class AssetsWithdrawEditCardActivity extends BaseActivity {

	private TextView mRechargeNewItemNameTv;
	private ImageView assetsWithdrawEditCardIcon;
	private TextView assetsWithdrawEditCardNo; 
	private TextView assetsWithdrawEditCardAddress; 
	private EditText assetsWithdrawEditCardZhihang; 
	private ImageView assetsWithdrawEditCardChangeZhihang;
	private TextView assetsWithdrawEditBankHotBankName; 
	private TextView assetsWithdrawEditBankHotTle;
	UserBankCard userBankCard;
	UserBankCard cardTleBean;
	private boolean isNextPre;//是否下一步
	private String available;
	private BankAddress addressObj;
	private String extraInput;
	/**
	 * Writes the extras under the keys that onCreate reads back, so both places must change
	 * together.
	 */
	public static void startToActivity(Activity activity, UserBankCard obj,String available, String input, String commKey,boolean isNextPre) {
		Bundle bundle = new Bundle();
		bundle.putString("available", available);
		bundle.putString("extraInput", input);
		bundle.putString("explain3", commKey);
		bundle.putParcelable("obj", obj);
		bundle.putBoolean("isNextPre", isNextPre);
		Util.xStartActivityByLeftIn(activity, AssetsWithdrawEditCardActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_withdraw_edit_card);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		// The extras must exist and hold a card under "obj", because userBankCard is dereferenced
		// below without a null check.
		userBankCard = getIntent().getExtras().getParcelable("obj");
		available = getIntent().getExtras().getString("available");
		extraInput = getIntent().getExtras().getString("extraInput");
		isNextPre = getIntent().getExtras().getBoolean("isNextPre");
		bindViews();
		ImageMangerUtils.getInstance().setAssetsWithDrawBankImg(this, assetsWithdrawEditCardIcon,
				userBankCard.getIcon(), userBankCard.getIconUrl(), BindUserCard.class);
		mRechargeNewItemNameTv.setText(userBankCard.getBankName());
		// Only the card's getCode is shown, behind a fixed mask of twelve asterisks.
		assetsWithdrawEditCardNo.setText("************" + userBankCard.getCode());
		if (!TextUtils.isEmpty(userBankCard.getAddress())) {
			assetsWithdrawEditCardAddress.setText(userBankCard.getAddress());
		}
		// This call only styles the view. A null or non-empty address gets the full style; only an
		// exactly empty string gets the placeholder style.
		setText(assetsWithdrawEditCardAddress, userBankCard.getAddress());
		if (!TextUtils.isEmpty(userBankCard.getBankSubbranch())) {
			assetsWithdrawEditCardZhihang.setText(userBankCard.getBankSubbranch());
		}
		setText(assetsWithdrawEditCardZhihang, userBankCard.getBankSubbranch());
		
		assetsWithdrawEditCardChangeZhihang.setOnClickListener(this);
		assetsWithdrawEditBankHotBankName.setText(userBankCard.getBankName() + "：");
		
		BankInfoManager infoManager=new BankInfoManager(this);
		// cardTleBean is used unchecked here and in the hotline click, so getList must return an
		// entry for the card's ename.
		cardTleBean=infoManager.getList(userBankCard.getEname());
		
		assetsWithdrawEditBankHotTle.setText(cardTleBean.getTel());
		assetsWithdrawEditBankHotTle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		assetsWithdrawEditBankHotTle.getPaint().setAntiAlias(true);

		String temp[];
		// For example, "A B" splits into province "A" and city "B". "A" alone leaves the city "",
		// and so does "A B C", because only a two-part split sets the city.
		temp = userBankCard.getAddress() == null ? new String[0] : userBankCard.getAddress().split(" ");
		// An empty address still splits into one empty element, so only the emptiness check keeps
		// an empty or missing address from setting the province.
		if (!TextUtils.isEmpty(userBankCard.getAddress()) && temp.length >= 1) {
			addressObj = new BankAddress();
			addressObj.setSheng(temp[0]);
			if (temp.length == 2){
				addressObj.setShi(temp[1]);
			}else{
				addressObj.setShi("");
			}
		} else {
			// addressObj is created even with no address, so later code never sees it null, though
			// its province and city stay unset until a region is picked.
			addressObj = new BankAddress();
		}
	}

	@Override
	protected void bindViews() {
		findViewById(R.id.back).setOnClickListener(this);
		mRechargeNewItemNameTv = (TextView) findViewById(R.id.mRechargeNewItemNameTv);
		assetsWithdrawEditCardIcon = (ImageView) findViewById(R.id.assetsWithdrawEditCardIcon);
		assetsWithdrawEditCardNo = (TextView) findViewById(R.id.assetsWithdrawEditCardNo);
		assetsWithdrawEditCardAddress = (TextView) findViewById(R.id.assetsWithdrawEditCardAddress); 
		findViewById(R.id.assetsWithdrawEditCardAddressLl).setOnClickListener(this);
		assetsWithdrawEditCardZhihang = (EditText) findViewById(R.id.assetsWithdrawEditCardZhihang); 
		assetsWithdrawEditCardZhihang.setOnClickListener(this);
		assetsWithdrawEditCardChangeZhihang = (ImageView) findViewById(R.id.assetsWithdrawEditCardChangeZhihang);
		assetsWithdrawEditBankHotBankName = (TextView) findViewById(R.id.assetsWithdrawEditBankHotBankName);
		assetsWithdrawEditBankHotTle=(TextView)findViewById(R.id.assetsWithdrawEditBankHotTle);
		assetsWithdrawEditBankHotTle.setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:// 返回
			AppStatisticsUtil.onEvent(mContext, "30119");
			finish();
			break;
		case R.id.submit:// 提交
			MaiDianHelper.M_030014(getApplicationContext(), "点击确认银行卡按钮");
			requestFee();
			break;
		case R.id.assetsWithdrawEditCardAddressLl:// 修改开户地区
			
			MaiDianHelper.M_030014(getApplicationContext(), "点击开户地区");
			
			// Request code 102 routes the chosen region back to onActivityResult. The current
			// province and city are passed so the picker can start from them.
			AssetsChooseLocationActivity.startToActivity(AssetsWithdrawEditCardActivity.this, 102,
					addressObj != null ? addressObj.getSheng() : "", 
					addressObj != null ? addressObj.getShi() : "");
			break;
		case R.id.assetsWithdrawEditCardZhihang://开户支行输入框
			
			MaiDianHelper.M_030014(getApplicationContext(), "点击开户支行输入框");
			
			break;
			
		case R.id.assetsWithdrawEditCardChangeZhihang:// 查找开户支行
			
			MaiDianHelper.M_030014(getApplicationContext(), "点击开户支行查找按钮");
			
			// The displayed text is checked instead of addressObj. A placeholder that starts with
			// "请选择" counts as no region.
			if(TextUtils.isEmpty(assetsWithdrawEditCardAddress.getText().toString()) || assetsWithdrawEditCardAddress.getText().toString().startsWith("请选择")){
				showToast(mContext, "请选择开户地区");
				return;
			}
			// Request code 103 routes the chosen branch name back to onActivityResult.
			AssetsChooseOpenBankActivity.startToActivity(AssetsWithdrawEditCardActivity.this,addressObj, userBankCard.getEname(),103);
			break;
		case R.id.assetsWithdrawEditBankHotTle://银行热线电话
			
			MaiDianHelper.M_030014(getApplicationContext(), "点击银行电话");
			
			PhoneAlertFactory.showPhoneDialog(this, userBankCard.getBankName()+"热线电话",
					cardTleBean.getTel(), userBankCard.getTel());
			break;
		default:
			break;
		}
	}
	/**
	 * Styles a field without changing its text. The literal "" marks a placeholder (14sp,
	 * v4_fontColor_3); any other value, including null or the "goods" callers pass, gets 18sp and
	 * v4_fontColor_2.
	 */
	private void setText(TextView textView, String value) {
		if ("".equals(value)) {
			textView.setTextSize(14f);
			textView.setTextColor(getResources().getColor(R.color.v4_fontColor_3));
		} else {
			textView.setTextColor(getResources().getColor(R.color.v4_fontColor_2));
			textView.setTextSize(18f);
		}
	}
	public void requestFee() {
		//判断输入框是否为空
		if(TextUtils.isEmpty(assetsWithdrawEditCardZhihang.getText().toString()) || assetsWithdrawEditCardZhihang.getText().toString().startsWith("请选择")){
			showToast("请填写开户支行信息");
			return;
		}
		if(TextUtils.isEmpty(assetsWithdrawEditCardAddress.getText().toString()) || assetsWithdrawEditCardAddress.getText().toString().startsWith("请选择")){
			showToast("请填写开户地区信息");
			return;
		}
		
		showProgressBarNew(mContext);
		ReqParam reqParam = new ReqParam(this);
		// type is 1 when this screen leads on to confirmation and 2 when it only saves the edits.
		reqParam.put("type", isNextPre ? 1 : 2);
		reqParam.put("money", extraInput);
		reqParam.put("bankId", userBankCard.getId());
		// Rebuilds "province city" joined by one space, the same format onCreate splits.
		reqParam.put("address", addressObj.getSheng() + " " + addressObj.getShi());
		reqParam.put("bankSubbranch", assetsWithdrawEditCardZhihang.getText().toString());
		
		HttpClientUtils.post("C8000/M8006", reqParam, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgressBar();
				CommResponse resp = new CommResponse(AssetsWithdrawEditCardActivity.this);
				// The key is set before parsing, and the parsed commKey and point go on to the
				// confirmation screen.
				resp.setCommKey("fee");
				resp.parse(response);
				if (resp.msgCode == 1) {
					if (isNextPre){
						// Writes the edited region into the card so the confirmation screen shows
						// it. The branch is on the card only if it was picked through request 103.
						userBankCard.address = addressObj.getSheng() + " " + addressObj.getShi();
						AssetsWithdrawConfirmActivity.startToActivity(AssetsWithdrawEditCardActivity.this,
								userBankCard, available, "" + extraInput, resp.commKey,resp.point);
					}else{
						finish();
					}
				} else {
					showToast(mContext, resp.msgDesc);
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				closeProgressBar();
				reportNetError(mContext);
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both pickers report success with resultCode 200 rather than RESULT_OK.
		if (requestCode == 102 && resultCode == 200) {
			if(data != null && data.getExtras() != null){
				if (addressObj == null){
					addressObj = new BankAddress();
				}
				addressObj.setSheng(data.getStringExtra("SELECTED_LEFT"));
				addressObj.setShi(data.getStringExtra("SELECTED_RIGHT"));
				assetsWithdrawEditCardAddress.setText(addressObj.getSheng() + " " + addressObj.getShi());
				// A new region resets the branch to its placeholder with placeholder styling, so a
				// branch must be picked again. The address passes "goods" only to get the full
				// style.
				setText(assetsWithdrawEditCardZhihang,"");
				setText(assetsWithdrawEditCardAddress,"goods");
				assetsWithdrawEditCardZhihang.setText("请选择开户支行");
			}
		} else if (requestCode == 103 && resultCode == 200) {
			// The branch name comes back under "child". The cursor is moved to the end so further
			// typing appends to it.
			String child = data.getStringExtra("child");
			assetsWithdrawEditCardZhihang.setText(child);
			assetsWithdrawEditCardZhihang.setSelection(assetsWithdrawEditCardZhihang.getText().toString().length());//把光标定位末尾
			setText(assetsWithdrawEditCardZhihang,"goods");
			userBankCard.setBankSubbranch(child);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
