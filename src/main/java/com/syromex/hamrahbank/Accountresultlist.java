/*
 * Holds one account's full record as eleven strings, each with a getter and a setter, and does
 * nothing with them beyond storing and returning them. The fields are public, so callers can read
 * or write them directly as well as through the accessors. No value is checked, trimmed or
 * converted, so null and empty strings pass through unchanged.
 */
package com.syromex.hamrahbank;

public class Accountresultlist {

    /**
     * Each argument is stored in the field of the same name. All eleven are strings, so passing
     * them in another order still compiles but puts values in the wrong fields; callers must keep
     * this exact order, ending with the contract code and the contract name.
     */
    public Accountresultlist(String tblAccount_ID , String tblAccount__tblContract_ID , String tblAccount_Code , String tblAccount_Type , String tblAccount__tblPerson_ID,  String tblAccount_Status , String tblAccount_OpenDate, String tblAccount_CloseDate , String tblAccount_SumRemained , String tblAccount_ContractCode, String tblAccount_ContractName) {
        this.tblAccount_ID = tblAccount_ID;
        this.tblAccount__tblContract_ID = tblAccount__tblContract_ID;
        this.tblAccount_Code = tblAccount_Code;
        this.tblAccount_Type = tblAccount_Type;
        this.tblAccount__tblPerson_ID = tblAccount__tblPerson_ID;
        this.tblAccount_Status = tblAccount_Status;
        this.tblAccount_OpenDate = tblAccount_OpenDate;
        this.tblAccount_CloseDate = tblAccount_CloseDate;
        this.tblAccount_SumRemained = tblAccount_SumRemained;
        this.tblAccount_ContractCode = tblAccount_ContractCode;
        this.tblAccount_ContractName = tblAccount_ContractName;

    }

    /**
     * One public declaration covers all eleven fields; their order matches the constructor
     * parameters, and the names with a double underscore are spelled the same way in every
     * accessor.
     */
    public String tblAccount_ID,
            tblAccount__tblContract_ID,
            tblAccount_Code,
            tblAccount_Type,
            tblAccount__tblPerson_ID,
            tblAccount_Status,
            tblAccount_OpenDate,
            tblAccount_CloseDate,
            tblAccount_SumRemained,
            tblAccount_ContractCode,
            tblAccount_ContractName;

    public String getTblAccount_ID() {
        return tblAccount_ID;
    }

    public void setTblAccount_ID(String tblAccount_ID) {
        this.tblAccount_ID = tblAccount_ID;
    }

    public String getTblAccount__tblContract_ID() {
        return tblAccount__tblContract_ID;
    }

    public void setTblAccount__tblContract_ID(String tblAccount__tblContract_ID) {
        this.tblAccount__tblContract_ID = tblAccount__tblContract_ID;
    }

    public String getTblAccount_Code() {
        return tblAccount_Code;
    }

    public void setTblAccount_Code(String tblAccount_Code) {
        this.tblAccount_Code = tblAccount_Code;
    }

    public String getTblAccount_Type() {
        return tblAccount_Type;
    }

    public void setTblAccount_Type(String tblAccount_Type) {
        this.tblAccount_Type = tblAccount_Type;
    }

    public String getTblAccount__tblPerson_ID() {
        return tblAccount__tblPerson_ID;
    }

    public void setTblAccount__tblPerson_ID(String tblAccount__tblPerson_ID) {
        this.tblAccount__tblPerson_ID = tblAccount__tblPerson_ID;
    }

    public String getTblAccount_Status() {
        return tblAccount_Status;
    }

    public void setTblAccount_Status(String tblAccount_Status) {
        this.tblAccount_Status = tblAccount_Status;
    }

    public String getTblAccount_OpenDate() {
        return tblAccount_OpenDate;
    }

    public void setTblAccount_OpenDate(String tblAccount_OpenDate) {
        this.tblAccount_OpenDate = tblAccount_OpenDate;
    }

    /**
     * The close date is a plain string like every other field; nothing here requires it to be
     * present or to come after the open date.
     */
    public String getTblAccount_CloseDate() {
        return tblAccount_CloseDate;
    }

    public void setTblAccount_CloseDate(String tblAccount_CloseDate) {
        this.tblAccount_CloseDate = tblAccount_CloseDate;
    }

    /**
     * The sum is kept as text, so any arithmetic or formatting must parse it first.
     */
    public String getTblAccount_SumRemained() {
        return tblAccount_SumRemained;
    }

    public void setTblAccount_SumRemained(String tblAccount_SumRemained) {
        this.tblAccount_SumRemained = tblAccount_SumRemained;
    }

    public String getTblAccount_ContractCode() {
        return tblAccount_ContractCode;
    }

    public void setTblAccount_ContractCode(String tblAccount_ContractCode) {
        this.tblAccount_ContractCode = tblAccount_ContractCode;
    }

    public String getTblAccount_ContractName() {
        return tblAccount_ContractName;
    }

    public void setTblAccount_ContractName(String tblAccount_ContractName) {
        this.tblAccount_ContractName = tblAccount_ContractName;
    }
}
