/*
 * Holds the three account values that one page of the account list needs, the ID, the code and the
 * type, each as a public string with a getter and a setter.
 */
package com.syromex.hamrahbank;

public class Accountshortlist {

    /**
     * AccountListAdapter calls toString on the code and the type, so both must be non-null for a
     * page to be built.
     */
    public Accountshortlist(String tblAccount_ID , String tblAccount_Code , String tblAccount_Type) {
        this.tblAccount_ID = tblAccount_ID;
        this.tblAccount_Code = tblAccount_Code;
        this.tblAccount_Type = tblAccount_Type;
    }
    public String tblAccount_ID;
    public String tblAccount_Code;
    public String tblAccount_Type;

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

    public String getTblAccount_Type() {
        return tblAccount_Type;
    }

    public void setTblAccount_Type(String tblAccount_Type) {
        this.tblAccount_Type = tblAccount_Type;
    }



}
