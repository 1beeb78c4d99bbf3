/*
 * Retrofit declaration of the same fund/mobile GET as Apiloanlist, except that the response is
 * parsed into a Loanlistsandbox.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Apiloanlistsandbox {
    static Globals globals = null;
    public static final String Base_Url=AppInformation.BaseUrl+"fund/";
    @GET("mobile")
    Call<Loanlistsandbox> getAllloan(@Query("Sync")String Sync);
}
