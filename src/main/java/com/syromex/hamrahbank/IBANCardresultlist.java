/*
 * Plain holder of six String fields, each with a getter and setter and no logic.
 */
package com.syromex.hamrahbank;

/** The account behind a card number as OpenBanking/IBANCard returns it. */
public class IBANCardresultlist {
    /**
     * When decoding by field name, these capitalized names are the JSON keys, so renaming a field
     * changes the key it reads.
     */
    public String Iban;
    public String BankName;
    public String Deposit;
    public String DepositDescription;
    public String DepositStatus;
    /**
     * A single string here, while InquiryIBANresultlist holds the owners as a list of records.
     */
    public String DepositOwners;

    public String getIban() {
        return Iban;
    }
    public void setIban(String Iban) {
        this.Iban = Iban;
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

    public String getDepositOwners() {
        return DepositOwners;
    }
    public void setDepositOwners(String DepositOwners) {
        this.DepositOwners = DepositOwners;
    }
}
