package com.syromex.hamrahbank;

/**
 * Plain holder for one bank's tblBank_ID, tblBank_Code and tblBank_Name strings, filled through
 * the constructor and read or replaced through the matching getters and setters; the fields are
 * also public, so they can be changed directly.
 */
public class Bankchequelist {
    public String tblBank_ID;
    public String tblBank_Code;
    public String tblBank_Name;

    public Bankchequelist(String tblBank_ID, String tblBank_Code, String tblBank_Name) {
        this.tblBank_ID = tblBank_ID;
        this.tblBank_Code = tblBank_Code;
        this.tblBank_Name = tblBank_Name;
    }

    public String getTblBank_ID() {
        return tblBank_ID;
    }

    public void setTblBank_ID(String tblBank_ID) {
        this.tblBank_ID = tblBank_ID;
    }

    public String getTblBank_Code() {
        return tblBank_Code;
    }

    public void setTblBank_Code(String tblBank_Code) {
        this.tblBank_Code = tblBank_Code;
    }

    public String getTblBank_Name() {
        return tblBank_Name;
    }

    public void setTblBank_Name(String tblBank_Name) {
        this.tblBank_Name = tblBank_Name;
    }
}
