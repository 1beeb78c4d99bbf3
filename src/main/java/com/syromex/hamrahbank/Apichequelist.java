/*
 * Retrofit declaration of a GET to Cheque/GetByDate that sends Sync, kind, AccountID, Type and a
 * FromDate to ToDate range as query parameters, returning a Chequelist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Apichequelist {
    static Globals globals = null;
    public static final String Base_Url=AppInformation.BaseUrl+"Cheque/";
    @GET("GetByDate")
    Call<Chequelist> getchequelist(@Query("Sync")String Sync,@Query("kind")String kind,@Query("AccountID")String AccountID,@Query("FromDate")String FromDate,@Query("ToDate")String ToDate,@Query("Type")String Type);
}
