/*
 * Plain data holder for one cheque row: eight string fields named after cheque details, filled by
 * the constructor and exposed both as public fields and through getter and setter pairs. Nothing
 * is parsed or validated, so values keep whatever format and content the caller supplies,
 * including null or empty strings.
 */
package com.syromex.hamrahbank;

public class Showchequelist {
    //define string
    public String tblCheque_ID;
    public String tvchecuedeliverydate;
    public String tvchecueduedate;
    public String tvchequeamount;
    public String tvchequestatus;
    public String tvchequecode;
    public String tvchequenumber;
    public String tvchequebank;
    /**
     * Arguments map one-to-one onto the fields in declaration order. Nulls are stored as given,
     * and the getters return them unchanged.
     */
    public Showchequelist(String tblCheque_ID,String tvchecuedeliverydate,String tvchecueduedate,
                          String tvchequeamount,String tvchequestatus,String tvchequecode,
                          String tvchequenumber,String tvchequebank) {
        this.tblCheque_ID = tblCheque_ID;
        this.tvchecuedeliverydate = tvchecuedeliverydate;
        this.tvchecueduedate = tvchecueduedate;
        this.tvchequeamount = tvchequeamount;
        this.tvchequestatus = tvchequestatus;
        this.tvchequecode = tvchequecode;
        this.tvchequenumber = tvchequenumber;
        this.tvchequebank = tvchequebank;
    }

    public String getTblCheque_ID() {
        return tblCheque_ID;
    }

    public void setTblCheque_ID(String tblCheque_ID) {
        this.tblCheque_ID = tblCheque_ID;
    }

    public String getTvchecuedeliverydate() {
        return tvchecuedeliverydate;
    }

    public void setTvchecuedeliverydate(String tvchecuedeliverydate) {
        this.tvchecuedeliverydate = tvchecuedeliverydate;
    }

    public String getTvchecueduedate() {
        return tvchecueduedate;
    }

    public void setTvchecueduedate(String tvchecueduedate) {
        this.tvchecueduedate = tvchecueduedate;
    }

    public String getTvchequeamount() {
        return tvchequeamount;
    }

    public void setTvchequeamount(String tvchequeamount) {
        this.tvchequeamount = tvchequeamount;
    }

    public String getTvchequestatus() {
        return tvchequestatus;
    }

    public void setTvchequestatus(String tvchequestatus) {
        this.tvchequestatus = tvchequestatus;
    }

    public String getTvchequecode() {
        return tvchequecode;
    }

    public void setTvchequecode(String tvchequecode) {
        this.tvchequecode = tvchequecode;
    }

    public String getTvchequenumber() {
        return tvchequenumber;
    }

    public void setTvchequenumber(String tvchequenumber) {
        this.tvchequenumber = tvchequenumber;
    }

    public String getTvchequebank() {
        return tvchequebank;
    }

    public void setTvchequebank(String tvchequebank) {
        this.tvchequebank = tvchequebank;
    }
}
