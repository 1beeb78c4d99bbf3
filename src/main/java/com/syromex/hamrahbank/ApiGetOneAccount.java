/*
 * Looks up one account at Account/GetByCode using the AccountCode query parameter and converts the
 * reply into a OneAccountlist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiGetOneAccount {

    String Base_Url = AppInformation.BaseUrl+"Account/";
    Globals globals=null;
    @GET("GetByCode")
    Call<OneAccountlist> getOneAccount(@Query("Sync") String Sync, @Query("kind") String kind, @Query("AccountCode") String AccountCode);

}
