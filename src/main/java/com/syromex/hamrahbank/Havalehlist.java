/*
 * Holds one transfer request as twelve text values that the constructor sets together and that
 * matching getters and setters then read or replace one at a time. Nothing is checked, parsed or
 * converted, so an amount, date or status stays exactly the text the caller gave, and a null is
 * stored as it is. Every field is also public, so callers can read or assign it directly without
 * the accessors. No field depends on another.
 */
package com.syromex.hamrahbank;

public class Havalehlist {

    /**
     * Request identifier kept as text, so any numeric ordering or arithmetic on it needs parsing
     * by the caller.
     */
    public String tvtransferrequestid;
    /**
     * Date and time as free text with no format enforced, so two requests can carry the same
     * moment written differently.
     */
    public String tvtransferrequestdatetime;
    public String tvtransferrequestaccountcode;
    /**
     * Amount as text rather than a number, so a value such as "1,000" keeps its comma and must be
     * parsed before any sum.
     */
    public String tvtransferrequestamount;
    public String tvtransferrequestaccountname;
    public String tvtransferrequestcardnumber;
    public String tvtransferrequestaccountnumber;
    public String tvtransferrequestsheba;
    public String tvtransferrequestbankname;
    public String tvtransferrequestdepositnumber;
    public String tvtransferrequestdescription;
    /**
     * Status text with no fixed set of allowed values here; whatever string the caller supplied is
     * kept.
     */
    public String tvtransferrequeststatus;

    /**
     * Every parameter is a String, so the compiler cannot catch two arguments passed in swapped
     * positions. Call sites must follow this order exactly, from id and date-time through account
     * code and amount to status last.
     */
    public Havalehlist(String tvtransferrequestid, String tvtransferrequestdatetime, String tvtransferrequestaccountcode, String tvtransferrequestamount, String tvtransferrequestaccountname, String tvtransferrequestcardnumber, String tvtransferrequestaccountnumber, String tvtransferrequestsheba, String tvtransferrequestbankname, String tvtransferrequestdepositnumber, String tvtransferrequestdescription, String tvtransferrequeststatus) {
        this.tvtransferrequestid = tvtransferrequestid;
        this.tvtransferrequestdatetime = tvtransferrequestdatetime;
        this.tvtransferrequestaccountcode = tvtransferrequestaccountcode;
        this.tvtransferrequestamount = tvtransferrequestamount;
        this.tvtransferrequestaccountname = tvtransferrequestaccountname;
        this.tvtransferrequestcardnumber = tvtransferrequestcardnumber;
        this.tvtransferrequestaccountnumber = tvtransferrequestaccountnumber;
        this.tvtransferrequestsheba = tvtransferrequestsheba;
        this.tvtransferrequestbankname = tvtransferrequestbankname;
        this.tvtransferrequestdepositnumber = tvtransferrequestdepositnumber;
        this.tvtransferrequestdescription = tvtransferrequestdescription;
        this.tvtransferrequeststatus = tvtransferrequeststatus;
    }

    /**
     * Getters return the stored reference; since String is immutable, callers cannot alter a field
     * through the returned value.
     */
    public String getTvtransferrequestid() {
        return tvtransferrequestid;
    }

    public String getTvtransferrequestdatetime() {
        return tvtransferrequestdatetime;
    }

    public String getTvtransferrequestaccountcode() {
        return tvtransferrequestaccountcode;
    }

    public String getTvtransferrequestamount() {
        return tvtransferrequestamount;
    }

    public String getTvtransferrequestaccountname() {
        return tvtransferrequestaccountname;
    }

    public String getTvtransferrequestcardnumber() {
        return tvtransferrequestcardnumber;
    }

    public String getTvtransferrequestaccountnumber() {
        return tvtransferrequestaccountnumber;
    }

    public String getTvtransferrequestsheba() {
        return tvtransferrequestsheba;
    }

    public String getTvtransferrequestbankname() {
        return tvtransferrequestbankname;
    }

    public String getTvtransferrequestdepositnumber() {
        return tvtransferrequestdepositnumber;
    }

    public String getTvtransferrequestdescription() {
        return tvtransferrequestdescription;
    }

    public String getTvtransferrequeststatus() {
        return tvtransferrequeststatus;
    }

    /**
     * Setters overwrite one field and leave the other eleven untouched; no value is validated, so
     * null or empty text replaces an earlier value.
     */
    public void setTvtransferrequestid(String tvtransferrequestid) {
        this.tvtransferrequestid = tvtransferrequestid;
    }

    public void setTvtransferrequestdatetime(String tvtransferrequestdatetime) {
        this.tvtransferrequestdatetime = tvtransferrequestdatetime;
    }

    public void setTvtransferrequestaccountcode(String tvtransferrequestaccountcode) {
        this.tvtransferrequestaccountcode = tvtransferrequestaccountcode;
    }

    public void setTvtransferrequestamount(String tvtransferrequestamount) {
        this.tvtransferrequestamount = tvtransferrequestamount;
    }

    public void setTvtransferrequestaccountname(String tvtransferrequestaccountname) {
        this.tvtransferrequestaccountname = tvtransferrequestaccountname;
    }

    public void setTvtransferrequestcardnumber(String tvtransferrequestcardnumber) {
        this.tvtransferrequestcardnumber = tvtransferrequestcardnumber;
    }

    public void setTvtransferrequestaccountnumber(String tvtransferrequestaccountnumber) {
        this.tvtransferrequestaccountnumber = tvtransferrequestaccountnumber;
    }

    public void setTvtransferrequestsheba(String tvtransferrequestsheba) {
        this.tvtransferrequestsheba = tvtransferrequestsheba;
    }

    public void setTvtransferrequestbankname(String tvtransferrequestbankname) {
        this.tvtransferrequestbankname = tvtransferrequestbankname;
    }

    public void setTvtransferrequestdepositnumber(String tvtransferrequestdepositnumber) {
        this.tvtransferrequestdepositnumber = tvtransferrequestdepositnumber;
    }

    public void setTvtransferrequestdescription(String tvtransferrequestdescription) {
        this.tvtransferrequestdescription = tvtransferrequestdescription;
    }

    public void setTvtransferrequeststatus(String tvtransferrequeststatus) {
        this.tvtransferrequeststatus = tvtransferrequeststatus;
    }
}
