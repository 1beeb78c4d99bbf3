/*
 * Posts a new chat message: the GetSendMessage goes in the request body and the other values go in
 * the query string. Retrofit resolves the relative path against Base_Url, giving chat/Add.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiAddMessage {

    String Base_Url = AppInformation.BaseUrl + "chat/";
    Globals globals = null;
    @POST("Add")
    Call<AddMessagelist> sendnewmessage(@Query("Sync") String Sync, @Query("kind") String kind,
                                        @Query("person_id") String person_id, @Body GetSendMessage getSendMessage);

}
