/*
 * Holds one loan-port record as eleven String values. The constructor sets all of them together,
 * and each can later be read or replaced on its own. Every field is public, so the getter and
 * setter pairs below act on the same storage as direct field access and add no checks; a change
 * made through either path shows at once through the other. Nothing here parses or validates the
 * values, so amounts, dates and codes stay as whatever text was passed in, null included.
 */
package com.syromex.hamrahbank;

public class AllPortalresultlist {
    public String tblLoanPort_Id;
    public String tblLoanPort_UserName;
    public String tblLoanPort_Password;
    public String tblLoanPort_BankName;
    public String tblLoanPort_BankId;
    public String tblLoanPort_TerminalId;
    /**
     * The amount is kept as text, so any arithmetic needs a parse by the caller, and that parse,
     * not this class, is where null or non-numeric input would fail.
     */
    public String tblLoanPort__WageAmount;
    public String tblLoanPort__tblFund_Id;
    /**
     * No date format is enforced here; the value is stored and returned exactly as given.
     */
    public String tblLoanPort_CreateDate;
    public String tblLoanPort_PinCode;
    public String tblLoanPort_IBAN;

    /**
     * Assigns each argument to the field of the same name, in declaration order. All eleven
     * parameters are Strings, so passing two of them in swapped positions compiles without error
     * and stores them under the wrong fields. Call sites must follow this exact order.
     */
    public AllPortalresultlist(String tblLoanPort_Id, String tblLoanPort_UserName, String tblLoanPort_Password, String tblLoanPort_BankName, String tblLoanPort_BankId, String tblLoanPort_TerminalId, String tblLoanPort__WageAmount, String tblLoanPort__tblFund_Id, String tblLoanPort_CreateDate, String tblLoanPort_PinCode, String tblLoanPort_IBAN) {
        this.tblLoanPort_Id = tblLoanPort_Id;
        this.tblLoanPort_UserName = tblLoanPort_UserName;
        this.tblLoanPort_Password = tblLoanPort_Password;
        this.tblLoanPort_BankName = tblLoanPort_BankName;
        this.tblLoanPort_BankId = tblLoanPort_BankId;
        this.tblLoanPort_TerminalId = tblLoanPort_TerminalId;
        this.tblLoanPort__WageAmount = tblLoanPort__WageAmount;
        this.tblLoanPort__tblFund_Id = tblLoanPort__tblFund_Id;
        this.tblLoanPort_CreateDate = tblLoanPort_CreateDate;
        this.tblLoanPort_PinCode = tblLoanPort_PinCode;
        this.tblLoanPort_IBAN = tblLoanPort_IBAN;
    }

    /**
     * The accessors below return or overwrite the public fields directly, with no validation. A
     * setter given null leaves that field null.
     */
    public String getTblLoanPort_Id() {
        return tblLoanPort_Id;
    }

    public void setTblLoanPort_Id(String tblLoanPort_Id) {
        this.tblLoanPort_Id = tblLoanPort_Id;
    }

    public String getTblLoanPort_UserName() {
        return tblLoanPort_UserName;
    }

    public void setTblLoanPort_UserName(String tblLoanPort_UserName) {
        this.tblLoanPort_UserName = tblLoanPort_UserName;
    }

    public String getTblLoanPort_Password() {
        return tblLoanPort_Password;
    }

    public void setTblLoanPort_Password(String tblLoanPort_Password) {
        this.tblLoanPort_Password = tblLoanPort_Password;
    }

    public String getTblLoanPort_BankName() {
        return tblLoanPort_BankName;
    }

    public void setTblLoanPort_BankName(String tblLoanPort_BankName) {
        this.tblLoanPort_BankName = tblLoanPort_BankName;
    }

    public String getTblLoanPort_BankId() {
        return tblLoanPort_BankId;
    }

    public void setTblLoanPort_BankId(String tblLoanPort_BankId) {
        this.tblLoanPort_BankId = tblLoanPort_BankId;
    }

    public String getTblLoanPort_TerminalId() {
        return tblLoanPort_TerminalId;
    }

    public void setTblLoanPort_TerminalId(String tblLoanPort_TerminalId) {
        this.tblLoanPort_TerminalId = tblLoanPort_TerminalId;
    }

    public String getTblLoanPort__WageAmount() {
        return tblLoanPort__WageAmount;
    }

    public void setTblLoanPort__WageAmount(String tblLoanPort__WageAmount) {
        this.tblLoanPort__WageAmount = tblLoanPort__WageAmount;
    }

    public String getTblLoanPort__tblFund_Id() {
        return tblLoanPort__tblFund_Id;
    }

    public void setTblLoanPort__tblFund_Id(String tblLoanPort__tblFund_Id) {
        this.tblLoanPort__tblFund_Id = tblLoanPort__tblFund_Id;
    }

    public String getTblLoanPort_CreateDate() {
        return tblLoanPort_CreateDate;
    }

    public void setTblLoanPort_CreateDate(String tblLoanPort_CreateDate) {
        this.tblLoanPort_CreateDate = tblLoanPort_CreateDate;
    }

    public String getTblLoanPort_PinCode() {
        return tblLoanPort_PinCode;
    }

    public void setTblLoanPort_PinCode(String tblLoanPort_PinCode) {
        this.tblLoanPort_PinCode = tblLoanPort_PinCode;
    }

    public String getTblLoanPort_IBAN() {
        return tblLoanPort_IBAN;
    }

    public void setTblLoanPort_IBAN(String tblLoanPort_IBAN) {
        this.tblLoanPort_IBAN = tblLoanPort_IBAN;
    }
}
