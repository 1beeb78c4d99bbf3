/*
 * Calls mk/isconnect with only kind and returns the raw reply body as a String.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiIsConnect {
    String Base_Url = AppInformation.BaseUrl + "mk/";
    Globals globals=null;
    @GET("isconnect")
    Call<String> getIsConnect(@Query("kind") String kind);

}
