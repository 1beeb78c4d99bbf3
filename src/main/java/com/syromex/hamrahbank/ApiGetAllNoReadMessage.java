/*
 * Queries chat/GetCountNORead, keyed by person_id. It differs from the GetCount call only in its
 * path and its reply type, GetAllNoReadMessagelist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiGetAllNoReadMessage {

    String Base_Url = AppInformation.BaseUrl + "chat/";
    Globals globals = null;
    @GET("GetCountNORead")
    Call<GetAllNoReadMessagelist> getCountNoReadMessage(@Query("Sync") String Sync, @Query("kind") String kind, @Query("person_id") String person_id);

}
