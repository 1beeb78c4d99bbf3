/*
 * Posts to chat/Edit in the same shape as the delete call: the message object travels as the body
 * and the rest as query parameters. The reply converts into an InsertTransferRequestlist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiEditMessage {
    String Base_Url = AppInformation.BaseUrl+"chat/";
    Globals globals=null;
    @POST("Edit")
    Call<InsertTransferRequestlist> getRemittance(@Query("Sync") String Sync, @Query("kind") String kind,
                                                  @Query("person_id") String person_id, @Body GetSendMessage getTransferRequest);

}
