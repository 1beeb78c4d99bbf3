/*
 * Holds one bank account entry as six strings. The constructor sets all of them, and each has a
 * getter and a setter over the same public field.
 */
package com.syromex.hamrahbank;

/**
 * One bank account of the fund that remittances can be paid into. name is the bank name.
 */
public class TransferRequestBankResultlist {

    public String id;
    public String name;
    public String accountNumber;
    public String cardNumber;
    public String iban;
    public String description;

    /**
     * Parameters go in the order id, name, accountNumber, cardNumber, iban, description. All are
     * strings, so a swap compiles unnoticed, and no no-argument constructor exists.
     */
    public TransferRequestBankResultlist(String id, String name, String accountNumber, String cardNumber, String iban, String description) {
        this.id = id;
        this.name = name;
        this.accountNumber = accountNumber;
        this.cardNumber = cardNumber;
        this.iban = iban;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * TransferRequestBankAdapter puts this value in its tvbanknamecustomtransferrequestbank view.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Shown beside the name in each adapter row; that adapter shows none of cardNumber, iban or
     * description.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
