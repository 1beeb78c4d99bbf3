/*
 * Retrofit declaration of a GET to person under the bare base URL, sending sync, kind, UserName
 * and Password as query parameters and returning a Personlist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Apiperson {
    static Globals globals = null;
    public static final String Base_Url=AppInformation.BaseUrl;
    @GET("person")
    Call<Personlist> getperson(@Query("sync")String sync,@Query("kind")String kind,@Query("UserName")String UserName,@Query("Password")String Password);
}
