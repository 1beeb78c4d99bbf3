/*
 * Retrofit declaration of a GET to chat/GetFile for the given Id, with Sync and kind, whose result
 * is typed as a Call of File.
 */
package com.syromex.hamrahbank;

import java.io.File;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Apishowimage {
    static Globals globals = null;
    public static final String Base_Url=AppInformation.BaseUrl+"chat/";
    @GET("GetFile")
    Call<File> getImage(@Query("Sync")String Sync, @Query("kind")String kind, @Query("Id")String Id);
}
