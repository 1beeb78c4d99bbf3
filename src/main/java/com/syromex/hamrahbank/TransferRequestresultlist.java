/*
 * Holds one request entry as sixteen string fields. The constructor sets all of them in
 * declaration order, and each field has a matching getter and setter. Since the fields are public,
 * direct access and the accessors share the same storage.
 */
package com.syromex.hamrahbank;

/**
 * One remittance request. id is read directly by the remittance list.
 */
public class TransferRequestresultlist {

    public String id;
    /**
     * tblAccount_ID and tblAccount_Code are separate fields; setting one leaves the other
     * unchanged.
     */
    public String tblAccount_ID;
    public String tblAccount_Code;
    public String cardNumber;
    public String iban;
    public String depositNumber;
    public String depositOwner;
    /**
     * Kept as text, so code that sums or compares amounts must parse it first. It must also cope
     * with null or non-numeric values, which Double.parseDouble rejects with an exception.
     */
    public String amount;
    public String bankName;
    /**
     * date and time are separate strings with no parsing, so ordering entries by them is the
     * caller's work.
     */
    public String date;
    public String time;
    public String description;
    public String idPey;
    /**
     * status and type are free strings; nothing here restricts them to a fixed set of values.
     */
    public String status;
    public String type;
    /**
     * Stored as text, with no lookup or check against any other field.
     */
    public String transferRequestBank_ID;

    /**
     * There is no no-argument constructor. All sixteen parameters are strings, so arguments passed
     * in the wrong order still compile and land in the wrong fields. Each argument is stored as
     * given, including null.
     */
    public TransferRequestresultlist(String id, String tblAccount_ID, String tblAccount_Code, String cardNumber, String iban, String depositNumber, String depositOwner, String amount, String bankName, String date, String time, String description, String idPey, String status, String type, String transferRequestBank_ID) {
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
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTblAccount_ID() {
        return tblAccount_ID;
    }

    public void setTblAccount_ID(String tblAccount_ID) {
        this.tblAccount_ID = tblAccount_ID;
    }

    public String getTblAccount_Code() {
        return tblAccount_Code;
    }

    public void setTblAccount_Code(String tblAccount_Code) {
        this.tblAccount_Code = tblAccount_Code;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getDepositNumber() {
        return depositNumber;
    }

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }

    public String getDepositOwner() {
        return depositOwner;
    }

    public void setDepositOwner(String depositOwner) {
        this.depositOwner = depositOwner;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIdPey() {
        return idPey;
    }

    public void setIdPey(String idPey) {
        this.idPey = idPey;
    }

    /**
     * Returns the status text, or null if the constructor got null and no setter has run since.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTransferRequestBank_ID() {
        return transferRequestBank_ID;
    }

    public void setTransferRequestBank_ID(String transferRequestBank_ID) {
        this.transferRequestBank_ID = transferRequestBank_ID;
    }
}
