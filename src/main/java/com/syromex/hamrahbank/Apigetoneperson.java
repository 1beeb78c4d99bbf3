/*
 * Retrofit declaration of a GET to Person/GetOne; the tblPerson_Mobile argument is sent under the
 * query key tblPerson_ID, alongside sync and kind.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Apigetoneperson {
    static Globals globals = null;
    public static final String Base_Url=AppInformation.BaseUrl+"Person/";
    @GET("GetOne")
    Call<Personlist> getperson(@Query("sync")String sync, @Query("kind")String kind,@Query("tblPerson_ID")String tblPerson_Mobile);
}
