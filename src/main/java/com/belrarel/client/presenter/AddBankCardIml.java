/*
 * View contract for the add-bank-card form: the getters supply the field text that
 * AddBankPrasenter validates, and each error method receives the message for the field that
 * failed.
 */
package com.belrarel.client.presenter;

public interface AddBankCardIml {

	void showBankNameError(String error);

	void showBankSubError(String error);

	void showCardNoError(String error);
	
	
	void  showAddress(String error);//开户地区
	
    void addUesrBankSubmit();  //提交添加银行卡
    
	String getBankName();   //获取银行名称


	
	String getSubBankName(); //获取开户支行
	
	String getCardNo(); //获取银行卡号
	
	String getUserPhone(); //手机号码
	
	void showUserPhoneError(String err); //显示手机号码错误
	
	String getAddress();  //开户地区
	
	void  cardLengthError();
	void  cardNoError();

}
