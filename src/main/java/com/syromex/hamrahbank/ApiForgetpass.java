/*
 * Posts to Person/ForgotPassword, identifying the user only by the NationalCode query parameter,
 * and converts the reply into a Forgetpass.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiForgetpass {

    String Base_Url = AppInformation.BaseUrl+"Person/";
    Globals globals = null;
    @POST("ForgotPassword")
    Call<Forgetpass> getnewpass(@Query("Sync") String Sync, @Query("kind") String kind, @Query("NationalCode") String NationalCode);

}
