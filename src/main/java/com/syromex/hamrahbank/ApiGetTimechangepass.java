/*
 * Reads a setting from Fund/Setting, where the Key query parameter selects the setting, and
 * converts the reply into a Timechangepasslist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiGetTimechangepass {
    String Base_Url= AppInformation.BaseUrl+"Fund/";
    Globals globals=null;
    @GET("Setting")
   Call<Timechangepasslist> gettimechangepass(@Query("Sync") String Sync, @Query("kind") String kind, @Query("Key") String Key);

}
