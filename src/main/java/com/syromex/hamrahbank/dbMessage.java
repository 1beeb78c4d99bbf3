/*
 * Describes a message record. The KEY_ constants hold column names and TABLE holds the table name,
 * while the instance fields hold one message's values as strings. No database work happens here.
 * The setKEY_ and getKEY_ pairs read and write only the instance fields, never the constants.
 */
package com.syromex.hamrahbank;

public class dbMessage {
    /**
     * Each constant's value is the same text as the name of its matching field; for example,
     * KEY_url1 is "url1".
     */
    public static final String KEY_tblPerson_Id = "tblPerson_Id";
    public static final String KEY_Id = "Id";
    public static final String KEY_Type = "Type";
    public static final String KEY_systemDate = "systemDate";
    public static final String KEY_date = "date";
    public static final String KEY_Seen = "Seen";
    public static final String KEY_fromsend = "fromsend";
    public static final String KEY_Message = "Message";
    public static final String KEY_file = "file";
    public static final String KEY_url1 = "url1";
    public static final String KEY_url2 = "url2";

    public static final String TABLE = "MessageList";


    /**
     * All eleven fields start as null and are public, so they can be set directly or through the
     * setters below.
     */
    public String tblPerson_Id, Id, Type, systemDate, date, Seen,  fromsend, Message, file,url1,url2;

    /**
     * Despite the KEY_ prefix, this setter and the other accessors touch only the instance field;
     * the constant values never change.
     */
    public void setKEY_Id(String _Id) {
        this.Id = _Id;
    }

    public String getKEY_Id() {
        return this.Id;
    }




    public void setKEY_tblPerson_Id(String _tblPersonId) {
        this.tblPerson_Id = _tblPersonId;
    }

    public String getKEY_tblPerson_Id() {
        return this.tblPerson_Id;
    }



    public void setKEY_Message(String _Message) {
        this.Message = _Message;
    }

    public String getKEY_Message() {
        return this.Message;
    }


    public void setKEY_Type(String _Type) {
        this.Type = _Type;
    }

    public String getKEY_Type() {
        return this.Type;
    }


    public void setKEY_systemDate(String _systemDate) {
        this.systemDate = _systemDate;
    }

    public String getKEY_systemDate() {
        return this.systemDate;
    }


    public void setKEY_Seen(String _Seen) {
        this.Seen = _Seen;
    }

    public String getKEY_Seen() {
        return this.Seen;
    }


    public void setKEY_fromsend(String _fromsend) {
        this.fromsend = _fromsend;
    }

    public String getKEY_fromsend() {
        return this.fromsend;
    }


    public void setKEY_date(String _date) {
        this.date = _date;
    }

    public String getKEY_date() {
        return this.date;
    }

    public void setKEY_file(String _file) {
        this.file = _file;
    }

    public String getKEY_file() {
        return this.file;
    }

    public void setKEY_url1(String _url1) {
        this.url1 = _url1;
    }

    public String getKEY_url1() {
        return this.url1;
    }

    public void setKEY_url2(String _url2) {
        this.url2 = _url2;
    }

    public String getKEY_url2() {
        return this.url2;
    }

}
