/*
 * Collects one invitee's figures (investment, reward, dates, nickname and points) plus a list of
 * share rewards, as plain fields with accessors and no logic. There is no constructor, so the
 * numbers start at 0 and list and nickName start at null until set.
 */
package com.belrarel.client.model;

import java.util.List;

public class InviteRecord {
	/**
	 * Stored by reference, so changes the caller makes later to the list it passed show through
	 * getList.
	 */
	private List<InviteRecordChild> list;		//分享相关信息
	private double investAmount;	//被邀请人投资金额
	private double inviteReward;		//邀请奖励
	/**
	 * Both date fields are raw long values; no conversion or ordering check happens here.
	 */
	private long inviteRewardDate;	//邀请奖励发放时间
	private long registerDate;		//被邀请人注册时间
	private String nickName;		//被邀请人昵称
	private double regularAmount;	//被邀请人定存积分
	
	public List<InviteRecordChild> getList() {
		return list;
	}
	public void setList(List<InviteRecordChild> list) {
		this.list = list;
	}
	public double getInvestAmount() {
		return investAmount;
	}
	public void setInvestAmount(double investAmount) {
		this.investAmount = investAmount;
	}
	public double getInviteReward() {
		return inviteReward;
	}
	public void setInviteReward(double inviteReward) {
		this.inviteReward = inviteReward;
	}
	public long getInviteRewardDate() {
		return inviteRewardDate;
	}
	public void setInviteRewardDate(long inviteRewardDate) {
		this.inviteRewardDate = inviteRewardDate;
	}
	public long getRegisterDate() {
		return registerDate;
	}
	public void setRegisterDate(long registerDate) {
		this.registerDate = registerDate;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public double getRegularAmount() {
		return regularAmount;
	}
	public void setRegularAmount(double regularAmount) {
		this.regularAmount = regularAmount;
	}
	
}
