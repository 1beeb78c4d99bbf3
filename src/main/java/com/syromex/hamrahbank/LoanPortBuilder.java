/*
 * Holds one payment port record as strings: its id, bank id, bank name, terminal id, user name and
 * password. The constructor sets these six fields and getters return them, with no setters.
 * LoanPortAdapter reads GetBankName as each row's text.
 */
package com.syromex.hamrahbank;

public class LoanPortBuilder {

    private String LoanPortID;
    private String BankID;
    private String BankName;
    private String TerminalID;
    private String UserName;
    private String Password;
    private String Description;
    private String WAgeAmount;

    public LoanPortBuilder(String loanPortID, String bankID, String bankName, String terminalID, String userName, String password) {
        LoanPortID = loanPortID;
        BankID = bankID;
        BankName = bankName;
        TerminalID = terminalID;
        UserName = userName;
        Password = password;

    }

    public String GetLoanPortID() {
        return LoanPortID;
    }

    public String GetBankID() {
        return BankID;
    }

    /**
     * This is the text LoanPortAdapter shows for each row.
     */
    public String GetBankName() {
        return BankName;
    }

    public String GetTerminalID() {
        return TerminalID;
    }

    public String GetUserName() {
        return UserName;
    }

    public String GetPassword() {
        return Password;
    }

}
