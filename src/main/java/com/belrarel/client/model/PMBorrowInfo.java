/*
 * Holds descriptive details of a borrower tied to one loanId, each stored as given and returned by
 * its getter. Every value except loanId is a String, including age and workYears, so no numeric
 * range or format is checked. loanId is kept as a primitive long, while its constructor
 * parameters, getter and setter use Long, so the value is boxed or unboxed on every access.
 */
package com.belrarel.client.model;

public class PMBorrowInfo extends BaseModel {
    /**
     * Defaults to 0 when only the no-argument constructor runs.
     */
    private long loanId;
    private String sid;
    private String nickname;
    private String idNo;
    private String gender;
    private String age;
    private String maritalStatus;
    private String education;
    private String homeCity;
    private String liveCity;
    private String houseType;
    private String workCity;
    private String companyNature;
    private String jobTitle;
    private String workYears;

    public PMBorrowInfo() {
        super();
    }

    /**
     * Unboxing the Long into the long field means a null loanId throws NullPointerException here.
     */
    public PMBorrowInfo(Long loanId) {
        super();
        this.loanId = loanId;
    }

    /**
     * Fourteen String parameters follow loanId in a fixed order, so swapping two of them compiles
     * and stores each value in the wrong field. A null loanId fails here just as it does in the
     * single-argument constructor.
     */
    public PMBorrowInfo(Long loanId, String sid, String nickname, String idNo,
            String gender, String age, String maritalStatus, String education,
            String homeCity, String liveCity, String houseType,
            String workCity, String companyNature, String jobTitle, String workYears) {
        super();
        this.loanId = loanId;
        this.sid = sid;
        this.nickname = nickname;
        this.idNo = idNo;
        this.gender = gender;
        this.age = age;
        this.maritalStatus = maritalStatus;
        this.education = education;
        this.homeCity = homeCity;
        this.liveCity = liveCity;
        this.houseType = houseType;
        this.workCity = workCity;
        this.companyNature = companyNature;
        this.jobTitle = jobTitle;
        this.workYears = workYears;
    }

    /**
     * Boxes the stored long on each call, so it never returns null and gives 0 for an id that was
     * never set.
     */
    public Long getLoanId() {
        return loanId;
    }

    /**
     * A null argument throws NullPointerException on unboxing rather than clearing the id.
     */
    public void setLoanId(Long loanId) {
        this.loanId = loanId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getHomeCity() {
        return homeCity;
    }

    public void setHomeCity(String homeCity) {
        this.homeCity = homeCity;
    }

    public String getLiveCity() {
        return liveCity;
    }

    public void setLiveCity(String liveCity) {
        this.liveCity = liveCity;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getWorkCity() {
        return workCity;
    }

    public void setWorkCity(String workCity) {
        this.workCity = workCity;
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public void setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getWorkYears() {
        return workYears;
    }

    public void setWorkYears(String workYears) {
        this.workYears = workYears;
    }

    
   

    
}
