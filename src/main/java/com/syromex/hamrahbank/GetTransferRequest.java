/*
 * Transfer request record mapped by Gson through SerializedName keys. The fields id, amount,
 * status and type are ints, and every other field is kept as a String.
 */
package com.syromex.hamrahbank;

import com.google.gson.annotations.SerializedName;

public class GetTransferRequest {
    @SerializedName("id")
    public int id;
    @SerializedName("tblAccount_ID")
    public String tblAccount_ID;
    @SerializedName("tblAccount_Code")
    public String tblAccount_Code;
    @SerializedName("cardNumber")
    public String cardNumber;
    @SerializedName("iban")
    public String iban;
    @SerializedName("depositNumber")
    public String depositNumber;
    @SerializedName("depositOwner")
    public String depositOwner;
    /**
     * An int, so only whole amounts up to Integer.MAX_VALUE fit.
     */
    @SerializedName("amount")
    public int amount;
    @SerializedName("bankName")
    public String bankName;
    @SerializedName("date")
    public String date;
    @SerializedName("time")
    public String time;
    @SerializedName("description")
    public String description;
    @SerializedName("idPey")
    public String idPey;
    /**
     * A plain int code; this class attaches no meaning to its values and does no range check.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("type")
    public int type;
    @SerializedName("transferRequestBank_ID")
    public String transferRequestBank_ID;
    @SerializedName("descriptionStatus")
    public String descriptionStatus;



    /**
     * Takes all seventeen values positionally in field order. Many neighbouring parameters are
     * Strings, so swapping two of them compiles and silently stores values in the wrong fields.
     */
    public GetTransferRequest(int id, String tblAccount_ID, String tblAccount_Code, String cardNumber, String iban, String depositNumber, String depositOwner, int amount, String bankName, String date, String time, String description, String idPey, int status, int type, String transferRequestBank_ID, String descriptionStatus) {

        this.id = id;
        this.tblAccount_ID = tblAccount_ID;
        this.tblAccount_Code = tblAccount_Code;
        this.cardNumber = cardNumber;
        this.iban = iban;
        this.depositNumber = depositNumber;
        this.depositOwner = depositOwner;
        this.amount = amount;
        this.bankName = bankName;
        this.date = date;
        this.time = time;
        this.description = description;
        this.idPey = idPey;
        this.status = status;
        this.type = type;
        this.transferRequestBank_ID = transferRequestBank_ID;
        this.descriptionStatus = descriptionStatus;

    }
}
