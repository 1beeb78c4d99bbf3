/*
 * Collects the fields of one payment log record through setters and turns them into an Android
 * ContentValues map keyed by column name, the form that Android's SQLite insert and update calls
 * take. Callers fill the fields in any order and then call getContentValues. The builder holds no
 * other state and checks nothing, so unset fields go into the map as null values.
 */
package com.syromex.hamrahbank;

import android.content.ContentValues;

public class PaymentLogBuilder
{
    /**
     * This is the only Integer field, and the only one that getContentValues leaves out, so an ID
     * set here is never written through that map; it can still be read back with its getter.
     */
    private Integer tblPaymentLog_ID;
    private String tblPaymentLog_GUID;
    private String tblPaymentLog_GhName;
    private String tblPaymentLog_Type;
    private String tblPaymentLog_Account;
    /**
     * The amount is kept as text, not as a number, so no parsing or rounding happens here and the
     * string the caller sets is what gets stored.
     */
    private String tblPaymentLog_Amount;
    private String tblPaymentLog_Status;
    /**
     * Date and time are two separate strings, and this class enforces no format on either.
     */
    private String tblPaymentLog_Date;
    private String tblPaymentLog_Time;
    private String tblPaymentLog_Reference;
    private String tblPaymentLog_Port;

    public Integer getTblPaymentLog_ID() {
        return tblPaymentLog_ID;
    }

    public void setTblPaymentLog_ID(Integer tblPaymentLog_ID) {
        this.tblPaymentLog_ID = tblPaymentLog_ID;
    }

    public String getTblPaymentLog_GUID() {
        return tblPaymentLog_GUID;
    }

    public void setTblPaymentLog_GUID(String tblPaymentLog_GUID) {
        this.tblPaymentLog_GUID = tblPaymentLog_GUID;
    }

    public String getTblPaymentLog_GhName() {
        return tblPaymentLog_GhName;
    }

    public void setTblPaymentLog_GhName(String tblPaymentLog_GhName) {
        this.tblPaymentLog_GhName = tblPaymentLog_GhName;
    }

    public String getTblPaymentLog_Type() {
        return tblPaymentLog_Type;
    }

    public void setTblPaymentLog_Type(String tblPaymentLog_Type) {
        this.tblPaymentLog_Type = tblPaymentLog_Type;
    }

    public String getTblPaymentLog_Account() {
        return tblPaymentLog_Account;
    }

    public void setTblPaymentLog_Account(String tblPaymentLog_Account) {
        this.tblPaymentLog_Account = tblPaymentLog_Account;
    }

    public String getTblPaymentLog_Amount() {
        return tblPaymentLog_Amount;
    }

    public void setTblPaymentLog_Amount(String tblPaymentLog_Amount) {
        this.tblPaymentLog_Amount = tblPaymentLog_Amount;
    }

    public String getTblPaymentLog_Status() {
        return tblPaymentLog_Status;
    }

    public void setTblPaymentLog_Status(String tblPaymentLog_Status) {
        this.tblPaymentLog_Status = tblPaymentLog_Status;
    }

    public String getTblPaymentLog_Date() {
        return tblPaymentLog_Date;
    }

    public void setTblPaymentLog_Date(String tblPaymentLog_Date) {
        this.tblPaymentLog_Date = tblPaymentLog_Date;
    }

    public String getTblPaymentLog_Time() {
        return tblPaymentLog_Time;
    }

    public void setTblPaymentLog_Time(String tblPaymentLog_Time) {
        this.tblPaymentLog_Time = tblPaymentLog_Time;
    }

    public String getTblPaymentLog_Reference() {
        return tblPaymentLog_Reference;
    }

    public void setTblPaymentLog_Reference(String tblPaymentLog_Reference) {
        this.tblPaymentLog_Reference = tblPaymentLog_Reference;
    }

    public String getTblPaymentLog_Port() {
        return tblPaymentLog_Port;
    }

    public void setTblPaymentLog_Port(String tblPaymentLog_Port) {
        this.tblPaymentLog_Port = tblPaymentLog_Port;
    }

    /**
     * Builds a new map on each call from the current field values, so later setter calls do not
     * change a map already returned. Each key must match the table's column name exactly, because
     * the map is keyed by these literal strings.
     */
    public ContentValues getContentValues()
    {
        ContentValues paymentLogContentValues=new ContentValues();
        paymentLogContentValues.put("tblPaymentLog_GUID",tblPaymentLog_GUID);
        paymentLogContentValues.put("tblPaymentLog_GhName",tblPaymentLog_GhName);
        paymentLogContentValues.put("tblPaymentLog_Type",tblPaymentLog_Type);
        paymentLogContentValues.put("tblPaymentLog_Account",tblPaymentLog_Account);
        paymentLogContentValues.put("tblPaymentLog_Amount",tblPaymentLog_Amount);
        // Port is put ahead of Status, out of field order, but the order has no effect because the
        // map is looked up by key.
        paymentLogContentValues.put("tblPaymentLog_Port",tblPaymentLog_Port);
        paymentLogContentValues.put("tblPaymentLog_Status",tblPaymentLog_Status);
        paymentLogContentValues.put("tblPaymentLog_Date",tblPaymentLog_Date);
        paymentLogContentValues.put("tblPaymentLog_Time",tblPaymentLog_Time);
        paymentLogContentValues.put("tblPaymentLog_Reference",tblPaymentLog_Reference);
        return paymentLogContentValues;
    }
}
