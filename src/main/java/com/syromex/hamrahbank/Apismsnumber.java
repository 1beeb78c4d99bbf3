/*
 * Retrofit declaration of a GET to sms/getnumber that takes only Sync and kind and returns a
 * Smsnumberlist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Apismsnumber {
    static Globals globals = null;
    public static final String Base_Url=AppInformation.BaseUrl+"sms/";
    @GET("getnumber")
    Call<Smsnumberlist> getsmsnumber(@Query("Sync")String Sync, @Query("kind")String kind);
}
