/*
 * Retrofit declaration of a GET to Loan/GetLoanInstallment that sends Sync, kind and LoanDetailsID
 * as query parameters and returns a LoanInstallmentlist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Apiloaninstallmentlist {
    static Globals globals = null;
    public static final String Base_Url=AppInformation.BaseUrl+"Loan/";
    @GET("GetLoanInstallment")
    Call<LoanInstallmentlist> getloaninstallment(@Query("Sync")String Sync, @Query("kind")String kind, @Query("LoanDetailsID")String LoanDetailsID);
}
