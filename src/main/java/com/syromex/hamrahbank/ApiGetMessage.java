/*
 * Pages through a person's chat messages at chat/Get. Page and count are Strings, so the caller
 * formats the numbers, and Retrofit leaves out of the query string any parameter passed as null.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiGetMessage {

    String Base_Url = AppInformation.BaseUrl + "chat/";
    Globals globals = null;
    @GET("Get")
    Call<GetMessagelist> getMessage(@Query("Sync") String Sync, @Query("kind") String kind,
                                    @Query("person_id") String person_id,
                                    @Query("page") String page,
                                    @Query("count") String count );

}
