/*
 * Retrofit declaration of a GET to Cheque/GetByNumber that looks up by AccountID and Number, with
 * Sync and kind, and returns a Chequelist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Apichequestatus {
    static Globals globals = null;
    public static final String Base_Url=AppInformation.BaseUrl+"Cheque/";
    @GET("GetByNumber")
    Call<Chequelist> getchequeStatus(@Query("Sync")String Sync,@Query("kind")String kind,@Query("AccountID")String AccountID,@Query("Number")String Number);
}
