package com.syromex.hamrahbank;

/**
 * Read-only value: the fields are private and have getters only. The ID is an Integer, so it can
 * be null.
 */
public class AccountsBuilder {

private Integer Accounts_ID;
    private String Accounts_Number;
    private String Accounts_Type;

    // constructor to init all variables
    public AccountsBuilder(Integer Accounts_ID, String Accounts_Number,String Accounts_Type) {
        this.Accounts_ID = Accounts_ID;
        this.Accounts_Number = Accounts_Number;
        this.Accounts_Type = Accounts_Type;

    }


    // methods to read the values after the object is created
    public Integer GetAccount_ID() {
        return Accounts_ID;
    }
    public String GetAccount_Number() {
        return Accounts_Number;
    }
    public String GetAccountType() {
        return Accounts_Type;
    }

}
