/*
 * Posts to chat/Delete. The GetSendMessage argument is serialized as the request body by the
 * Retrofit instance's converter, while Sync, kind and person_id go in the query string.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiDeleteMessage {

        String Base_Url = AppInformation.BaseUrl + "chat/";
        Globals globals=null;
        @POST("Delete")
        Call<InsertTransferRequestlist> getRemittance(@Query("Sync") String Sync, @Query("kind") String kind,
                                                      @Query("person_id") String person_id, @Body GetSendMessage getTransferRequest);
}
