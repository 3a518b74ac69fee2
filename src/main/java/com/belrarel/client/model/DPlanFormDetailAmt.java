/*
 * Pairs two amount values, a per-person one and a loan one, both held as unparsed Strings with
 * plain accessors and no validation.
 */
package com.belrarel.client.model;

public class DPlanFormDetailAmt {
    private String personAmt;
    private String loanAmt;

    public String getPersonAmt() {
        return this.personAmt;
    }

    public void setPersonAmt(String personAmt) {
        this.personAmt = personAmt;
    }

    public String getLoanAmt() {
        return this.loanAmt;
    }

    public void setLoanAmt(String loanAmt) {
        this.loanAmt = loanAmt;
    }
}
