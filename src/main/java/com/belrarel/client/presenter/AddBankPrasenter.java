/*
 * Validates the add-bank-card form through AddBankCardIml and submits it only when every field
 * passes, logging a click event with the outcome.
 */
package com.belrarel.client.presenter;

import android.content.Context;

import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.Util;

public class AddBankPrasenter {

	AddBankCardIml cardIml;

	public AddBankPrasenter(AddBankCardIml cardIml) {
		this.cardIml = cardIml;
	}

	/**
	 * The event's last argument is "1" when validation failed and "0" when the form was submitted.
	 */
	public void onLoginClicked(Context mContext) {
		if (checUserkInputIsError()) {
			MaiDianHelper.m_030026(mContext, "点击确认银行卡按钮", "1");
		} else {
			MaiDianHelper.m_030026(mContext, "点击确认银行卡按钮", "0");
			cardIml.addUesrBankSubmit();
		}
	}

	/**
	 * Checks the fields in a fixed order (bank name, region, branch, phone, card digits, card
	 * length) and stops at the first failure, so only that field's error hook fires. Returns true
	 * unless every check passed.
	 */
	public boolean checUserkInputIsError() {

		boolean isError = true;
		String bankName = cardIml.getBankName();
		// Any value containing 请 counts as missing, just like an empty one.
		if (bankName.isEmpty() || bankName.indexOf("请") != -1) {
			cardIml.showBankNameError("银行卡为空");
		} else {

			String address = cardIml.getAddress();
			if (address.isEmpty() || address.indexOf("请") != -1) {
				cardIml.showAddress("开户地区不能为空");

			} else {

				String subBank = cardIml.getSubBankName();
				if (subBank.isEmpty() || subBank.indexOf("请") != -1) {

					cardIml.showBankSubError("开户支行不能为空");
				} else {

					String userPhone = cardIml.getUserPhone();
					// Only the length is checked: any 11 characters pass.
					if (userPhone != null && !"".equals(userPhone) && userPhone.length() == 11) {
					
						if (!checkMatherCardNo()) {
							cardIml.cardNoError();
						} else if(!isCardLength()){
							cardIml.cardLengthError();

						}else{
							isError=false;
						}

					} else {
						cardIml.showUserPhoneError("请输入正确银行预留手机号");
					}
				}
			}
		}

		return isError;
	}

	/**
	 * 检查 银行卡号长度
	 * 
	 * @return true=通过 ; false=失败
	 */
	public boolean  isCardLength() {
		
		// The bounds are inclusive (10 to 30) and are counted on the raw text, spaces included, so
		// "6222 0000 00" (12 characters, 10 digits) passes.
		if (cardIml.getCardNo().length() < 10 || cardIml.getCardNo().length() > 30) {
			return false;
		}
		return true;
	}

	/**
	 * 判断银行卡号的格式是否正确
	 * 
	 * @return true：格式正确，false：格式错误
	 */
	public boolean checkMatherCardNo() {

		// Spaces are removed before matching. The pattern also matches an empty string, so an
		// empty card number passes here and is rejected only by the length check.
		String code = cardIml.getCardNo().toString().replace(" ", "");

		return Util.checkMatcher("^[0-9]*$", code);
	}
}
