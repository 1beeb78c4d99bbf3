/*
 * Holds four display strings for one turnover entry, set once in the constructor and read back
 * through four getters.
 */
package com.syromex.hamrahbank;

public class TurnOverBuilder {

    /**
     * Fields are private with no setters, so the values cannot change after construction.
     */
    private String DateAndTime;
    private String Opration;
    private String Opration1;
    private String Balance;
    // Constructor for a turnover list item
    public TurnOverBuilder(String dateAndTime, String opration, String opration1, String balance) {
        this.DateAndTime = dateAndTime;
        this.Opration = opration;
        this.Opration1 = opration1;
        this.Balance = balance;
    }

    public String Get_DateAndTime() {
        return DateAndTime;
    }

    public String Get_Opration() {
        return Opration;
    }
    public String Get_Opration1() {
        return Opration1;
    }
    public String Get_Balance() {
        return Balance;
    }
}
