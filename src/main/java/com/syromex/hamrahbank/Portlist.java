/*
 * Holds one payment port's settings as public strings, filled by the constructor and changed
 * afterwards through setters.
 */
package com.syromex.hamrahbank;

public class Portlist
{
    public String LoanPortID;
    public String BankID;
    public String BankName;
    public String TerminalID;
    public String UserName;
    public String Password;
    public String Description;
    /**
     * The constructor does not assign WAgeAmount, so it stays null until setWAgeAmount is called.
     */
    public String WAgeAmount;
    // the last argument is accepted but not stored
    public Portlist(String loanPortID,String bankID,String bankName, String terminalID, String userName, String password, String description, String extra)
    {
        // Seven of the eight parameters are stored here. All are Strings taken by position, so
        // mixing up two of them still compiles.
        LoanPortID=loanPortID;
        BankID=bankID;
        BankName=bankName;
        TerminalID=terminalID;
        UserName=userName;
        Password=password;
        Description=description;

    }
    /**
     * Getters return the stored values with no defaults, and each setter overwrites with no check.
     * The fields are also public, so direct writes skip the setters entirely.
     */
    public String getLoanPortID() {
        return LoanPortID;
    }

    public String getBankID() {
        return BankID;
    }
    public String getBankName() {
        return BankName;
    }

    public String getTerminalID() {
        return TerminalID;
    }

    public String getUserName() {
        return UserName;
    }

    public String getPassword() {
        return Password;
    }

    public String getDescription() {
        return Description;
    }

    public String getWAgeAmount() {
        return WAgeAmount;
    }

    public void setLoanPortID(String loanPortID) {
        LoanPortID = loanPortID;
    }

    public void setBankID(String bankID) {
        BankID = bankID;
    }


    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public void setTerminalID(String terminalID) {
        TerminalID = terminalID;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * Apart from writing the public field directly, this is the only way to give WAgeAmount a
     * value.
     */
    public void setWAgeAmount(String wAgeAmount) {
        WAgeAmount = wAgeAmount;
    }
}
