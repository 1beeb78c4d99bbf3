/*
 * Retrofit declaration of a POST to chat/UpdateSeen that sends Sync, kind and Id as query
 * parameters and returns an UpdateSeenlist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiUpdateSeenMessage {
    static Globals globals = null;
    public static final String Base_Url=AppInformation.BaseUrl+"chat/";
    @POST("UpdateSeen")
    Call<UpdateSeenlist> updateseentMessage(@Query("Sync")String Sync,@Query("kind")String kind,@Query("Id")String Id);
}
