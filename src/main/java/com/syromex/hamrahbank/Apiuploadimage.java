/*
 * Retrofit multipart POST to Chat/AddFile: sync and kind go in the query string and the file is
 * the single body part, returning an UploadImagelist.
 */
package com.syromex.hamrahbank;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface Apiuploadimage {
    static Globals globals = null;
    public static final String Base_Url=AppInformation.BaseUrl+"Chat/";
    @Multipart
    @POST("AddFile")
    Call<UploadImagelist> getcode(@Query("sync") String sync, @Query("kind") String kind, @Part MultipartBody.Part file);
}
