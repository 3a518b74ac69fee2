/*
 * Holds the summary values of one Iyuetou entry, filled either field by field through setters or
 * all at once by the long constructor. Unlike the detail model, its constructors take boxed Long,
 * Double and Integer arguments and unbox them into primitive fields. It also carries a nested
 * BelrarelPublicModel under safety, which no constructor sets. Every getter returns the stored
 * value unchanged.
 */
package com.belrarel.client.model;

public class IyuetouModel extends BaseModel {
    private long id;
    private long nowDateTime;
    private long openDateTime;
    private String sid;
    private String insterest;
    private double awardInsterest;
    private double overAmount;
    private int status;
    private int idVerified;
    private int investPermission; //是否允许投资
    private String title;
    private String period;
    private double singleMin;
    private String prompt1;
	/**
	 * The field name is capitalised, so the constructor and setPrompt2 assign it without this.
	 * because the parameter prompt2 differs in case and does not shadow it.
	 */
	private String Prompt2;
	private String safelyExplain;
	private String explainUrl;
	private int newInvestor;
	/**
	 * Both constructors leave this null and only setSafety fills it, so getSafety returns null
	 * until that call.
	 */
	private BelrarelPublicModel safety;
	
	public IyuetouModel() {
		super();
	}
	/**
	 * Unboxes id into the primitive field, so passing null throws NullPointerException instead of
	 * storing 0.
	 */
	public IyuetouModel(Long id) {
		super();
		this.id = id;
	}
	
	/**
	 * Each Long, Double and Integer argument is unboxed on assignment, so a null among them throws
	 * NullPointerException and construction fails. The String arguments may be null. newInvestor
	 * is a primitive int and cannot be null.
	 */
	public IyuetouModel(Long id, Long nowDateTime, Long openDateTime, String sid,
            String insterest, Double awardInsterest, Double overAmount,
            Integer status, Integer idVerified, Integer investPermission,
            String title, String period, Double singleMin, String prompt1,
            String prompt2, String safelyExplain,
            String explainUrl, int newInvestor) {
		super();
		this.id = id;
		this.nowDateTime = nowDateTime;
		this.openDateTime = openDateTime;
		this.sid = sid;
		this.insterest = insterest;
		this.awardInsterest = awardInsterest;
		this.overAmount = overAmount;
		this.status = status;
		this.idVerified = idVerified;
		this.investPermission = investPermission;
		this.title = title;
		this.period = period;
		this.singleMin = singleMin;
		this.prompt1 = prompt1;
		Prompt2 = prompt2;
		this.safelyExplain = safelyExplain;
		this.explainUrl = explainUrl;
		this.newInvestor = newInvestor;
	}
	/**
	 * The accessors below use primitive types for the numeric fields, so once an object exists
	 * those values can never be null.
	 */
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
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
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getInsterest() {
		return insterest;
	}
	public void setInsterest(String insterest) {
		this.insterest = insterest;
	}
	public double getAwardInsterest() {
		return awardInsterest;
	}
	public void setAwardInsterest(double awardInsterest) {
		this.awardInsterest = awardInsterest;
	}
	public double getOverAmount() {
		return overAmount;
	}
	public void setOverAmount(double overAmount) {
		this.overAmount = overAmount;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getIdVerified() {
		return idVerified;
	}
	public void setIdVerified(int idVerified) {
		this.idVerified = idVerified;
	}
	public int getInvestPermission() {
		return investPermission;
	}
	public void setInvestPermission(int investPermission) {
		this.investPermission = investPermission;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public double getSingleMin() {
		return singleMin;
	}
	public void setSingleMin(double singleMin) {
		this.singleMin = singleMin;
	}
	public String getPrompt1() {
		return prompt1;
	}
	public void setPrompt1(String prompt1) {
		this.prompt1 = prompt1;
	}
	public String getPrompt2() {
		return Prompt2;
	}
	public void setPrompt2(String prompt2) {
		Prompt2 = prompt2;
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
	public int getNewInvestor() {
		return newInvestor;
	}
	public void setNewInvestor(int newInvestor) {
		this.newInvestor = newInvestor;
	}
	public BelrarelPublicModel getSafety() {
		return safety;
	}
	public void setSafety(BelrarelPublicModel safety) {
		this.safety = safety;
	}
	
	
}
