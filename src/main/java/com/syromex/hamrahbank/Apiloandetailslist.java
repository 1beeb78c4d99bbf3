/*
 * Retrofit declaration of a GET to Loan under the bare base URL, sending Sync, kind and Account_ID
 * and returning a Loandetailslist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Apiloandetailslist {
    static Globals globals = null;
    public static final String Base_Url=AppInformation.BaseUrl;
    @GET("Loan")
    Call<Loandetailslist> getloandetails(@Query("Sync")String Sync, @Query("kind")String kind, @Query("Account_ID")String Account_ID);
}
