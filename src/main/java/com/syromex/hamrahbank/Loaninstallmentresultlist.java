/*
 * Holds one loan-installment record as twenty-one String fields, filled in one step by the
 * constructor and read or changed afterwards through matching getter and setter pairs. Every
 * value, including amounts, counts and dates, is kept as text exactly as supplied, so parsing,
 * validation and date handling happen in the code that builds or reads these objects. The fields
 * are public, so code can skip the accessors; both routes touch the same storage and see the same
 * values. Nothing here links one field to another, so related values such as the previous and
 * current delayed status change only when a caller sets each one.
 */
package com.syromex.hamrahbank;

public class Loaninstallmentresultlist {


    /**
     * One declaration covers all twenty-one fields, each a public String that holds null until the
     * constructor assigns it; the order here matches the constructor's parameter order, which
     * keeps the positional mapping easy to check when a field is added.
     */
    public String tblLoanInstallment_ID
            ,tblLoanInstallment__tblLoanDetails_ID
            ,tblLoanInstallment_Number
            ,tblLoanInstallment_Date
            ,tblLoanInstallment_Amount
            ,tblLoanInstallment_Status
            ,tblLoanInstallment_PaymentDate
            ,tblLoanInstallment_PaymentAmount
            ,tblLoanInstallment_RelationType_Site
            ,tblLoanInstallment_SystemDate
            ,tblLoanInstallment_CreationDate_Shamsi
            ,tblLoanInstallment_CreationDate_Miladi
            ,tblLoanInstallment_EditionDate
            ,tblLoanInstallment__tblUser_ID_Creator
            ,tblLoanInstallment__tblUser_ID_Editor
            ,tblLoanInstallment_DelayedStatusPrev
            ,tblLoanInstallment_DelayedStatusNow
            ,tblLoanInstallment_PaymentAmountPrev
            ,tblLoanInstallment_LastDateOfDelayedCalculate
            ,tblLoanInstallment_FeesAmount
    ,tblLoanInstallment_PaymentAmountFees;

    /**
     * Arguments bind by position only, and since every parameter is a String the compiler cannot
     * tell when two values are swapped, for example an amount passed where the date belongs;
     * callers must follow this exact order. Null and empty strings are stored as given with no
     * check.
     */
    public Loaninstallmentresultlist(String tblLoanInstallment_ID, String tblLoanInstallment__tblLoanDetails_ID, String tblLoanInstallment_Number, String tblLoanInstallment_Date, String tblLoanInstallment_Amount, String tblLoanInstallment_Status, String tblLoanInstallment_PaymentDate, String tblLoanInstallment_PaymentAmount, String tblLoanInstallment_RelationType_Site, String tblLoanInstallment_SystemDate, String tblLoanInstallment_CreationDate_Shamsi, String tblLoanInstallment_CreationDate_Miladi, String tblLoanInstallment_EditionDate, String tblLoanInstallment__tblUser_ID_Creator, String tblLoanInstallment__tblUser_ID_Editor, String tblLoanInstallment_DelayedStatusPrev, String tblLoanInstallment_DelayedStatusNow, String tblLoanInstallment_PaymentAmountPrev, String tblLoanInstallment_LastDateOfDelayedCalculate, String tblLoanInstallment_FeesAmount, String tblLoanInstallment_PaymentAmountFees) {
        // Each parameter shadows the field of the same name, so the this. prefix is what makes
        // these lines assign the field instead of writing the parameter back to itself.
        this.tblLoanInstallment_ID = tblLoanInstallment_ID;
        this.tblLoanInstallment__tblLoanDetails_ID = tblLoanInstallment__tblLoanDetails_ID;
        // The installment number stays text, so sorting records by it compares characters: "10"
        // sorts before "2" unless the caller parses it to a number first.
        this.tblLoanInstallment_Number = tblLoanInstallment_Number;
        this.tblLoanInstallment_Date = tblLoanInstallment_Date;
        // Amounts are stored unparsed; a value such as "1,250,000" with grouping commas stays that
        // way here, so arithmetic on it must first strip separators and parse.
        this.tblLoanInstallment_Amount = tblLoanInstallment_Amount;
        this.tblLoanInstallment_Status = tblLoanInstallment_Status;
        this.tblLoanInstallment_PaymentDate = tblLoanInstallment_PaymentDate;
        this.tblLoanInstallment_PaymentAmount = tblLoanInstallment_PaymentAmount;
        this.tblLoanInstallment_RelationType_Site = tblLoanInstallment_RelationType_Site;
        this.tblLoanInstallment_SystemDate = tblLoanInstallment_SystemDate;
        this.tblLoanInstallment_CreationDate_Shamsi = tblLoanInstallment_CreationDate_Shamsi;
        this.tblLoanInstallment_CreationDate_Miladi = tblLoanInstallment_CreationDate_Miladi;
        this.tblLoanInstallment_EditionDate = tblLoanInstallment_EditionDate;
        this.tblLoanInstallment__tblUser_ID_Creator = tblLoanInstallment__tblUser_ID_Creator;
        this.tblLoanInstallment__tblUser_ID_Editor = tblLoanInstallment__tblUser_ID_Editor;
        // The Prev and Now delayed-status values are set independently; assigning a new Now value
        // does not shift the old one into Prev.
        this.tblLoanInstallment_DelayedStatusPrev = tblLoanInstallment_DelayedStatusPrev;
        this.tblLoanInstallment_DelayedStatusNow = tblLoanInstallment_DelayedStatusNow;
        this.tblLoanInstallment_PaymentAmountPrev = tblLoanInstallment_PaymentAmountPrev;
        this.tblLoanInstallment_LastDateOfDelayedCalculate = tblLoanInstallment_LastDateOfDelayedCalculate;
        this.tblLoanInstallment_FeesAmount = tblLoanInstallment_FeesAmount;
        this.tblLoanInstallment_PaymentAmountFees = tblLoanInstallment_PaymentAmountFees;
    }

    /**
     * Each getter returns the field's current reference and each setter replaces it, with no copy,
     * check or conversion; reading or writing the public field directly has the same effect.
     */
    public String getTblLoanInstallment_ID() {
        return tblLoanInstallment_ID;
    }

    /**
     * Replacing the ID leaves every other field, including the loan-details reference, unchanged.
     */
    public void setTblLoanInstallment_ID(String tblLoanInstallment_ID) {
        this.tblLoanInstallment_ID = tblLoanInstallment_ID;
    }

    public String getTblLoanInstallment__tblLoanDetails_ID() {
        return tblLoanInstallment__tblLoanDetails_ID;
    }

    public void setTblLoanInstallment__tblLoanDetails_ID(String tblLoanInstallment__tblLoanDetails_ID) {
        this.tblLoanInstallment__tblLoanDetails_ID = tblLoanInstallment__tblLoanDetails_ID;
    }

    public String getTblLoanInstallment_Number() {
        return tblLoanInstallment_Number;
    }

    public void setTblLoanInstallment_Number(String tblLoanInstallment_Number) {
        this.tblLoanInstallment_Number = tblLoanInstallment_Number;
    }

    public String getTblLoanInstallment_Date() {
        return tblLoanInstallment_Date;
    }

    public void setTblLoanInstallment_Date(String tblLoanInstallment_Date) {
        this.tblLoanInstallment_Date = tblLoanInstallment_Date;
    }

    public String getTblLoanInstallment_Amount() {
        return tblLoanInstallment_Amount;
    }

    public void setTblLoanInstallment_Amount(String tblLoanInstallment_Amount) {
        this.tblLoanInstallment_Amount = tblLoanInstallment_Amount;
    }

    public String getTblLoanInstallment_Status() {
        return tblLoanInstallment_Status;
    }

    /**
     * Status is free text here; no set of allowed values is enforced, so any string, null
     * included, is accepted.
     */
    public void setTblLoanInstallment_Status(String tblLoanInstallment_Status) {
        this.tblLoanInstallment_Status = tblLoanInstallment_Status;
    }

    public String getTblLoanInstallment_PaymentDate() {
        return tblLoanInstallment_PaymentDate;
    }

    public void setTblLoanInstallment_PaymentDate(String tblLoanInstallment_PaymentDate) {
        this.tblLoanInstallment_PaymentDate = tblLoanInstallment_PaymentDate;
    }

    public String getTblLoanInstallment_PaymentAmount() {
        return tblLoanInstallment_PaymentAmount;
    }

    /**
     * Setting the payment amount does not update PaymentAmountPrev, FeesAmount or
     * PaymentAmountFees; each must be set on its own if they should stay in step.
     */
    public void setTblLoanInstallment_PaymentAmount(String tblLoanInstallment_PaymentAmount) {
        this.tblLoanInstallment_PaymentAmount = tblLoanInstallment_PaymentAmount;
    }

    public String getTblLoanInstallment_RelationType_Site() {
        return tblLoanInstallment_RelationType_Site;
    }

    public void setTblLoanInstallment_RelationType_Site(String tblLoanInstallment_RelationType_Site) {
        this.tblLoanInstallment_RelationType_Site = tblLoanInstallment_RelationType_Site;
    }

    public String getTblLoanInstallment_SystemDate() {
        return tblLoanInstallment_SystemDate;
    }

    public void setTblLoanInstallment_SystemDate(String tblLoanInstallment_SystemDate) {
        this.tblLoanInstallment_SystemDate = tblLoanInstallment_SystemDate;
    }

    public String getTblLoanInstallment_CreationDate_Shamsi() {
        return tblLoanInstallment_CreationDate_Shamsi;
    }

    public void setTblLoanInstallment_CreationDate_Shamsi(String tblLoanInstallment_CreationDate_Shamsi) {
        this.tblLoanInstallment_CreationDate_Shamsi = tblLoanInstallment_CreationDate_Shamsi;
    }

    public String getTblLoanInstallment_CreationDate_Miladi() {
        return tblLoanInstallment_CreationDate_Miladi;
    }

    public void setTblLoanInstallment_CreationDate_Miladi(String tblLoanInstallment_CreationDate_Miladi) {
        this.tblLoanInstallment_CreationDate_Miladi = tblLoanInstallment_CreationDate_Miladi;
    }

    public String getTblLoanInstallment_EditionDate() {
        return tblLoanInstallment_EditionDate;
    }

    public void setTblLoanInstallment_EditionDate(String tblLoanInstallment_EditionDate) {
        this.tblLoanInstallment_EditionDate = tblLoanInstallment_EditionDate;
    }

    public String getTblLoanInstallment__tblUser_ID_Creator() {
        return tblLoanInstallment__tblUser_ID_Creator;
    }

    public void setTblLoanInstallment__tblUser_ID_Creator(String tblLoanInstallment__tblUser_ID_Creator) {
        this.tblLoanInstallment__tblUser_ID_Creator = tblLoanInstallment__tblUser_ID_Creator;
    }

    public String getTblLoanInstallment__tblUser_ID_Editor() {
        return tblLoanInstallment__tblUser_ID_Editor;
    }

    public void setTblLoanInstallment__tblUser_ID_Editor(String tblLoanInstallment__tblUser_ID_Editor) {
        this.tblLoanInstallment__tblUser_ID_Editor = tblLoanInstallment__tblUser_ID_Editor;
    }

    public String getTblLoanInstallment_DelayedStatusPrev() {
        return tblLoanInstallment_DelayedStatusPrev;
    }

    public void setTblLoanInstallment_DelayedStatusPrev(String tblLoanInstallment_DelayedStatusPrev) {
        this.tblLoanInstallment_DelayedStatusPrev = tblLoanInstallment_DelayedStatusPrev;
    }

    public String getTblLoanInstallment_DelayedStatusNow() {
        return tblLoanInstallment_DelayedStatusNow;
    }

    public void setTblLoanInstallment_DelayedStatusNow(String tblLoanInstallment_DelayedStatusNow) {
        this.tblLoanInstallment_DelayedStatusNow = tblLoanInstallment_DelayedStatusNow;
    }

    public String getTblLoanInstallment_PaymentAmountPrev() {
        return tblLoanInstallment_PaymentAmountPrev;
    }

    /**
     * If an earlier amount should be kept here, it has to be copied in before
     * setTblLoanInstallment_PaymentAmount overwrites the current one, since nothing in this class
     * does it automatically.
     */
    public void setTblLoanInstallment_PaymentAmountPrev(String tblLoanInstallment_PaymentAmountPrev) {
        this.tblLoanInstallment_PaymentAmountPrev = tblLoanInstallment_PaymentAmountPrev;
    }

    public String getTblLoanInstallment_LastDateOfDelayedCalculate() {
        return tblLoanInstallment_LastDateOfDelayedCalculate;
    }

    /**
     * The last delayed-calculation date is stored as text in whatever format the caller supplies;
     * comparing two such dates as strings orders them correctly only when both share a fixed-width
     * format.
     */
    public void setTblLoanInstallment_LastDateOfDelayedCalculate(String tblLoanInstallment_LastDateOfDelayedCalculate) {
        this.tblLoanInstallment_LastDateOfDelayedCalculate = tblLoanInstallment_LastDateOfDelayedCalculate;
    }

    public String getTblLoanInstallment_FeesAmount() {
        return tblLoanInstallment_FeesAmount;
    }

    public void setTblLoanInstallment_FeesAmount(String tblLoanInstallment_FeesAmount) {
        this.tblLoanInstallment_FeesAmount = tblLoanInstallment_FeesAmount;
    }

    public String getTblLoanInstallment_PaymentAmountFees() {
        return tblLoanInstallment_PaymentAmountFees;
    }

    public void setTblLoanInstallment_PaymentAmountFees(String tblLoanInstallment_PaymentAmountFees) {
        this.tblLoanInstallment_PaymentAmountFees = tblLoanInstallment_PaymentAmountFees;
    }
}
