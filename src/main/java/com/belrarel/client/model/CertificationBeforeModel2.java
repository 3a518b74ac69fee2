/*
 * Plain holder for the certification screen: a count, an explanation text and a URL, read and
 * written through accessors without any checks.
 */
package com.belrarel.client.model;

/**
 * 认证界面model
 */
public class CertificationBeforeModel2 {
	public CertificationBeforeModel2() {
		
	}

	private int num;
	private String safelyExplain;
	private String safelyUrl;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getSafelyExplain() {
		return safelyExplain;
	}

	public void setSafelyExplain(String safelyExplain) {
		this.safelyExplain = safelyExplain;
	}

	public String getSafelyUrl() {
		return safelyUrl;
	}

	public void setSafelyUrl(String safelyUrl) {
		this.safelyUrl = safelyUrl;
	}

}
