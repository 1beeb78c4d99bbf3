/*
 * Holds one flat record that groups four sets of values, prefixed for loan details, a loan
 * installment, a person and an account, each behind a plain getter and setter. setJsonObject fills
 * most of them from a single JSONObject by reading each key and passing the value to the matching
 * setter, and the getters then serve those values. There is no constructor logic, so until
 * setJsonObject or a setter runs, every long and int field is 0 and every String field is null.
 * Amounts and dates are kept as Strings exactly as they arrive; nothing here parses, converts or
 * checks them.
 */
package com.syromex.hamrahbank;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable holder with no validation in any setter, so any value, including null or a negative id,
 * is stored as given and returned unchanged by the matching getter.
 */
public class tblLoanInstallment {

    /**
     * Loan-detail block: ids are long, InstallmentCount and Duration are int, and all amounts and
     * dates are String. setJsonObject fills them from keys spelled with a capital
     * "TblLoanDetails_" prefix.
     */
    private long tblLoanDetails_ID;
    private long tblLoanDetails__tblAccount_ID;
    private String tblLoanDetails_PaymentDate;
    /**
     * Amount fields stay as the JSON text, for example "1500000", so no rounding or overflow can
     * occur here, but callers must parse them before doing any arithmetic.
     */
    private String tblLoanDetails_Amount;
    private int tblLoanDetails_InstallmentCount;
    private int tblLoanDetails_Duration;
    private String tblLoanDetails_StartInstallmentDate;
    private String tblLoanDetails_FirstInstallmentAmount;
    private String tblLoanDetails_OtherInstallmentAmount;
    private String tblLoanDetails_FeesAmount;
    private String tblLoanDetails_FeesFirstInstallmentAmount;
    private String tblLoanDetails_FeesOtherInstallmentAmount;
    /**
     * setJsonObject never reads a key for this field, so after that call it stays null unless
     * settblLoanDetails_CreationDate_Shamsi is called directly.
     */
    private String tblLoanDetails_CreationDate_Shamsi;

    public long gettblLoanDetails_ID() {
        return tblLoanDetails_ID;
    }

    public void settblLoanDetails_ID(long tblLoanDetails_ID) {
        this.tblLoanDetails_ID = tblLoanDetails_ID;
    }

    public long gettblLoanDetails__tblAccount_ID() {
        return tblLoanDetails__tblAccount_ID;
    }

    public void settblLoanDetails__tblAccount_ID(long tblLoanDetails__tblAccount_ID) {
        this.tblLoanDetails__tblAccount_ID = tblLoanDetails__tblAccount_ID;
    }

    public String gettblLoanDetails_PaymentDate() {
        return tblLoanDetails_PaymentDate;
    }

    public void settblLoanDetails_PaymentDate(String tblLoanDetails_PaymentDate) {
        this.tblLoanDetails_PaymentDate = tblLoanDetails_PaymentDate;
    }

    public String gettblLoanDetails_Amount() {
        return tblLoanDetails_Amount;
    }

    public void settblLoanDetails_Amount(String tblLoanDetails_Amount) {
        this.tblLoanDetails_Amount = tblLoanDetails_Amount;
    }

    public int gettblLoanDetails_InstallmentCount() {
        return tblLoanDetails_InstallmentCount;
    }

    public void settblLoanDetails_InstallmentCount(int tblLoanDetails_InstallmentCount) {
        this.tblLoanDetails_InstallmentCount = tblLoanDetails_InstallmentCount;
    }

    public int gettblLoanDetails_Duration() {
        return tblLoanDetails_Duration;
    }

    public void settblLoanDetails_Duration(int tblLoanDetails_Duration) {
        this.tblLoanDetails_Duration = tblLoanDetails_Duration;
    }

    public String gettblLoanDetails_StartInstallmentDate() {
        return tblLoanDetails_StartInstallmentDate;
    }

    public void settblLoanDetails_StartInstallmentDate(String tblLoanDetails_StartInstallmentDate) {
        this.tblLoanDetails_StartInstallmentDate = tblLoanDetails_StartInstallmentDate;
    }

    public String gettblLoanDetails_FirstInstallmentAmount() {
        return tblLoanDetails_FirstInstallmentAmount;
    }

    public void settblLoanDetails_FirstInstallmentAmount(String tblLoanDetails_FirstInstallmentAmount) {
        this.tblLoanDetails_FirstInstallmentAmount = tblLoanDetails_FirstInstallmentAmount;
    }

    public String gettblLoanDetails_OtherInstallmentAmount() {
        return tblLoanDetails_OtherInstallmentAmount;
    }

    public void settblLoanDetails_OtherInstallmentAmount(String tblLoanDetails_OtherInstallmentAmount) {
        this.tblLoanDetails_OtherInstallmentAmount = tblLoanDetails_OtherInstallmentAmount;
    }

    public String gettblLoanDetails_FeesAmount() {
        return tblLoanDetails_FeesAmount;
    }

    public void settblLoanDetails_FeesAmount(String tblLoanDetails_FeesAmount) {
        this.tblLoanDetails_FeesAmount = tblLoanDetails_FeesAmount;
    }

    public String gettblLoanDetails_FeesFirstInstallmentAmount() {
        return tblLoanDetails_FeesFirstInstallmentAmount;
    }

    public void settblLoanDetails_FeesFirstInstallmentAmount(String tblLoanDetails_FeesFirstInstallmentAmount) {
        this.tblLoanDetails_FeesFirstInstallmentAmount = tblLoanDetails_FeesFirstInstallmentAmount;
    }

    public String gettblLoanDetails_FeesOtherInstallmentAmount() {
        return tblLoanDetails_FeesOtherInstallmentAmount;
    }

    public void settblLoanDetails_FeesOtherInstallmentAmount(String tblLoanDetails_FeesOtherInstallmentAmount) {
        this.tblLoanDetails_FeesOtherInstallmentAmount = tblLoanDetails_FeesOtherInstallmentAmount;
    }

    public String gettblLoanDetails_CreationDate_Shamsi() {
        return tblLoanDetails_CreationDate_Shamsi;
    }

    public void settblLoanDetails_CreationDate_Shamsi(String tblLoanDetails_CreationDate_Shamsi) {
        this.tblLoanDetails_CreationDate_Shamsi = tblLoanDetails_CreationDate_Shamsi;
    }

    /**
     * Installment block; these field names start with an underscore, so their accessors carry it
     * too, as in get_tblLoanInstallment_ID rather than gettblLoanInstallment_ID.
     */
    private long _tblLoanInstallment_ID;
    /**
     * Holds the id read from TblLoanInstallment__tblLoanDetails_ID; nothing here checks that it
     * matches tblLoanDetails_ID, because the two are read from separate keys.
     */
    private long _tblLoanInstallment__tblLoanDetails_ID;
    private int _tblLoanInstallment_Number;
    private String _tblLoanInstallment_Date;
    private String _tblLoanInstallment_Amount;
    private int _tblLoanInstallment_Status;
    /**
     * This is the only field that setJsonObject accepts as JSON null or as a missing key, storing
     * "" in that case, so after a fill, callers test it with isEmpty() rather than against null.
     */
    private String _tblLoanInstallment_PaymentDate;
    /**
     * Unlike the loan-detail creation date, this one is read by setJsonObject, from
     * TblLoanInstallment_CreationDate_Shamsi.
     */
    private String _tblLoanInstallment_CreationDate_Shamsi;

    public long get_tblLoanInstallment_ID() {
        return _tblLoanInstallment_ID;
    }

    public void set_tblLoanInstallment_ID(long _tblLoanInstallment_ID) {
        this._tblLoanInstallment_ID = _tblLoanInstallment_ID;
    }

    public long get_tblLoanInstallment__tblLoanDetails_ID() {
        return _tblLoanInstallment__tblLoanDetails_ID;
    }

    public void set_tblLoanInstallment__tblLoanDetails_ID(long _tblLoanInstallment__tblLoanDetails_ID) {
        this._tblLoanInstallment__tblLoanDetails_ID = _tblLoanInstallment__tblLoanDetails_ID;
    }

    public int get_tblLoanInstallment_Number() {
        return _tblLoanInstallment_Number;
    }

    public void set_tblLoanInstallment_Number(int _tblLoanInstallment_Number) {
        this._tblLoanInstallment_Number = _tblLoanInstallment_Number;
    }

    public String get_tblLoanInstallment_Date() {
        return _tblLoanInstallment_Date;
    }

    public void set_tblLoanInstallment_Date(String _tblLoanInstallment_Date) {
        this._tblLoanInstallment_Date = _tblLoanInstallment_Date;
    }

    public String get_tblLoanInstallment_Amount() {
        return _tblLoanInstallment_Amount;
    }

    public void set_tblLoanInstallment_Amount(String _tblLoanInstallment_Amount) {
        this._tblLoanInstallment_Amount = _tblLoanInstallment_Amount;
    }

    public int get_tblLoanInstallment_Status() {
        return _tblLoanInstallment_Status;
    }

    public void set_tblLoanInstallment_Status(int _tblLoanInstallment_Status) {
        this._tblLoanInstallment_Status = _tblLoanInstallment_Status;
    }

    public String get_tblLoanInstallment_PaymentDate() {
        return _tblLoanInstallment_PaymentDate;
    }

    public void set_tblLoanInstallment_PaymentDate(String _tblLoanInstallment_PaymentDate) {
        this._tblLoanInstallment_PaymentDate = _tblLoanInstallment_PaymentDate;
    }

    public String get_tblLoanInstallment_CreationDate_Shamsi() {
        return _tblLoanInstallment_CreationDate_Shamsi;
    }

    public void set_tblLoanInstallment_CreationDate_Shamsi(String _tblLoanInstallment_CreationDate_Shamsi) {
        this._tblLoanInstallment_CreationDate_Shamsi = _tblLoanInstallment_CreationDate_Shamsi;
    }

    /**
     * Person block: setJsonObject fills ID through Mobile, but it reads no key for UserNameSite or
     * PasswordSite, so those two stay null unless their setters are called.
     */
    private long _tblPerson_ID;
    /**
     * The person code is a long, while _tblAccount_Code is a String, so the two are filled with
     * getLong and getString respectively.
     */
    private long _tblPerson_Code;
    private int _tblPerson_Type;
    private String _tblPerson_FullName;
    private String _tblPerson_FatherName;
    private String _tblPerson_IdentityNo;
    private String _tblPerson_NationalCode;
    private String _tblPerson_Mobile;
    private String _tblPerson_UserNameSite;
    private String _tblPerson_PasswordSite;

    public long get_tblPerson_ID() {
        return _tblPerson_ID;
    }

    public void set_tblPerson_ID(long _tblPerson_ID) {
        this._tblPerson_ID = _tblPerson_ID;
    }

    public long get_tblPerson_Code() {
        return _tblPerson_Code;
    }

    public void set_tblPerson_Code(long _tblPerson_Code) {
        this._tblPerson_Code = _tblPerson_Code;
    }

    public int get_tblPerson_Type() {
        return _tblPerson_Type;
    }

    public void set_tblPerson_Type(int _tblPerson_Type) {
        this._tblPerson_Type = _tblPerson_Type;
    }

    public String get_tblPerson_FullName() {
        return _tblPerson_FullName;
    }

    public void set_tblPerson_FullName(String _tblPerson_FullName) {
        this._tblPerson_FullName = _tblPerson_FullName;
    }

    public String get_tblPerson_FatherName() {
        return _tblPerson_FatherName;
    }

    public void set_tblPerson_FatherName(String _tblPerson_FatherName) {
        this._tblPerson_FatherName = _tblPerson_FatherName;
    }

    public String get_tblPerson_IdentityNo() {
        return _tblPerson_IdentityNo;
    }

    public void set_tblPerson_IdentityNo(String _tblPerson_IdentityNo) {
        this._tblPerson_IdentityNo = _tblPerson_IdentityNo;
    }

    public String get_tblPerson_NationalCode() {
        return _tblPerson_NationalCode;
    }

    public void set_tblPerson_NationalCode(String _tblPerson_NationalCode) {
        this._tblPerson_NationalCode = _tblPerson_NationalCode;
    }

    public String get_tblPerson_Mobile() {
        return _tblPerson_Mobile;
    }

    public void set_tblPerson_Mobile(String _tblPerson_Mobile) {
        this._tblPerson_Mobile = _tblPerson_Mobile;
    }

    public String get_tblPerson_UserNameSite() {
        return _tblPerson_UserNameSite;
    }

    public void set_tblPerson_UserNameSite(String _tblPerson_UserNameSite) {
        this._tblPerson_UserNameSite = _tblPerson_UserNameSite;
    }

    public String get_tblPerson_PasswordSite() {
        return _tblPerson_PasswordSite;
    }

    public void set_tblPerson_PasswordSite(String _tblPerson_PasswordSite) {
        this._tblPerson_PasswordSite = _tblPerson_PasswordSite;
    }

    /**
     * Account block: setJsonObject fills every field except _tblAccount__tblPerson_ID, which keeps
     * 0, or its last set value, because no key is read for it.
     */
    private long _tblAccount_ID;
    private String _tblAccount_Code;
    private int _tblAccount_Type;
    private long _tblAccount__tblPerson_ID;
    private int _tblAccount_Status;
    /**
     * Open and close dates are both read with getString, so a JSON null or a missing close date
     * makes setJsonObject throw, unlike the installment payment date.
     */
    private String _tblAccount_OpenDate;
    private String _tblAccount_CloseDate;

    public long get_tblAccount_ID() {
        return _tblAccount_ID;
    }

    public void set_tblAccount_ID(long _tblAccount_ID) {
        this._tblAccount_ID = _tblAccount_ID;
    }

    public String get_tblAccount_Code() {
        return _tblAccount_Code;
    }

    public void set_tblAccount_Code(String _tblAccount_Code) {
        this._tblAccount_Code = _tblAccount_Code;
    }

    public int get_tblAccount_Type() {
        return _tblAccount_Type;
    }

    public void set_tblAccount_Type(int _tblAccount_Type) {
        this._tblAccount_Type = _tblAccount_Type;
    }

    public long get_tblAccount__tblPerson_ID() {
        return _tblAccount__tblPerson_ID;
    }

    public void set_tblAccount__tblPerson_ID(long _tblAccount__tblPerson_ID) {
        this._tblAccount__tblPerson_ID = _tblAccount__tblPerson_ID;
    }

    public int get_tblAccount_Status() {
        return _tblAccount_Status;
    }

    public void set_tblAccount_Status(int _tblAccount_Status) {
        this._tblAccount_Status = _tblAccount_Status;
    }

    public String get_tblAccount_OpenDate() {
        return _tblAccount_OpenDate;
    }

    public void set_tblAccount_OpenDate(String _tblAccount_OpenDate) {
        this._tblAccount_OpenDate = _tblAccount_OpenDate;
    }

    public String get_tblAccount_CloseDate() {
        return _tblAccount_CloseDate;
    }

    public void set_tblAccount_CloseDate(String _tblAccount_CloseDate) {
        this._tblAccount_CloseDate = _tblAccount_CloseDate;
    }

    /**
     * Copies values from jsonObject into the fields, one setter call at a time in the order
     * written. The org.json getters throw JSONException when a key is missing, so a failure
     * part-way leaves the earlier fields already overwritten and the later ones at their previous
     * values. Calling it again on a filled instance overwrites each field it reads and leaves
     * untouched any field it does not read.
     */
    public void setJsonObject(JSONObject jsonObject) throws JSONException {
        // The JSON keys start with a capital "Tbl", while the fields and accessors start with
        // "tbl" or "_tbl", so renaming a key on the sending side means changing the string literal
        // here, not the field.
        settblLoanDetails_ID(jsonObject.getLong("TblLoanDetails_ID"));
        settblLoanDetails__tblAccount_ID(jsonObject.getLong("TblLoanDetails__tblAccount_ID"));
        settblLoanDetails_PaymentDate(jsonObject.getString("TblLoanDetails_PaymentDate"));
        // Read with getString rather than a numeric getter, so the amount text reaches the field
        // without conversion to a number.
        settblLoanDetails_Amount(jsonObject.getString("TblLoanDetails_Amount"));
        // The count and duration use getInt, so they are held as int, unlike the monetary values
        // beside them.
        settblLoanDetails_InstallmentCount(jsonObject.getInt("TblLoanDetails_InstallmentCount"));
        settblLoanDetails_Duration(jsonObject.getInt("TblLoanDetails_Duration"));
        settblLoanDetails_StartInstallmentDate(jsonObject.getString("TblLoanDetails_StartInstallmentDate"));
        settblLoanDetails_FirstInstallmentAmount(jsonObject.getString("TblLoanDetails_FirstInstallmentAmount"));
        settblLoanDetails_OtherInstallmentAmount(jsonObject.getString("TblLoanDetails_OtherInstallmentAmount"));
        settblLoanDetails_FeesAmount(jsonObject.getString("TblLoanDetails_FeesAmount"));
        settblLoanDetails_FeesFirstInstallmentAmount(jsonObject.getString("TblLoanDetails_FeesFirstInstallmentAmount"));
        settblLoanDetails_FeesOtherInstallmentAmount(jsonObject.getString("TblLoanDetails_FeesOtherInstallmentAmount"));
        // From here the installment values are read; the installment id and its loan-details id
        // use getLong, so they take the same long range as tblLoanDetails_ID.
        set_tblLoanInstallment_ID(jsonObject.getLong("TblLoanInstallment_ID"));
        set_tblLoanInstallment__tblLoanDetails_ID(jsonObject.getLong("TblLoanInstallment__tblLoanDetails_ID"));
        set_tblLoanInstallment_Number(jsonObject.getInt("TblLoanInstallment_Number"));
        set_tblLoanInstallment_Date(jsonObject.getString("TblLoanInstallment_Date"));
        set_tblLoanInstallment_Amount(jsonObject.getString("TblLoanInstallment_Amount"));
        set_tblAccount_Status(jsonObject.getInt("TblLoanInstallment_Status"));
        // isNull is true both when the key is absent and when its value is JSON null, and either
        // case stores "". For example, {"TblLoanInstallment_PaymentDate": null} yields "", while a
        // string value is stored as given. Checking isNull first means getString is only called
        // when a value is present.
        set_tblLoanInstallment_PaymentDate(jsonObject.isNull("TblLoanInstallment_PaymentDate") ? "" : jsonObject.getString("TblLoanInstallment_PaymentDate"));
        set_tblLoanInstallment_CreationDate_Shamsi(jsonObject.getString("TblLoanInstallment_CreationDate_Shamsi"));
        // Person values come next; a missing TblPerson_FatherName or TblPerson_Mobile throws here,
        // after the loan and installment fields have already been assigned.
        set_tblPerson_ID(jsonObject.getLong("TblPerson_ID"));
        set_tblPerson_Code(jsonObject.getLong("TblPerson_Code"));
        set_tblPerson_Type(jsonObject.getInt("TblPerson_Type"));
        set_tblPerson_FullName(jsonObject.getString("TblPerson_FullName"));
        set_tblPerson_FatherName(jsonObject.getString("TblPerson_FatherName"));
        set_tblPerson_IdentityNo(jsonObject.getString("TblPerson_IdentityNo"));
        set_tblPerson_NationalCode(jsonObject.getString("TblPerson_NationalCode"));
        set_tblPerson_Mobile(jsonObject.getString("TblPerson_Mobile"));
        // Account values are read last among the blocks, so an error in any earlier key means none
        // of these fields are updated by this call.
        set_tblAccount_ID(jsonObject.getLong("TblAccount_ID"));
        set_tblAccount_Code(jsonObject.getString("TblAccount_Code"));
        set_tblAccount_Status(jsonObject.getInt("TblAccount_Status"));
        set_tblAccount_Type(jsonObject.getInt("TblAccount_Type"));
        set_tblAccount_OpenDate(jsonObject.getString("TblAccount_OpenDate"));
        set_tblAccount_CloseDate(jsonObject.getString("TblAccount_CloseDate"));
        set_tblLoanInstallment_Status(jsonObject.getInt("TblLoanInstallment_Status"));
    }

}
