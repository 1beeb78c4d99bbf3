/*
 * Holds one city record as nine public string fields, readable and writable either directly or
 * through matching getters and setters that share the same storage. The only constructor takes all
 * nine values in declaration order, so no empty instance can be created, and nothing here
 * validates or converts any value, including the dates.
 */
package com.syromex.hamrahbank;

public class Citychequelist {
    /**
     * Nothing here compares this ID with the city ID string stored on a cheque; keeping the two
     * matched is left to the caller.
     */
    public String tblCity_ID;
    public String tblCity_Code;
    public String tblCity_Name;
    public String tblCity_SystemDate;
    /**
     * Both creation-date strings are supplied separately, and no conversion links one to the
     * other.
     */
    public String tblCity_CreationDate_Shamsi;
    public String tblCity_CreationDate_Miladi;
    public String tblCity_EditionDate;
    public String tblCity__tblUser_ID_Creator;
    public String tblCity__tblUser_ID_Editor;

    public String getTblCity_ID() {
        return tblCity_ID;
    }

    public void setTblCity_ID(String tblCity_ID) {
        this.tblCity_ID = tblCity_ID;
    }

    public String getTblCity_Code() {
        return tblCity_Code;
    }

    public void setTblCity_Code(String tblCity_Code) {
        this.tblCity_Code = tblCity_Code;
    }

    public String getTblCity_Name() {
        return tblCity_Name;
    }

    public void setTblCity_Name(String tblCity_Name) {
        this.tblCity_Name = tblCity_Name;
    }

    public String getTblCity_SystemDate() {
        return tblCity_SystemDate;
    }

    public void setTblCity_SystemDate(String tblCity_SystemDate) {
        this.tblCity_SystemDate = tblCity_SystemDate;
    }

    public String getTblCity_CreationDate_Shamsi() {
        return tblCity_CreationDate_Shamsi;
    }

    public void setTblCity_CreationDate_Shamsi(String tblCity_CreationDate_Shamsi) {
        this.tblCity_CreationDate_Shamsi = tblCity_CreationDate_Shamsi;
    }

    public String getTblCity_CreationDate_Miladi() {
        return tblCity_CreationDate_Miladi;
    }

    public void setTblCity_CreationDate_Miladi(String tblCity_CreationDate_Miladi) {
        this.tblCity_CreationDate_Miladi = tblCity_CreationDate_Miladi;
    }

    public String getTblCity_EditionDate() {
        return tblCity_EditionDate;
    }

    public void setTblCity_EditionDate(String tblCity_EditionDate) {
        this.tblCity_EditionDate = tblCity_EditionDate;
    }

    public String getTblCity__tblUser_ID_Creator() {
        return tblCity__tblUser_ID_Creator;
    }

    public void setTblCity__tblUser_ID_Creator(String tblCity__tblUser_ID_Creator) {
        this.tblCity__tblUser_ID_Creator = tblCity__tblUser_ID_Creator;
    }

    public String getTblCity__tblUser_ID_Editor() {
        return tblCity__tblUser_ID_Editor;
    }

    public void setTblCity__tblUser_ID_Editor(String tblCity__tblUser_ID_Editor) {
        this.tblCity__tblUser_ID_Editor = tblCity__tblUser_ID_Editor;
    }

    /**
     * Every argument is a String, so passing values out of order still compiles and fills the
     * wrong fields; follow the field order declared above.
     */
    public Citychequelist(String tblCity_ID, String tblCity_Code, String tblCity_Name, String tblCity_SystemDate, String tblCity_CreationDate_Shamsi, String tblCity_CreationDate_Miladi, String tblCity_EditionDate, String tblCity__tblUser_ID_Creator, String tblCity__tblUser_ID_Editor) {
        this.tblCity_ID = tblCity_ID;
        this.tblCity_Code = tblCity_Code;
        this.tblCity_Name = tblCity_Name;
        this.tblCity_SystemDate = tblCity_SystemDate;
        this.tblCity_CreationDate_Shamsi = tblCity_CreationDate_Shamsi;
        this.tblCity_CreationDate_Miladi = tblCity_CreationDate_Miladi;
        this.tblCity_EditionDate = tblCity_EditionDate;
        this.tblCity__tblUser_ID_Creator = tblCity__tblUser_ID_Creator;
        this.tblCity__tblUser_ID_Editor = tblCity__tblUser_ID_Editor;
    }
}
