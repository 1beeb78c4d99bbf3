/*
 * Carries one transfer result (trace number, message and error text, amount, and source and
 * destination bank and account) as ten plain strings. The values are filled through the
 * constructor or one at a time through the setters, and read back through the getters. The class
 * does no checking, parsing or formatting, so every value stays exactly the text it was given.
 */
package com.syromex.hamrahbank;

public class Withdrawresultlist {
    /**
     * Every field is public, so other code can change a value without its setter; both paths write
     * the same field.
     */
    public String id;
    public String traceNumber;
    public String masseg;
    public String erro;
    public String amount;
    public String destinationBank;
    public String destinationAccountNumber;
    public String sourceBank;
    public String sourceAccountNumber;
    public String docNumberGH;

    /**
     * Arguments map to fields in declaration order. Because all ten are String, swapping two of
     * them still compiles and stores each value under the wrong field.
     */
    public Withdrawresultlist(String id, String traceNumber, String masseg, String erro, String amount, String destinationBank, String destinationAccountNumber, String sourceBank, String sourceAccountNumber, String docNumberGH) {
        this.id = id;
        this.traceNumber = traceNumber;
        this.masseg = masseg;
        this.erro = erro;
        // Amount is kept as text, so any arithmetic needs the caller to parse it first.
        this.amount = amount;
        this.destinationBank = destinationBank;
        this.destinationAccountNumber = destinationAccountNumber;
        this.sourceBank = sourceBank;
        this.sourceAccountNumber = sourceAccountNumber;
        this.docNumberGH = docNumberGH;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getTraceNumber() {
        return traceNumber;
    }
    public void setTraceNumber(String traceNumber) {
        this.traceNumber = traceNumber;
    }

    public String getMasseg() {
        return masseg;
    }
    public void setMasseg(String masseg) {
        this.masseg = masseg;
    }

    public String getErro() {
        return erro;
    }
    public void setErro(String erro) {
        this.erro = erro;
    }

    public String getAmount() {
        return amount;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDestinationBank() {
        return destinationBank;
    }
    public void setDestinationBank(String destinationBank) {
        this.destinationBank = destinationBank;
    }

    public String getDestinationAccountNumber() {
        return destinationAccountNumber;
    }
    public void setDestinationAccountNumber(String destinationAccountNumber) {
        this.destinationAccountNumber = destinationAccountNumber;
    }

    public String getSourceBank() {
        return sourceBank;
    }
    public void setSourceBank(String sourceBank) {
        this.sourceBank = sourceBank;
    }

    public String getSourceAccountNumber() {
        return sourceAccountNumber;
    }
    public void setSourceAccountNumber(String sourceAccountNumber) {
        this.sourceAccountNumber = sourceAccountNumber;
    }

    public String getDocNumberGH() {
        return docNumberGH;
    }
    public void setDocNumberGH(String docNumberGH) {
        this.docNumberGH = docNumberGH;
    }
}
