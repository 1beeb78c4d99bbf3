/*
 * Retrofit declaration of a GET to Account under the bare base URL, sending Sync, kind and
 * tblPerson_ID as query parameters.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Apiaccountlist {
    static Globals globals = null;
    public static final String Base_Url=AppInformation.BaseUrl;
    @GET("Account")
    Call<Accountlist> getAllAccount(@Query("Sync")String Sync,@Query("kind")String kind,@Query("tblPerson_ID")String tblPerson_ID);
}
