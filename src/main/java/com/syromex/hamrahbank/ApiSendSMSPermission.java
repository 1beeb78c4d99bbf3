/*
 * Serializes a GetSMS1 as the request body of a POST to SMS/SmsSend and converts the reply into an
 * SmsSendPermissionlist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiSendSMSPermission {
    String Base_Url=AppInformation.BaseUrl+"SMS/";
    Globals globals=null;
    @POST("SmsSend")
    Call<SmsSendPermissionlist> getSMS(@Query("Sync") String Sync, @Query("kind") String kind, @Body GetSMS1 getSMS1);

}
