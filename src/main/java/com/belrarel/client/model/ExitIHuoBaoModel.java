/*
 * Stores two double amounts, two explanatory strings and a URL string as mutable fields with
 * matching getters and setters. Nothing is computed or cross-checked, so, for example,
 * canExitAmount is not kept in any relation to platformAmount.
 */
package com.belrarel.client.model;

public class ExitIHuoBaoModel {

  private double canExitAmount;
  private double platformAmount;
  private String exitExplain1;
  private String exitExplain2;
  /**
   * interestUrl is kept as plain text. Nothing here parses or checks it as a URL, so any string,
   * including null, is accepted.
   */
  private String interestUrl;

  public double getPlatformAmount() {
    return platformAmount;
  }

  public void setPlatformAmount(double platformAmount) {
    this.platformAmount = platformAmount;
  }
  public double getCanExitAmount() {
    return canExitAmount;
  }

  public void setCanExitAmount(double canExitAmount) {
    this.canExitAmount = canExitAmount;
  }

  public String getExitExplain1() {
    return exitExplain1;
  }

  public void setExitExplain1(String exitExplain1) {
    this.exitExplain1 = exitExplain1;
  }

  public String getExitExplain2() {
    return exitExplain2;
  }

  public void setExitExplain2(String exitExplain2) {
    this.exitExplain2 = exitExplain2;
  }

  public String getInterestUrl() {
    return interestUrl;
  }

  public void setInterestUrl(String interestUrl) {
    this.interestUrl = interestUrl;
  }
}
