/*
 * Holds one chat message as seven string fields, with a constructor that sets all of them and a
 * getter and setter for each. No value is parsed or checked, so dates and flags such as Seen keep
 * whatever text form the caller gives.
 */
package com.syromex.hamrahbank;

public class Chatlist {

    public String Id,tblPerson_Id,Message,Type,systemDate,Seen,fromsend;

    /**
     * Each argument goes to the field of the matching name; since every parameter is a String, two
     * swapped arguments compile without error.
     */
    public Chatlist(String id, String tblPerson_Id, String message, String type, String systemDate, String seen, String fromsend)
    {
        Id = id;
        this.tblPerson_Id = tblPerson_Id;
        Message = message;
        Type = type;
        this.systemDate = systemDate;
        Seen = seen;
        this.fromsend = fromsend;
    }
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTblPerson_Id() {
        return tblPerson_Id;
    }

    public void setTblPerson_Id(String tblPerson_Id) {
        this.tblPerson_Id = tblPerson_Id;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getSystemDate() {
        return systemDate;
    }

    public void setSystemDate(String systemDate) {
        this.systemDate = systemDate;
    }

    public String getSeen() {
        return Seen;
    }

    public void setSeen(String seen) {
        Seen = seen;
    }

    public String getFromsend() {
        return fromsend;
    }

    public void setFromsend(String fromsend) {
        this.fromsend = fromsend;
    }


}
