/*
 * Holds one product record as plain fields with getters and setters on top of BaseModel, with no
 * logic of its own. Values enter through the constructors or setters and leave unchanged through
 * the getters; nothing is computed, validated or kept in sync between fields. The full constructor
 * fills eighteen of the twenty-four fields. The other six (labelList, safety, interestUrl,
 * interestImgUrl, demandExplain, demandExplainUrl) stay null until their setters are called.
 */
package com.belrarel.client.model;

import java.util.List;

public class IHuoBaoModel extends BaseModel {

	private long id;
	private String sid;
	private String title;
	private double insterest;
	private double overAmount;
	private int idVerified;
	/**
	 * nowDateTime and openDateTime are raw long values; nothing here compares them or turns them
	 * into dates.
	 */
	private long nowDateTime;
	private long openDateTime;
	private int status;
	private double singleMin;
	/**
	 * labelList and labels are separate fields, and setting one never updates the other, so
	 * reading labels after setLabelList still returns the earlier string.
	 */
	private List<String> labelList;
	
	private String labels;
	private String safelyExplain;
	private String explainUrl;
	private String iconUrl;
	private String insterestExplain;
	private double perBuyLimitAmount;
	private double awardInsterest;
	private int newInvestor;
	private BelrarelPublicModel safety;
	private String interestUrl;
	private String interestImgUrl;
	
	private String demandExplain;
	private String demandExplainUrl;
	
	
	
	
	

	/**
	 * Leaves every field at its default: zero for numbers, null for strings, the label list and
	 * safety.
	 */
	public IHuoBaoModel() {
		super();
	}

	/**
	 * The Long is unboxed into the primitive id, so passing null throws NullPointerException.
	 */
	public IHuoBaoModel(Long id) {
		super();
		this.id = id;
	}

	/**
	 * Each boxed argument (Long, Double, Integer) is unboxed on assignment, so a null in any of
	 * them throws NullPointerException; only newInvestor is already a primitive int. String
	 * arguments may be null and are stored as given.
	 */
	public IHuoBaoModel(Long id, String sid, String title, Double insterest, Double overAmount, 
			Integer idVerified, Long nowDateTime, Long openDateTime, Integer status, Double singleMin, 
			String labels, String safelyExplain, String explainUrl, String iconUrl, String insterestExplain, 
			Double perBuyLimitAmount, Double awardInsterest, int newInvestor) {
		super();
		this.id = id;
		this.sid = sid;
		this.title = title;
		this.insterest = insterest;
		this.overAmount = overAmount;
		this.idVerified = idVerified;
		this.nowDateTime = nowDateTime;
		this.openDateTime = openDateTime;
		this.status = status;
		this.singleMin = singleMin;
		this.labels = labels;
		this.safelyExplain = safelyExplain;
		this.explainUrl = explainUrl;
		this.iconUrl = iconUrl;
		this.insterestExplain = insterestExplain;
		this.perBuyLimitAmount = perBuyLimitAmount;
		this.awardInsterest = awardInsterest;
		this.newInvestor = newInvestor;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public double getInsterest() {
		return insterest;
	}

	public void setInsterest(double insterest) {
		this.insterest = insterest;
	}

	public double getOverAmount() {
		return overAmount;
	}

	public void setOverAmount(double overAmount) {
		this.overAmount = overAmount;
	}

	public int getIdVerified() {
		return idVerified;
	}

	public void setIdVerified(int idVerified) {
		this.idVerified = idVerified;
	}

	public long getNowDateTime() {
		return nowDateTime;
	}

	public void setNowDateTime(long nowDateTime) {
		this.nowDateTime = nowDateTime;
	}

	public long getOpenDateTime() {
		return openDateTime;
	}

	public void setOpenDateTime(long openDateTime) {
		this.openDateTime = openDateTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public double getSingleMin() {
		return singleMin;
	}

	public void setSingleMin(double singleMin) {
		this.singleMin = singleMin;
	}

	public List<String> getLabelList() {
		return labelList;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show through getLabelList.
	 */
	public void setLabelList(List<String> labelList) {
		this.labelList = labelList;
	}

	public String getSafelyExplain() {
		return safelyExplain;
	}

	public void setSafelyExplain(String safelyExplain) {
		this.safelyExplain = safelyExplain;
	}

	public String getExplainUrl() {
		return explainUrl;
	}

	public void setExplainUrl(String explainUrl) {
		this.explainUrl = explainUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getInsterestExplain() {
		return insterestExplain;
	}

	public void setInsterestExplain(String insterestExplain) {
		this.insterestExplain = insterestExplain;
	}

	public double getPerBuyLimitAmount() {
		return perBuyLimitAmount;
	}

	public void setPerBuyLimitAmount(double perBuyLimitAmount) {
		this.perBuyLimitAmount = perBuyLimitAmount;
	}

	public String getLabels() {
		return labels;
	}

	public void setLabels(String labels) {
		this.labels = labels;
	}

	public double getAwardInsterest() {
		return awardInsterest;
	}

	public void setAwardInsterest(double awardInsterest) {
		this.awardInsterest = awardInsterest;
	}

	public int getNewInvestor() {
		return newInvestor;
	}

	public void setNewInvestor(int newInvestor) {
		this.newInvestor = newInvestor;
	}

	public BelrarelPublicModel getSafety() {
		return safety;
	}

	/**
	 * Neither constructor fills safety, so getSafety returns null until this setter is called.
	 */
	public void setSafety(BelrarelPublicModel safety) {
		this.safety = safety;
	}

	public String getInterestUrl() {
		return interestUrl;
	}

	public void setInterestUrl(String interestUrl) {
		this.interestUrl = interestUrl;
	}

	public String getInterestImgUrl() {
		return interestImgUrl;
	}

	public void setInterestImgUrl(String interestImgUrl) {
		this.interestImgUrl = interestImgUrl;
	}

	public String getDemandExplain() {
		return demandExplain;
	}

	public void setDemandExplain(String demandExplain) {
		this.demandExplain = demandExplain;
	}

	public String getDemandExplainUrl() {
		return demandExplainUrl;
	}

	public void setDemandExplainUrl(String demandExplainUrl) {
		this.demandExplainUrl = demandExplainUrl;
	}
}
