/*
 * Holds one credit card balance result as five strings: the available balance and the actual
 * balance, each with a separate sign field, plus an error indicator, all stored exactly as passed
 * in with no parsing or validation.
 */
package com.syromex.hamrahbank;

public class Remainedcreditcardresultlist {
    /**
     * The fields are public, so they can be read or changed directly as well as through the
     * accessors below.
     */
    public String availableBalance, availableBalanceSign,actualBalance, actualBalanceSign,errorOccur;
    public Remainedcreditcardresultlist(String availableBalance, String availableBalanceSign,String actualBalance, String actualBalanceSign, String errorOccur)
    {
        this.availableBalance = availableBalance;
        this.availableBalanceSign = availableBalanceSign;
        this.actualBalance = actualBalance;
        this.actualBalanceSign = actualBalanceSign;
        this.errorOccur = errorOccur;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getAvailableBalanceSign() {
        return availableBalanceSign;
    }

    public void setAvailableBalanceSign(String availableBalanceSign) {
        this.availableBalanceSign = availableBalanceSign;
    }

    public String getActualBalance() {
        return actualBalance;
    }

    public void setActualBalance(String actualBalance) {
        this.actualBalance = actualBalance;
    }

    public String getActualBalanceSign() {
        return actualBalanceSign;
    }

    public void setActualBalanceSign(String actualBalanceSign) {
        this.actualBalanceSign = actualBalanceSign;
    }

    public String getErrorOccur() {
        return errorOccur;
    }

    public void setErrorOccur(String errorOccur) {
        this.errorOccur = errorOccur;
    }
}
