/*
 * Holds one withdrawal request as public strings. The SerializedName annotations tell Gson which
 * JSON key each field maps to, so renaming a Java field keeps the wire name, but editing an
 * annotation changes it.
 */
package com.syromex.hamrahbank;

import com.google.gson.annotations.SerializedName;

public class GetOpenBankingWithdraw {
    @SerializedName("account_ID")
    public String account_ID;
    @SerializedName("account_Code")
    public String account_Code;
    @SerializedName("protName")
    public String protName;
    @SerializedName("amount")
    public String amount;
    @SerializedName("wage")
    public String wage;
    @SerializedName("destinationAccountNumber")
    public String destinationAccountNumber;
    @SerializedName("destinationAccountName")
    public String destinationAccountName;
    @SerializedName("description")
    public String description;





    /**
     * Copies each argument into the field of the same name with no checks, so nulls pass straight
     * through; amount and wage stay strings.
     */
    public GetOpenBankingWithdraw(String account_ID, String account_Code, String protName, String amount, String wage, String destinationAccountNumber, String destinationAccountName, String description) {

        this.account_ID  = account_ID;
        this.account_Code = account_Code;
        this.protName = protName;
        this.amount = amount;
        this.wage = wage;
        this.destinationAccountNumber = destinationAccountNumber;
        this.destinationAccountName = destinationAccountName;
        this.description = description;

    }
}
