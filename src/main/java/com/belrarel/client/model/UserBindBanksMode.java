/*
 * Carries one bank card bound to a user: its id, bank name and card number, a recharge channel
 * code, branch details and two withdrawal amounts, set all at once by the eight-argument
 * constructor or one by one through setters.
 */
package com.belrarel.client.model;

//用户绑定的银行卡信息
public class UserBindBanksMode {
    
    //用户绑定的银行卡id
    private long id;
    //银行卡名称
    private String bankName = "";
    //银行卡号
    private String bankNo ;
    //充值通道
    private int payGate;
    
    //开户地址
    private String address ;
    //开户支行
    private String bankSubbranch ; 
    //提现额度
    private double withdraw;
    
    //提现到账
    private double actualwithdraw;
    
    /**
     * 
     * 方法描述：空构造方法
     *
     */
    public UserBindBanksMode(){
        
    }
    
    /**
     * payGate comes first, before id, which differs from field order, so positional calls must
     * follow this signature. Every field is overwritten, including bankName's initial value.
     */
    public UserBindBanksMode(int payGate, long id, String bankName, String bankNo, String address, 
            String bankSubbranch,double withdraw,double actualwithdraw){
        
        this.payGate = payGate;
        this.id = id;
        this.bankName = bankName;
        this.bankNo = bankNo;
        this.address = address;
        this.bankSubbranch = bankSubbranch;
        this.withdraw = withdraw;
        this.actualwithdraw = actualwithdraw;        
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Only bankName has an initializer, so after the no-arg constructor it is non-null while
     * bankNo, address and bankSubbranch are null.
     */
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    /**
     * An int channel code, stored and returned unchanged with no check on its range.
     */
    public int getPayGate() {
        return payGate;
    }

    public void setPayGate(int payGate) {
        this.payGate = payGate;
    }
    
    public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
    
    public String getBankSubbranch() {
        return bankSubbranch;
    }

    public void setBankSubbranch(String bankSubbranch) {
        this.bankSubbranch = bankSubbranch;
    }

    /**
     * withdraw and actualwithdraw are separate stored amounts. Nothing here derives one from the
     * other.
     */
    public double getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(double withdraw) {
        this.withdraw = withdraw;
    }
    
    public double getActualwithdraw() {
        return actualwithdraw;
    }

    public void setActualwithdraw(double actualwithdraw) {
        this.actualwithdraw = actualwithdraw;
    }
}
