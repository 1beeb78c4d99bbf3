/*
 * Keeps three strings per row, set together by the constructor or one at a time by the setters,
 * with no check on any of them.
 */
package com.syromex.hamrahbank;

/**
 * One payment portal; bankName is read directly by the portal lists.
 */
public class GetAllPortresultlist {

    public String id;
    /**
     * Held as text, so any comparison against it is a string comparison; "1" does not equal " 1".
     */
    public String type;
    public String bankName;

    public GetAllPortresultlist(String id, String type, String bankName) {
        this.id = id;
        this.type = type;
        this.bankName = bankName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
