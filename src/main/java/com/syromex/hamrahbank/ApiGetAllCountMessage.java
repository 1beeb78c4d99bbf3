/*
 * Asks chat/GetCount for a person's message count, keyed by the person_id query parameter, and
 * converts the reply into a GetAllCountMessagelist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiGetAllCountMessage {

    String Base_Url = AppInformation.BaseUrl + "chat/";
    Globals globals = null;
    @GET("GetCount")
    Call<GetAllCountMessagelist> getAllCountMessage(@Query("Sync") String Sync, @Query("kind") String kind, @Query("person_id") String person_id);

}
