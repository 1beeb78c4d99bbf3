/*
 * Represents one card row as seven independent strings that the constructor sets in one step or
 * the setters change one at a time, with no checks between them.
 */
package com.syromex.hamrahbank;

/**
 * One credit card of a person: card number and holder name, all as strings.
 */
public class Creditcardbalanceresultlist {

    public String id;
    public String tblAccount_ID;
    /**
     * Kept as a string, so leading zeros and any separators stay exactly as given instead of being
     * lost to numeric parsing.
     */
    public String number;
    public String firstName;
    public String lastName;
    public String description;
    /**
     * Stored as received, with no format check.
     */
    public String shamsi;

    /**
     * Arguments follow the field order, so swapping firstName and lastName at a call site still
     * compiles and silently mixes the two up.
     */
    public Creditcardbalanceresultlist(String id, String tblAccount_ID, String number, String firstName, String lastName, String description, String shamsi) {
        this.id = id;
        this.tblAccount_ID = tblAccount_ID;
        this.number = number;
        this.firstName = firstName;
        this.lastName = lastName;
        this.description = description;
        this.shamsi = shamsi;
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShamsi() {
        return shamsi;
    }

    public void setShamsi(String shamsi) {
        this.shamsi = shamsi;
    }
}
