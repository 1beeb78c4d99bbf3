/*
 * Retrofit declaration of a GET to person/SendSmsCode that sends Sync, kind, UserName and Password
 * as query parameters and returns a Sendsmslist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Apisendsms {
    static Globals globals = null;
    public static final String Base_Url=AppInformation.BaseUrl+"person/";
    @GET("SendSmsCode")
    Call<Sendsmslist> getsms(@Query("Sync")String sync, @Query("kind")String kind, @Query("UserName")String UserName, @Query("Password")String Password);
}
