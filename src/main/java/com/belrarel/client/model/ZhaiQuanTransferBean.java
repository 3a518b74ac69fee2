/*
 * A Serializable group of public fields for a transfer purchase, read and written directly with no
 * accessors or checks.
 */
package com.belrarel.client.model;

import java.io.Serializable;

public class ZhaiQuanTransferBean implements Serializable{
    /**
     * An explicit id, so objects serialized before a field is added still deserialize, with the
     * new field at its default.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 债权ID
     */
    public long loanId;
    /**
     * 债权标题
     */
    public String issue;
    /**
     * 每份价格
     */
    public double perShaValue;
    /**
     * 购买份数
     */
    public int buyShares;
    /**
     * 转让费，总金额
     */
    public double amount;
    /**
     * 待收收益
     */
    public double waitProfit;
    /**
     * 服务费
     */
    public double feeRate;
    /**
     * 待收天数
     */
    public long holdDays;
    /**
     * 产品开始日期
     */
    public long startDate;
    /**
     * 产品结束日期
     */
    public long endDate;
    /**
     * 是否设置了交易密码
     */
    public int isCashPassword;
	/**
	 * 每份待收本息
	 */
	public double insterest;
}
