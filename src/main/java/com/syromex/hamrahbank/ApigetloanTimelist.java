/*
 * Retrofit declaration of a GET to Loan/GetLoanTime that takes only Sync and kind as query
 * parameters and returns a LoanTimeList.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApigetloanTimelist {
    static Globals globals = null;
    public final static String Base_Url=AppInformation.BaseUrl+"Loan/";
    @GET("GetLoanTime")
    Call<LoanTimeList> getLoanTimeList(@Query("Sync")String Sync, @Query("kind")String kind);
}
