/*
 * Plain holder for an IBAN lookup result: six strings and a list of owner records, each with a
 * getter and setter and no logic.
 */
package com.syromex.hamrahbank;

/** The owner of an IBAN as OpenBanking/InquiryIBAN returns it. */
public class InquiryIBANresultlist {
    /**
     * The leading underscore is part of the name, so decoding by field name reads the key _IBAN,
     * not IBAN.
     */
    public String _IBAN;
    public String BankName;
    public String Deposit;
    public String DepositDescription;
    public String DepositStatus;
    public String ErrorDescription;
    /**
     * A list of depositOwnersresultlist records, unlike the single string that IBANCardresultlist
     * uses; it starts as null and stays so unless it is set or decoded.
     */
    public java.util.ArrayList<depositOwnersresultlist> DepositOwners;

    public String get_IBAN() {
        return _IBAN;
    }
    public void set_IBAN(String _IBAN) {
        this._IBAN = _IBAN;
    }

    public String getBankName() {
        return BankName;
    }
    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getDeposit() {
        return Deposit;
    }
    public void setDeposit(String Deposit) {
        this.Deposit = Deposit;
    }

    public String getDepositDescription() {
        return DepositDescription;
    }
    public void setDepositDescription(String DepositDescription) {
        this.DepositDescription = DepositDescription;
    }

    public String getDepositStatus() {
        return DepositStatus;
    }
    public void setDepositStatus(String DepositStatus) {
        this.DepositStatus = DepositStatus;
    }

    public String getErrorDescription() {
        return ErrorDescription;
    }
    public void setErrorDescription(String ErrorDescription) {
        this.ErrorDescription = ErrorDescription;
    }

    public java.util.ArrayList<depositOwnersresultlist> getDepositOwners() {
        return DepositOwners;
    }
    public void setDepositOwners(java.util.ArrayList<depositOwnersresultlist> DepositOwners) {
        this.DepositOwners = DepositOwners;
    }
}
