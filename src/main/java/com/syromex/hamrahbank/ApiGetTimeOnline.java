/*
 * Requests mk/GetDateTime and returns the raw reply as a String, so a converter able to produce
 * Strings must be registered.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiGetTimeOnline {

    String Base_Url = AppInformation.BaseUrl + "mk/";
    Globals globals=null;
    @GET("GetDateTime")
    Call<String> getOnlineTime(@Query("Sync") String Sync);
}
