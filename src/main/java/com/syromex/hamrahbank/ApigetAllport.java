/*
 * Retrofit declaration of a GET to OpenBanking/Port that takes only Sync and kind as query
 * parameters and returns a GetAllPortlist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApigetAllport {
    static Globals globals = null;
    public static final String Base_Url=AppInformation.BaseUrl+"OpenBanking/";
    @GET("Port")
    Call<GetAllPortlist> getAllPort(@Query("Sync")String Sync, @Query("kind")String kind);
}
