/*
 * Carries the same nine SMS columns as GetSMS1, but every value, including the ids, the send flag
 * and the type, is held as a String. The fields are public, so the getters, setters and direct
 * field access all read and write the same values. There are no SerializedName annotations, so any
 * name-based JSON mapping would use the Java field names themselves.
 */
package com.syromex.hamrahbank;

public class GetSMSBodylist {

    public String tblSMSSend_ID;
    public String tblSMSSend__tblPerson_ID;

    public String tblSMSSend__tblAccount_ID;
    public String tblSMSSend_Contant;
    public String tblSMSSend_Mobile;
    /**
     * Held as text rather than a Boolean, so callers must compare strings; nothing here limits it
     * to a fixed set of values.
     */
    public String tblSMSSend_ISSend;
    public String tblSMSSend_CreationDate_Shamsi;
    public String tblSMSSend_CreationDate_Miladi;
    public String tblSMSSend__tblSMSType_ID;

    /**
     * Stores all nine arguments as given, in field order; no parsing, trimming or null checks
     * happen here.
     */
    public GetSMSBodylist(String tblSMSSend_ID, String tblSMSSend__tblPerson_ID, String tblSMSSend__tblAccount_ID, String tblSMSSend_Contant, String tblSMSSend_Mobile, String tblSMSSend_ISSend, String tblSMSSend_CreationDate_Shamsi, String tblSMSSend_CreationDate_Miladi, String tblSMSSend__tblSMSType_ID) {
        this.tblSMSSend_ID = tblSMSSend_ID;
        this.tblSMSSend__tblPerson_ID = tblSMSSend__tblPerson_ID;
        this.tblSMSSend__tblAccount_ID = tblSMSSend__tblAccount_ID;
        this.tblSMSSend_Contant = tblSMSSend_Contant;
        this.tblSMSSend_Mobile = tblSMSSend_Mobile;
        this.tblSMSSend_ISSend = tblSMSSend_ISSend;
        this.tblSMSSend_CreationDate_Shamsi = tblSMSSend_CreationDate_Shamsi;
        this. tblSMSSend_CreationDate_Miladi = tblSMSSend_CreationDate_Miladi;
        this.tblSMSSend__tblSMSType_ID = tblSMSSend__tblSMSType_ID;
    }

    public String getTblSMSSend_ID() {
        return tblSMSSend_ID;
    }

    /**
     * Each setter here replaces the stored value without checks, so null and empty strings are
     * accepted. Each getter returns exactly what was last stored by the constructor, a setter or a
     * direct field write.
     */
    public void setTblSMSSend_ID(String tblSMSSend_ID) {
        this.tblSMSSend_ID = tblSMSSend_ID;
    }

    public String getTblSMSSend__tblPerson_ID() {
        return tblSMSSend__tblPerson_ID;
    }

    public void setTblSMSSend__tblPerson_ID(String tblSMSSend__tblPerson_ID) {
        this.tblSMSSend__tblPerson_ID = tblSMSSend__tblPerson_ID;
    }

    public String getTblSMSSend__tblAccount_ID() {
        return tblSMSSend__tblAccount_ID;
    }

    public void setTblSMSSend__tblAccount_ID(String tblSMSSend__tblAccount_ID) {
        this.tblSMSSend__tblAccount_ID = tblSMSSend__tblAccount_ID;
    }

    public String getTblSMSSend_Contant() {
        return tblSMSSend_Contant;
    }

    public void setTblSMSSend_Contant(String tblSMSSend_Contant) {
        this.tblSMSSend_Contant = tblSMSSend_Contant;
    }

    public String getTblSMSSend_Mobile() {
        return tblSMSSend_Mobile;
    }

    public void setTblSMSSend_Mobile(String tblSMSSend_Mobile) {
        this.tblSMSSend_Mobile = tblSMSSend_Mobile;
    }

    public String getTblSMSSend_ISSend() {
        return tblSMSSend_ISSend;
    }

    public void setTblSMSSend_ISSend(String tblSMSSend_ISSend) {
        this.tblSMSSend_ISSend = tblSMSSend_ISSend;
    }

    public String getTblSMSSend_CreationDate_Shamsi() {
        return tblSMSSend_CreationDate_Shamsi;
    }

    public void setTblSMSSend_CreationDate_Shamsi(String tblSMSSend_CreationDate_Shamsi) {
        this.tblSMSSend_CreationDate_Shamsi = tblSMSSend_CreationDate_Shamsi;
    }

    public String getTblSMSSend_CreationDate_Miladi() {
        return tblSMSSend_CreationDate_Miladi;
    }

    public void setTblSMSSend_CreationDate_Miladi(String tblSMSSend_CreationDate_Miladi) {
        this.tblSMSSend_CreationDate_Miladi = tblSMSSend_CreationDate_Miladi;
    }

    public String getTblSMSSend__tblSMSType_ID() {
        return tblSMSSend__tblSMSType_ID;
    }

    public void setTblSMSSend__tblSMSType_ID(String tblSMSSend__tblSMSType_ID) {
        this.tblSMSSend__tblSMSType_ID = tblSMSSend__tblSMSType_ID;
    }
}
