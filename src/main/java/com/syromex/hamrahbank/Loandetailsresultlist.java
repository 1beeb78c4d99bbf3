/*
 * Carries one loan record as thirty-nine string columns plus accountcode. Gson fills it from a row
 * of Loandetailslist.result, or the forty-argument constructor builds it. No method computes
 * anything: each getter returns its field and each setter overwrites it, with no checks. Every
 * field is public, so code can also read and write them directly. accountcode has a getter but no
 * setter.
 */
package com.syromex.hamrahbank;

/**
 * One loan record, every column as a string. accountcode is the local account number, not a server column.
 */
public class Loandetailsresultlist {

    /**
     * Gson matches JSON keys to these field names exactly, and no alternate names are declared.
     * Renaming any field, even changing its case or its underscores, makes that column come back
     * null without an error.
     */
    public String tblLoanDetails_ID;
    /**
     * Names with a double underscore must keep both underscores to match their reply keys.
     * Shortening the name to one underscore leaves the value null.
     */
    public String tblLoanDetails__tblAccount_ID;
    public String tblLoanDetails__tblLoanRequest_ID;
    /**
     * Held as text, so leading zeros or non-digit characters from the server are kept exactly as
     * received.
     */
    public String tblLoanDetails_RequestNumber;
    public String tblLoanDetails__tblContract_ID;
    /**
     * Stored as raw text. Any code that branches on its value must compare strings, for example
     * with equals, and must handle null when the key is absent.
     */
    public String tblLoanDetails_InstallmentType;
    public String tblLoanDetails__tblLoanType_ID;
    /**
     * Like the other type columns, this one is stored as raw text and never converted into a
     * number or enum here.
     */
    public String tblLoanDetails_ScoreType;
    /**
     * This field and the next follow the same double-underscore naming as the other linked ids, so
     * the same exact-name rule applies to both.
     */
    public String tblLoanDetails__tblPerson_ID_CalcRating1;
    public String tblLoanDetails__tblPerson_ID_CalcRating2;
    /**
     * Score values are strings. Arithmetic on them needs parsing first, and Integer.parseInt
     * throws NumberFormatException on null, on an empty string, or on text such as a decimal
     * point.
     */
    public String tblLoanDetails_ScoreValue1;
    public String tblLoanDetails_ScoreValue2;
    /**
     * These two type columns are separate strings, and the code keeps no link between them.
     */
    public String tblLoanDetails_DocWarranterType;
    public String tblLoanDetails_DocLoanerType;
    public String tblLoanDetails_BlockedType;
    /**
     * Dates arrive as text and are neither parsed nor checked. Sorting rows by comparing these
     * strings works only if the server's format has a fixed width with the largest unit first.
     */
    public String tblLoanDetails_PaymentDate;
    public String tblLoanDetails_FolderNumber;
    public String tblLoanDetails_DelayedType;
    /**
     * Amounts are kept as text. Comparing two of them as strings can misorder them:
     * "9".compareTo("10") is positive, so "9" sorts after "10". Parse them before comparing or
     * adding.
     */
    public String tblLoanDetails_BlockedAmount;
    public String tblLoanDetails_BlockedAmountPayment;
    /**
     * Converting this value needs a type that fits it. Long.parseLong("1500000") gives 1500000,
     * while Integer.parseInt overflows past 2147483647 and throws instead.
     */
    public String tblLoanDetails_Amount;
    /**
     * A count stored as text. It must be parsed before use as a loop bound or divisor, and a
     * parsed zero needs its own guard before any division.
     */
    public String tblLoanDetails_InstallmentCount;
    public String tblLoanDetails_Duration;
    public String tblLoanDetails_StartInstallmentDate;
    /**
     * This amount is a separate string from the others. Nothing here derives it from or checks it
     * against the total, so any relationship between them is left to the server.
     */
    public String tblLoanDetails_FirstInstallmentAmount;
    public String tblLoanDetails_OtherInstallmentAmount;
    /**
     * The fees columns are plain strings and independent of one another. Changing one through its
     * setter does not update the others.
     */
    public String tblLoanDetails_FeesAmount;
    public String tblLoanDetails_FeesFirstInstallmentAmount;
    public String tblLoanDetails_FeesOtherInstallmentAmount;
    /**
     * Like every amount here, this is text: a missing key gives null, not zero.
     */
    public String tblLoanDetails_InsuranceAmount;
    public String tblLoanDetails_RelationType_Site;
    /**
     * Both creation-date columns are stored separately exactly as sent. Nothing keeps the two
     * consistent.
     */
    public String tblLoanDetails_CreationDate_Shamsi;
    public String tblLoanDetails_CreationDate_Miladi;
    public String tblLoanDetails_EditionDate;
    /**
     * The creator and editor ids are text copies of server values. Setting them locally does not
     * affect the server record.
     */
    public String tblLoanDetails__tblUser_ID_Creator;
    public String tblLoanDetails__tblUser_ID_Editor;
    /**
     * Stored as raw text. Code that branches on it must handle null and unexpected values itself.
     */
    public String tblLoanDetails_FeesInstallmentType;
    /**
     * Kept as a string, not a boolean. Checks must compare its exact text, and a missing key
     * yields null.
     */
    public String tblLoanDetails_AutomaticPayInstallment;
    /**
     * Last server column in declaration order. The constructor parameter list follows the same
     * order.
     */
    public String tblLoanDetails_VojoohAmount;
    /**
     * Gson fills this field only when the reply contains a key named accountcode. Otherwise it
     * stays null unless the constructor or a direct field write sets it, since no setter exists.
     */
    public String accountcode;

    /**
     * The forty parameters must be passed in field order. Because every one is a String, passing
     * RequestNumber where tblLoanRequest_ID is expected compiles fine and stores each value in the
     * other's field.
     */
    public Loandetailsresultlist(String tblLoanDetails_ID, String tblLoanDetails__tblAccount_ID, String tblLoanDetails__tblLoanRequest_ID, String tblLoanDetails_RequestNumber, String tblLoanDetails__tblContract_ID, String tblLoanDetails_InstallmentType, String tblLoanDetails__tblLoanType_ID, String tblLoanDetails_ScoreType, String tblLoanDetails__tblPerson_ID_CalcRating1, String tblLoanDetails__tblPerson_ID_CalcRating2, String tblLoanDetails_ScoreValue1, String tblLoanDetails_ScoreValue2, String tblLoanDetails_DocWarranterType, String tblLoanDetails_DocLoanerType, String tblLoanDetails_BlockedType, String tblLoanDetails_PaymentDate, String tblLoanDetails_FolderNumber, String tblLoanDetails_DelayedType, String tblLoanDetails_BlockedAmount, String tblLoanDetails_BlockedAmountPayment, String tblLoanDetails_Amount, String tblLoanDetails_InstallmentCount, String tblLoanDetails_Duration, String tblLoanDetails_StartInstallmentDate, String tblLoanDetails_FirstInstallmentAmount, String tblLoanDetails_OtherInstallmentAmount, String tblLoanDetails_FeesAmount, String tblLoanDetails_FeesFirstInstallmentAmount, String tblLoanDetails_FeesOtherInstallmentAmount, String tblLoanDetails_InsuranceAmount, String tblLoanDetails_RelationType_Site, String tblLoanDetails_CreationDate_Shamsi, String tblLoanDetails_CreationDate_Miladi, String tblLoanDetails_EditionDate, String tblLoanDetails__tblUser_ID_Creator, String tblLoanDetails__tblUser_ID_Editor, String tblLoanDetails_FeesInstallmentType, String tblLoanDetails_AutomaticPayInstallment, String tblLoanDetails_VojoohAmount, String accountcode) {
        // Each assignment copies a reference only. A null argument leaves its field null, and
        // nothing here rejects empty strings.
        this.tblLoanDetails_ID = tblLoanDetails_ID;
        this.tblLoanDetails__tblAccount_ID = tblLoanDetails__tblAccount_ID;
        this.tblLoanDetails__tblLoanRequest_ID = tblLoanDetails__tblLoanRequest_ID;
        this.tblLoanDetails_RequestNumber = tblLoanDetails_RequestNumber;
        this.tblLoanDetails__tblContract_ID = tblLoanDetails__tblContract_ID;
        this.tblLoanDetails_InstallmentType = tblLoanDetails_InstallmentType;
        this.tblLoanDetails__tblLoanType_ID = tblLoanDetails__tblLoanType_ID;
        this.tblLoanDetails_ScoreType = tblLoanDetails_ScoreType;
        this.tblLoanDetails__tblPerson_ID_CalcRating1 = tblLoanDetails__tblPerson_ID_CalcRating1;
        this.tblLoanDetails__tblPerson_ID_CalcRating2 = tblLoanDetails__tblPerson_ID_CalcRating2;
        this.tblLoanDetails_ScoreValue1 = tblLoanDetails_ScoreValue1;
        this.tblLoanDetails_ScoreValue2 = tblLoanDetails_ScoreValue2;
        this.tblLoanDetails_DocWarranterType = tblLoanDetails_DocWarranterType;
        this.tblLoanDetails_DocLoanerType = tblLoanDetails_DocLoanerType;
        this.tblLoanDetails_BlockedType = tblLoanDetails_BlockedType;
        this.tblLoanDetails_PaymentDate = tblLoanDetails_PaymentDate;
        this.tblLoanDetails_FolderNumber = tblLoanDetails_FolderNumber;
        this.tblLoanDetails_DelayedType = tblLoanDetails_DelayedType;
        this.tblLoanDetails_BlockedAmount = tblLoanDetails_BlockedAmount;
        this.tblLoanDetails_BlockedAmountPayment = tblLoanDetails_BlockedAmountPayment;
        this.tblLoanDetails_Amount = tblLoanDetails_Amount;
        this.tblLoanDetails_InstallmentCount = tblLoanDetails_InstallmentCount;
        this.tblLoanDetails_Duration = tblLoanDetails_Duration;
        this.tblLoanDetails_StartInstallmentDate = tblLoanDetails_StartInstallmentDate;
        this.tblLoanDetails_FirstInstallmentAmount = tblLoanDetails_FirstInstallmentAmount;
        this.tblLoanDetails_OtherInstallmentAmount = tblLoanDetails_OtherInstallmentAmount;
        this.tblLoanDetails_FeesAmount = tblLoanDetails_FeesAmount;
        this.tblLoanDetails_FeesFirstInstallmentAmount = tblLoanDetails_FeesFirstInstallmentAmount;
        this.tblLoanDetails_FeesOtherInstallmentAmount = tblLoanDetails_FeesOtherInstallmentAmount;
        this.tblLoanDetails_InsuranceAmount = tblLoanDetails_InsuranceAmount;
        this.tblLoanDetails_RelationType_Site = tblLoanDetails_RelationType_Site;
        this.tblLoanDetails_CreationDate_Shamsi = tblLoanDetails_CreationDate_Shamsi;
        this.tblLoanDetails_CreationDate_Miladi = tblLoanDetails_CreationDate_Miladi;
        this.tblLoanDetails_EditionDate = tblLoanDetails_EditionDate;
        this.tblLoanDetails__tblUser_ID_Creator = tblLoanDetails__tblUser_ID_Creator;
        this.tblLoanDetails__tblUser_ID_Editor = tblLoanDetails__tblUser_ID_Editor;
        this.tblLoanDetails_FeesInstallmentType = tblLoanDetails_FeesInstallmentType;
        this.tblLoanDetails_AutomaticPayInstallment = tblLoanDetails_AutomaticPayInstallment;
        this.tblLoanDetails_VojoohAmount = tblLoanDetails_VojoohAmount;
        // accountcode is the last argument, so a call that omits it does not compile rather than
        // shifting the other values.
        this.accountcode = accountcode;
    }

    /**
     * Returns the field unchanged. Null means the reply had no such key or the constructor was
     * given null.
     */
    public String getTblLoanDetails_ID() {
        return tblLoanDetails_ID;
    }

    /**
     * Overwrites the field with no checks, so null or an empty string is accepted.
     */
    public void setTblLoanDetails_ID(String tblLoanDetails_ID) {
        this.tblLoanDetails_ID = tblLoanDetails_ID;
    }

    /**
     * Returns the raw linked id as text. Callers that need a number must parse it and handle a
     * null result.
     */
    public String getTblLoanDetails__tblAccount_ID() {
        return tblLoanDetails__tblAccount_ID;
    }

    public void setTblLoanDetails__tblAccount_ID(String tblLoanDetails__tblAccount_ID) {
        this.tblLoanDetails__tblAccount_ID = tblLoanDetails__tblAccount_ID;
    }

    public String getTblLoanDetails__tblLoanRequest_ID() {
        return tblLoanDetails__tblLoanRequest_ID;
    }

    public void setTblLoanDetails__tblLoanRequest_ID(String tblLoanDetails__tblLoanRequest_ID) {
        this.tblLoanDetails__tblLoanRequest_ID = tblLoanDetails__tblLoanRequest_ID;
    }

    public String getTblLoanDetails_RequestNumber() {
        return tblLoanDetails_RequestNumber;
    }

    public void setTblLoanDetails_RequestNumber(String tblLoanDetails_RequestNumber) {
        this.tblLoanDetails_RequestNumber = tblLoanDetails_RequestNumber;
    }

    public String getTblLoanDetails__tblContract_ID() {
        return tblLoanDetails__tblContract_ID;
    }

    public void setTblLoanDetails__tblContract_ID(String tblLoanDetails__tblContract_ID) {
        this.tblLoanDetails__tblContract_ID = tblLoanDetails__tblContract_ID;
    }

    public String getTblLoanDetails_InstallmentType() {
        return tblLoanDetails_InstallmentType;
    }

    public void setTblLoanDetails_InstallmentType(String tblLoanDetails_InstallmentType) {
        this.tblLoanDetails_InstallmentType = tblLoanDetails_InstallmentType;
    }

    public String getTblLoanDetails__tblLoanType_ID() {
        return tblLoanDetails__tblLoanType_ID;
    }

    public void setTblLoanDetails__tblLoanType_ID(String tblLoanDetails__tblLoanType_ID) {
        this.tblLoanDetails__tblLoanType_ID = tblLoanDetails__tblLoanType_ID;
    }

    public String getTblLoanDetails_ScoreType() {
        return tblLoanDetails_ScoreType;
    }

    public void setTblLoanDetails_ScoreType(String tblLoanDetails_ScoreType) {
        this.tblLoanDetails_ScoreType = tblLoanDetails_ScoreType;
    }

    public String getTblLoanDetails__tblPerson_ID_CalcRating1() {
        return tblLoanDetails__tblPerson_ID_CalcRating1;
    }

    public void setTblLoanDetails__tblPerson_ID_CalcRating1(String tblLoanDetails__tblPerson_ID_CalcRating1) {
        this.tblLoanDetails__tblPerson_ID_CalcRating1 = tblLoanDetails__tblPerson_ID_CalcRating1;
    }

    public String getTblLoanDetails__tblPerson_ID_CalcRating2() {
        return tblLoanDetails__tblPerson_ID_CalcRating2;
    }

    public void setTblLoanDetails__tblPerson_ID_CalcRating2(String tblLoanDetails__tblPerson_ID_CalcRating2) {
        this.tblLoanDetails__tblPerson_ID_CalcRating2 = tblLoanDetails__tblPerson_ID_CalcRating2;
    }

    public String getTblLoanDetails_ScoreValue1() {
        return tblLoanDetails_ScoreValue1;
    }

    public void setTblLoanDetails_ScoreValue1(String tblLoanDetails_ScoreValue1) {
        this.tblLoanDetails_ScoreValue1 = tblLoanDetails_ScoreValue1;
    }

    public String getTblLoanDetails_ScoreValue2() {
        return tblLoanDetails_ScoreValue2;
    }

    public void setTblLoanDetails_ScoreValue2(String tblLoanDetails_ScoreValue2) {
        this.tblLoanDetails_ScoreValue2 = tblLoanDetails_ScoreValue2;
    }

    public String getTblLoanDetails_DocWarranterType() {
        return tblLoanDetails_DocWarranterType;
    }

    public void setTblLoanDetails_DocWarranterType(String tblLoanDetails_DocWarranterType) {
        this.tblLoanDetails_DocWarranterType = tblLoanDetails_DocWarranterType;
    }

    public String getTblLoanDetails_DocLoanerType() {
        return tblLoanDetails_DocLoanerType;
    }

    public void setTblLoanDetails_DocLoanerType(String tblLoanDetails_DocLoanerType) {
        this.tblLoanDetails_DocLoanerType = tblLoanDetails_DocLoanerType;
    }

    public String getTblLoanDetails_BlockedType() {
        return tblLoanDetails_BlockedType;
    }

    public void setTblLoanDetails_BlockedType(String tblLoanDetails_BlockedType) {
        this.tblLoanDetails_BlockedType = tblLoanDetails_BlockedType;
    }

    public String getTblLoanDetails_PaymentDate() {
        return tblLoanDetails_PaymentDate;
    }

    public void setTblLoanDetails_PaymentDate(String tblLoanDetails_PaymentDate) {
        this.tblLoanDetails_PaymentDate = tblLoanDetails_PaymentDate;
    }

    public String getTblLoanDetails_FolderNumber() {
        return tblLoanDetails_FolderNumber;
    }

    public void setTblLoanDetails_FolderNumber(String tblLoanDetails_FolderNumber) {
        this.tblLoanDetails_FolderNumber = tblLoanDetails_FolderNumber;
    }

    public String getTblLoanDetails_DelayedType() {
        return tblLoanDetails_DelayedType;
    }

    public void setTblLoanDetails_DelayedType(String tblLoanDetails_DelayedType) {
        this.tblLoanDetails_DelayedType = tblLoanDetails_DelayedType;
    }

    public String getTblLoanDetails_BlockedAmount() {
        return tblLoanDetails_BlockedAmount;
    }

    public void setTblLoanDetails_BlockedAmount(String tblLoanDetails_BlockedAmount) {
        this.tblLoanDetails_BlockedAmount = tblLoanDetails_BlockedAmount;
    }

    public String getTblLoanDetails_BlockedAmountPayment() {
        return tblLoanDetails_BlockedAmountPayment;
    }

    public void setTblLoanDetails_BlockedAmountPayment(String tblLoanDetails_BlockedAmountPayment) {
        this.tblLoanDetails_BlockedAmountPayment = tblLoanDetails_BlockedAmountPayment;
    }

    /**
     * Returns the amount text as stored. Any formatting or parsing is left to the caller.
     */
    public String getTblLoanDetails_Amount() {
        return tblLoanDetails_Amount;
    }

    public void setTblLoanDetails_Amount(String tblLoanDetails_Amount) {
        this.tblLoanDetails_Amount = tblLoanDetails_Amount;
    }

    /**
     * Returns the count as text. For example, "12" must be parsed to 12 before it can be used in
     * arithmetic.
     */
    public String getTblLoanDetails_InstallmentCount() {
        return tblLoanDetails_InstallmentCount;
    }

    public void setTblLoanDetails_InstallmentCount(String tblLoanDetails_InstallmentCount) {
        this.tblLoanDetails_InstallmentCount = tblLoanDetails_InstallmentCount;
    }

    public String getTblLoanDetails_Duration() {
        return tblLoanDetails_Duration;
    }

    public void setTblLoanDetails_Duration(String tblLoanDetails_Duration) {
        this.tblLoanDetails_Duration = tblLoanDetails_Duration;
    }

    public String getTblLoanDetails_StartInstallmentDate() {
        return tblLoanDetails_StartInstallmentDate;
    }

    public void setTblLoanDetails_StartInstallmentDate(String tblLoanDetails_StartInstallmentDate) {
        this.tblLoanDetails_StartInstallmentDate = tblLoanDetails_StartInstallmentDate;
    }

    public String getTblLoanDetails_FirstInstallmentAmount() {
        return tblLoanDetails_FirstInstallmentAmount;
    }

    public void setTblLoanDetails_FirstInstallmentAmount(String tblLoanDetails_FirstInstallmentAmount) {
        this.tblLoanDetails_FirstInstallmentAmount = tblLoanDetails_FirstInstallmentAmount;
    }

    public String getTblLoanDetails_OtherInstallmentAmount() {
        return tblLoanDetails_OtherInstallmentAmount;
    }

    public void setTblLoanDetails_OtherInstallmentAmount(String tblLoanDetails_OtherInstallmentAmount) {
        this.tblLoanDetails_OtherInstallmentAmount = tblLoanDetails_OtherInstallmentAmount;
    }

    public String getTblLoanDetails_FeesAmount() {
        return tblLoanDetails_FeesAmount;
    }

    public void setTblLoanDetails_FeesAmount(String tblLoanDetails_FeesAmount) {
        this.tblLoanDetails_FeesAmount = tblLoanDetails_FeesAmount;
    }

    public String getTblLoanDetails_FeesFirstInstallmentAmount() {
        return tblLoanDetails_FeesFirstInstallmentAmount;
    }

    public void setTblLoanDetails_FeesFirstInstallmentAmount(String tblLoanDetails_FeesFirstInstallmentAmount) {
        this.tblLoanDetails_FeesFirstInstallmentAmount = tblLoanDetails_FeesFirstInstallmentAmount;
    }

    public String getTblLoanDetails_FeesOtherInstallmentAmount() {
        return tblLoanDetails_FeesOtherInstallmentAmount;
    }

    public void setTblLoanDetails_FeesOtherInstallmentAmount(String tblLoanDetails_FeesOtherInstallmentAmount) {
        this.tblLoanDetails_FeesOtherInstallmentAmount = tblLoanDetails_FeesOtherInstallmentAmount;
    }

    public String getTblLoanDetails_InsuranceAmount() {
        return tblLoanDetails_InsuranceAmount;
    }

    public void setTblLoanDetails_InsuranceAmount(String tblLoanDetails_InsuranceAmount) {
        this.tblLoanDetails_InsuranceAmount = tblLoanDetails_InsuranceAmount;
    }

    public String getTblLoanDetails_RelationType_Site() {
        return tblLoanDetails_RelationType_Site;
    }

    public void setTblLoanDetails_RelationType_Site(String tblLoanDetails_RelationType_Site) {
        this.tblLoanDetails_RelationType_Site = tblLoanDetails_RelationType_Site;
    }

    public String getTblLoanDetails_CreationDate_Shamsi() {
        return tblLoanDetails_CreationDate_Shamsi;
    }

    public void setTblLoanDetails_CreationDate_Shamsi(String tblLoanDetails_CreationDate_Shamsi) {
        this.tblLoanDetails_CreationDate_Shamsi = tblLoanDetails_CreationDate_Shamsi;
    }

    public String getTblLoanDetails_CreationDate_Miladi() {
        return tblLoanDetails_CreationDate_Miladi;
    }

    public void setTblLoanDetails_CreationDate_Miladi(String tblLoanDetails_CreationDate_Miladi) {
        this.tblLoanDetails_CreationDate_Miladi = tblLoanDetails_CreationDate_Miladi;
    }

    public String getTblLoanDetails_EditionDate() {
        return tblLoanDetails_EditionDate;
    }

    public void setTblLoanDetails_EditionDate(String tblLoanDetails_EditionDate) {
        this.tblLoanDetails_EditionDate = tblLoanDetails_EditionDate;
    }

    public String getTblLoanDetails__tblUser_ID_Creator() {
        return tblLoanDetails__tblUser_ID_Creator;
    }

    public void setTblLoanDetails__tblUser_ID_Creator(String tblLoanDetails__tblUser_ID_Creator) {
        this.tblLoanDetails__tblUser_ID_Creator = tblLoanDetails__tblUser_ID_Creator;
    }

    public String getTblLoanDetails__tblUser_ID_Editor() {
        return tblLoanDetails__tblUser_ID_Editor;
    }

    public void setTblLoanDetails__tblUser_ID_Editor(String tblLoanDetails__tblUser_ID_Editor) {
        this.tblLoanDetails__tblUser_ID_Editor = tblLoanDetails__tblUser_ID_Editor;
    }

    public String getTblLoanDetails_FeesInstallmentType() {
        return tblLoanDetails_FeesInstallmentType;
    }

    public void setTblLoanDetails_FeesInstallmentType(String tblLoanDetails_FeesInstallmentType) {
        this.tblLoanDetails_FeesInstallmentType = tblLoanDetails_FeesInstallmentType;
    }

    public String getTblLoanDetails_AutomaticPayInstallment() {
        return tblLoanDetails_AutomaticPayInstallment;
    }

    public void setTblLoanDetails_AutomaticPayInstallment(String tblLoanDetails_AutomaticPayInstallment) {
        this.tblLoanDetails_AutomaticPayInstallment = tblLoanDetails_AutomaticPayInstallment;
    }

    public String getTblLoanDetails_VojoohAmount() {
        return tblLoanDetails_VojoohAmount;
    }

    public void setTblLoanDetails_VojoohAmount(String tblLoanDetails_VojoohAmount) {
        this.tblLoanDetails_VojoohAmount = tblLoanDetails_VojoohAmount;
    }

    /**
     * This is the only way to read accountcode through a method. Writing it means using the
     * constructor or the public field.
     */
    public String getAccountcode() {
        return accountcode;
    }
}
