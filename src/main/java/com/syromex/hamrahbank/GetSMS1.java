/*
 * Maps one SMS record to Gson through SerializedName keys. The three id fields and the type field
 * are primitive ints, the send flag is a boxed Boolean, and both creation dates are plain strings.
 */
package com.syromex.hamrahbank;

import com.google.gson.annotations.SerializedName;

public class GetSMS1 {
    @SerializedName("tblSMSSend_ID")
    public int tblSMSSend_ID;
    @SerializedName("tblSMSSend__tblPerson_ID")
    public int tblSMSSend__tblPerson_ID;
    @SerializedName("tblSMSSend__tblAccount_ID")
    public int tblSMSSend__tblAccount_ID;
    @SerializedName("tblSMSSend_Contant")
    public String tblSMSSend_Contant;
    @SerializedName("tblSMSSend_Mobile")
    public String tblSMSSend_Mobile;
    /**
     * Boxed, so unlike the int fields it can hold null as well as true or false.
     */
    @SerializedName("tblSMSSend_ISSend")
    public Boolean tblSMSSend_ISSend;
    @SerializedName("tblSMSSend_CreationDate_Shamsi")
    public String tblSMSSend_CreationDate_Shamsi;
    @SerializedName("tblSMSSend_CreationDate_Miladi")
    public String tblSMSSend_CreationDate_Miladi;
    @SerializedName("tblSMSSend__tblSMSType_ID")
    public int tblSMSSend__tblSMSType_ID;




    /**
     * Takes the nine values in field order and stores each unchanged; two int arguments swapped at
     * a call site would still compile and land in the wrong fields.
     */
    public GetSMS1(int tblSMSSend_ID, int tblSMSSend__tblPerson_ID, int tblSMSSend__tblAccount_ID, String tblSMSSend_Contant, String tblSMSSend_Mobile, Boolean tblSMSSend_ISSend, String tblSMSSend_CreationDate_Shamsi, String tblSMSSend_CreationDate_Miladi, int tblSMSSend__tblSMSType_ID) {

        this.tblSMSSend_ID = tblSMSSend_ID;
        this.tblSMSSend__tblPerson_ID = tblSMSSend__tblPerson_ID;
        this.tblSMSSend__tblAccount_ID = tblSMSSend__tblAccount_ID;
        this.tblSMSSend_Contant = tblSMSSend_Contant;
        this.tblSMSSend_Mobile = tblSMSSend_Mobile;
        this.tblSMSSend_ISSend = tblSMSSend_ISSend;
        this. tblSMSSend_CreationDate_Shamsi = tblSMSSend_CreationDate_Shamsi;
        this. tblSMSSend_CreationDate_Miladi = tblSMSSend_CreationDate_Miladi;
        this.tblSMSSend__tblSMSType_ID = tblSMSSend__tblSMSType_ID;
    }
}
