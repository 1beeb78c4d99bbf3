/*
 * Retrofit declaration of a GET to Account/AvailableRemained that sends Sync, kind and Account_ID
 * as query parameters and returns a Remainedlist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Apiremained {
    static Globals globals = null;
    public static final String Base_Url=AppInformation.BaseUrl+"Account/";
    @GET("AvailableRemained")
    Call<Remainedlist> getRemained(@Query("Sync")String Sync, @Query("kind")String kind, @Query("Account_ID")String Account_ID);
}
