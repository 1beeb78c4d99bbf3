/*
 * Holds one person's permission row as nine strings, all filled at once by the constructor.
 * Afterwards they can be read or replaced through getters and setters, or directly, because every
 * field is public. No value is parsed or checked, so flags, dates and IDs stay as the exact
 * strings passed in.
 */
package com.syromex.hamrahbank;

public class Permissionsresultlist
{
    /**
     * Public like every field here, so code elsewhere can assign it without going through the
     * setter. The setters add no logic, so both paths behave the same.
     */
    public String tblPersonPermissions_ID;
    public String tblPersonPermissions__tblPerson_ID;
    /**
     * Every permission value is a String, so callers compare or parse these values themselves;
     * this class never interprets them.
     */
    public String tblPersonPermissions_ChangePass;
    public String tblPersonPermissions_LastChangePass;
    public String tblPersonPermissions_AmountMove;
    public String tblPersonPermissions_IBANMove;
    public String tblPersonPermissions_RandomPassword;
    public String tblPersonPermissions_ChangeMoblie;
    public String tblPersonPermissions_ChangeAddress;
    /**
     * All nine parameters are Strings taken by position, so passing two of them in the wrong order
     * compiles without complaint and silently puts each value in the wrong field; the argument
     * order must match this list.
     */
    public Permissionsresultlist(String tblPersonPermissions_ID,String tblPersonPermissions__tblPerson_ID,String tblPersonPermissions_ChangePass,
                              String tblPersonPermissions_LastChangePass,String tblPersonPermissions_AmountMove,
                              String tblPersonPermissions_IBANMove,String tblPersonPermissions_RandomPassword,
                              String tblPersonPermissions_ChangeMoblie,String tblPersonPermissions_ChangeAddress)
    {
        // The constructor sets every field, so a field is null afterwards only if null was passed
        // for it.
        this.tblPersonPermissions_ID=tblPersonPermissions_ID;
        this.tblPersonPermissions__tblPerson_ID=tblPersonPermissions__tblPerson_ID;
        this.tblPersonPermissions_ChangePass=tblPersonPermissions_ChangePass;
        this.tblPersonPermissions_LastChangePass=tblPersonPermissions_LastChangePass;
        this.tblPersonPermissions_AmountMove=tblPersonPermissions_AmountMove;
        this.tblPersonPermissions_IBANMove=tblPersonPermissions_IBANMove;
        this.tblPersonPermissions_RandomPassword=tblPersonPermissions_RandomPassword;
        this.tblPersonPermissions_ChangeMoblie=tblPersonPermissions_ChangeMoblie;
        this.tblPersonPermissions_ChangeAddress=tblPersonPermissions_ChangeAddress;
    }

    /**
     * Getters return exactly the stored reference, with no default substituted for null.
     */
    public String getTblPersonPermissions_ID() {
        return tblPersonPermissions_ID;
    }

    /**
     * Setters replace the value with no check, and this includes replacing the ID after
     * construction.
     */
    public void setTblPersonPermissions_ID(String tblPersonPermissions_ID) {
        this.tblPersonPermissions_ID = tblPersonPermissions_ID;
    }

    public String getTblPersonPermissions__tblPerson_ID() {
        return tblPersonPermissions__tblPerson_ID;
    }

    public void setTblPersonPermissions__tblPerson_ID(String tblPersonPermissions__tblPerson_ID) {
        this.tblPersonPermissions__tblPerson_ID = tblPersonPermissions__tblPerson_ID;
    }

    public String getTblPersonPermissions_ChangePass() {
        return tblPersonPermissions_ChangePass;
    }

    public void setTblPersonPermissions_ChangePass(String tblPersonPermissions_ChangePass) {
        this.tblPersonPermissions_ChangePass = tblPersonPermissions_ChangePass;
    }

    public String getTblPersonPermissions_LastChangePass() {
        return tblPersonPermissions_LastChangePass;
    }

    public void setTblPersonPermissions_LastChangePass(String tblPersonPermissions_LastChangePass) {
        this.tblPersonPermissions_LastChangePass = tblPersonPermissions_LastChangePass;
    }

    public String getTblPersonPermissions_AmountMove() {
        return tblPersonPermissions_AmountMove;
    }

    public void setTblPersonPermissions_AmountMove(String tblPersonPermissions_AmountMove) {
        this.tblPersonPermissions_AmountMove = tblPersonPermissions_AmountMove;
    }

    public String getTblPersonPermissions_IBANMove() {
        return tblPersonPermissions_IBANMove;
    }

    public void setTblPersonPermissions_IBANMove(String tblPersonPermissions_IBANMove) {
        this.tblPersonPermissions_IBANMove = tblPersonPermissions_IBANMove;
    }

    public String getTblPersonPermissions_RandomPassword() {
        return tblPersonPermissions_RandomPassword;
    }

    public void setTblPersonPermissions_RandomPassword(String tblPersonPermissions_RandomPassword) {
        this.tblPersonPermissions_RandomPassword = tblPersonPermissions_RandomPassword;
    }

    public String getTblPersonPermissions_ChangeMoblie() {
        return tblPersonPermissions_ChangeMoblie;
    }

    public void setTblPersonPermissions_ChangeMoblie(String tblPersonPermissions_ChangeMoblie) {
        this.tblPersonPermissions_ChangeMoblie = tblPersonPermissions_ChangeMoblie;
    }

    public String getTblPersonPermissions_ChangeAddress() {
        return tblPersonPermissions_ChangeAddress;
    }

    /**
     * The class has no equals, hashCode or toString of its own, so two instances holding the same
     * strings are still different objects.
     */
    public void setTblPersonPermissions_ChangeAddress(String tblPersonPermissions_ChangeAddress) {
        this.tblPersonPermissions_ChangeAddress = tblPersonPermissions_ChangeAddress;
    }
}
