/*
 * Holds one voucher row as eighteen string fields, none of them parsed or checked. The constructor
 * takes every field in declaration order, and each field has a getter and a setter over the same
 * public storage. Code that reads a field directly and code that uses the accessors therefore
 * always see the same value.
 */
package com.syromex.hamrahbank;

/**
 * One account voucher (turnover row), every column as a string. Some fields are read directly by the PDF export.
 */
public class Turnoverresultlist {

    /**
     * Every column, including tblVoucher_Amount, tblVoucher_Date and tblVoucher_Time, is kept as
     * text. Any numeric or date use needs parsing by the caller, which must also handle null.
     */
    public String tblVoucher_ID;
    public String tblVoucher_Type;
    /**
     * tblVoucher__tblAccount_ID and tblAccountCode are stored separately; setting one leaves the
     * other unchanged.
     */
    public String tblVoucher__tblAccount_ID;
    public String tblVoucher_Code;
    public String tblVoucher_Date;
    public String tblVoucher_Time;
    /**
     * Double.parseDouble on this value throws NumberFormatException on empty or non-numeric text
     * and NullPointerException on null, so callers doing arithmetic must guard for both.
     */
    public String tblVoucher_Amount;
    public String tblVoucher_Nature;
    public String tblVoucher_Row;
    public String tblVoucher_InstallmentNumber;
    /**
     * tblVoucher__tblFishPage_ID, tblFishPage_Number and fishPageID are three independent fields.
     * This class never copies one into another, so each must be set on its own.
     */
    public String tblVoucher__tblFishPage_ID;
    public String tblFishPage_Number;
    /**
     * tblCheque_Number and tblVoucher__tblCheque_ID are likewise independent; setting one leaves
     * the other as it was.
     */
    public String tblCheque_Number;
    public String tblVoucher__tblCheque_ID;
    public String tblVoucher_Description;
    public String tblAccountCode;
    /**
     * Like the amount, this is text and must be parsed before any arithmetic; nothing here relates
     * it to tblVoucher_Amount.
     */
    public String tblVoucher_SumRemainedAmount;
    public String fishPageID;

    /**
     * All eighteen parameters are strings, so two arguments swapped by mistake still compile and
     * silently fill the wrong fields. There is no no-argument constructor, so every caller must
     * supply all eighteen values, and null is allowed for any of them.
     */
    public Turnoverresultlist(String tblVoucher_ID, String tblVoucher_Type, String tblVoucher__tblAccount_ID, String tblVoucher_Code, String tblVoucher_Date, String tblVoucher_Time, String tblVoucher_Amount, String tblVoucher_Nature, String tblVoucher_Row, String tblVoucher_InstallmentNumber, String tblVoucher__tblFishPage_ID, String tblFishPage_Number, String tblCheque_Number, String tblVoucher__tblCheque_ID, String tblVoucher_Description, String tblAccountCode, String tblVoucher_SumRemainedAmount, String fishPageID) {
        this.tblVoucher_ID = tblVoucher_ID;
        this.tblVoucher_Type = tblVoucher_Type;
        this.tblVoucher__tblAccount_ID = tblVoucher__tblAccount_ID;
        this.tblVoucher_Code = tblVoucher_Code;
        this.tblVoucher_Date = tblVoucher_Date;
        this.tblVoucher_Time = tblVoucher_Time;
        this.tblVoucher_Amount = tblVoucher_Amount;
        this.tblVoucher_Nature = tblVoucher_Nature;
        this.tblVoucher_Row = tblVoucher_Row;
        this.tblVoucher_InstallmentNumber = tblVoucher_InstallmentNumber;
        this.tblVoucher__tblFishPage_ID = tblVoucher__tblFishPage_ID;
        this.tblFishPage_Number = tblFishPage_Number;
        this.tblCheque_Number = tblCheque_Number;
        this.tblVoucher__tblCheque_ID = tblVoucher__tblCheque_ID;
        this.tblVoucher_Description = tblVoucher_Description;
        this.tblAccountCode = tblAccountCode;
        this.tblVoucher_SumRemainedAmount = tblVoucher_SumRemainedAmount;
        this.fishPageID = fishPageID;
    }

    /**
     * Returns the stored reference unchanged, or null if the constructor received null and no
     * setter has run since.
     */
    public String getTblVoucher_ID() {
        return tblVoucher_ID;
    }

    public void setTblVoucher_ID(String tblVoucher_ID) {
        this.tblVoucher_ID = tblVoucher_ID;
    }

    public String getTblVoucher_Type() {
        return tblVoucher_Type;
    }

    public void setTblVoucher_Type(String tblVoucher_Type) {
        this.tblVoucher_Type = tblVoucher_Type;
    }

    public String getTblVoucher__tblAccount_ID() {
        return tblVoucher__tblAccount_ID;
    }

    public void setTblVoucher__tblAccount_ID(String tblVoucher__tblAccount_ID) {
        this.tblVoucher__tblAccount_ID = tblVoucher__tblAccount_ID;
    }

    public String getTblVoucher_Code() {
        return tblVoucher_Code;
    }

    public void setTblVoucher_Code(String tblVoucher_Code) {
        this.tblVoucher_Code = tblVoucher_Code;
    }

    public String getTblVoucher_Date() {
        return tblVoucher_Date;
    }

    public void setTblVoucher_Date(String tblVoucher_Date) {
        this.tblVoucher_Date = tblVoucher_Date;
    }

    public String getTblVoucher_Time() {
        return tblVoucher_Time;
    }

    public void setTblVoucher_Time(String tblVoucher_Time) {
        this.tblVoucher_Time = tblVoucher_Time;
    }

    /**
     * Returns the text as stored, with no formatting or parsing applied.
     */
    public String getTblVoucher_Amount() {
        return tblVoucher_Amount;
    }

    public void setTblVoucher_Amount(String tblVoucher_Amount) {
        this.tblVoucher_Amount = tblVoucher_Amount;
    }

    public String getTblVoucher_Nature() {
        return tblVoucher_Nature;
    }

    public void setTblVoucher_Nature(String tblVoucher_Nature) {
        this.tblVoucher_Nature = tblVoucher_Nature;
    }

    public String getTblVoucher_Row() {
        return tblVoucher_Row;
    }

    public void setTblVoucher_Row(String tblVoucher_Row) {
        this.tblVoucher_Row = tblVoucher_Row;
    }

    public String getTblVoucher_InstallmentNumber() {
        return tblVoucher_InstallmentNumber;
    }

    public void setTblVoucher_InstallmentNumber(String tblVoucher_InstallmentNumber) {
        this.tblVoucher_InstallmentNumber = tblVoucher_InstallmentNumber;
    }

    public String getTblVoucher__tblFishPage_ID() {
        return tblVoucher__tblFishPage_ID;
    }

    public void setTblVoucher__tblFishPage_ID(String tblVoucher__tblFishPage_ID) {
        this.tblVoucher__tblFishPage_ID = tblVoucher__tblFishPage_ID;
    }

    public String getTblFishPage_Number() {
        return tblFishPage_Number;
    }

    public void setTblFishPage_Number(String tblFishPage_Number) {
        this.tblFishPage_Number = tblFishPage_Number;
    }

    public String getTblCheque_Number() {
        return tblCheque_Number;
    }

    public void setTblCheque_Number(String tblCheque_Number) {
        this.tblCheque_Number = tblCheque_Number;
    }

    public String getTblVoucher__tblCheque_ID() {
        return tblVoucher__tblCheque_ID;
    }

    public void setTblVoucher__tblCheque_ID(String tblVoucher__tblCheque_ID) {
        this.tblVoucher__tblCheque_ID = tblVoucher__tblCheque_ID;
    }

    public String getTblVoucher_Description() {
        return tblVoucher_Description;
    }

    public void setTblVoucher_Description(String tblVoucher_Description) {
        this.tblVoucher_Description = tblVoucher_Description;
    }

    public String getTblAccountCode() {
        return tblAccountCode;
    }

    public void setTblAccountCode(String tblAccountCode) {
        this.tblAccountCode = tblAccountCode;
    }

    /**
     * Returns the stored text; no figure is computed here from other rows or fields.
     */
    public String getTblVoucher_SumRemainedAmount() {
        return tblVoucher_SumRemainedAmount;
    }

    public void setTblVoucher_SumRemainedAmount(String tblVoucher_SumRemainedAmount) {
        this.tblVoucher_SumRemainedAmount = tblVoucher_SumRemainedAmount;
    }

    /**
     * Returns fishPageID only; it does not fall back to tblVoucher__tblFishPage_ID when the value
     * is null.
     */
    public String getFishPageID() {
        return fishPageID;
    }

    /**
     * Overwrites fishPageID alone; tblVoucher__tblFishPage_ID and tblFishPage_Number keep their
     * values.
     */
    public void setFishPageID(String fishPageID) {
        this.fishPageID = fishPageID;
    }
}
