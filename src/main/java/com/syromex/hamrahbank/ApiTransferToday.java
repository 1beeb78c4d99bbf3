/*
 * Sends a Person_ID and a date String to person/GetSumRemind and converts the reply into a
 * TransferTodaylist. The path segment is lowercase person, unlike the Person/ interfaces.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiTransferToday {

    String Base_Url= AppInformation.BaseUrl+"person/";
    Globals globals=null;

    @GET("GetSumRemind")
    Call<TransferTodaylist> gettransfertoday(@Query("Sync") String Sync, @Query("kind") String kind,
                                             @Query("Person_ID") String Person_ID ,
                                             @Query("date") String date );
}
