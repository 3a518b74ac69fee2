/*
 * Holds one share reward amount and the time it was granted, as plain fields with accessors. The
 * amount is a double and the time a raw long, and both start at zero.
 */
package com.belrarel.client.model;

// 分享相关信息
public class InviteRecordChild {

	private double shareReward; // 分享人获得积分	
	private long shareRewardDate; // 分享人获得积分时间
	
	public double getShareReward() {
		return shareReward;
	}
	public void setShareReward(double shareReward) {
		this.shareReward = shareReward;
	}
	public long getShareRewardDate() {
		return shareRewardDate;
	}
	public void setShareRewardDate(long shareRewardDate) {
		this.shareRewardDate = shareRewardDate;
	}

}
