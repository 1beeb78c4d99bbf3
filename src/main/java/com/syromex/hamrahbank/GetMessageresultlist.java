/*
 * Plain holder for one chat message: eight public String fields with a getter and setter each and
 * no logic, so every value, dates included, stays text until a caller parses it.
 */
package com.syromex.hamrahbank;

/**
 * One chat message from the server. Seen comes as text ("true"/"false").
 */
public class GetMessageresultlist {

    public String id;
    /**
     * Gson matches by field name, so the JSON key must be tblPerson_Id; the accessors spell it
     * tblPerson_id, which has no effect on decoding.
     */
    public String tblPerson_Id;
    public String message;
    public String type;
    public String systemDate;
    /**
     * Compare it as a string, for example with "true"; nothing here turns it into a boolean.
     */
    public String seen;
    public String file;
    public String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTblPerson_id() {
        return tblPerson_Id;
    }

    public void setTblPerson_id(String tblPerson_Id) {
        this.tblPerson_Id = tblPerson_Id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSystemDate() {
        return systemDate;
    }

    public void setSystemDate(String systemDate) {
        this.systemDate = systemDate;
    }

    public String getSeen() {
        return seen;
    }

    public void setSeen(String seen) {
        this.seen = seen;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
