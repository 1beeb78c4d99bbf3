/*
 * Posts a card number as the CardNumber query parameter to OpenBanking/IBANCard and converts the
 * reply into an IBANCardist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiIBANCard {


    String Base_Url = AppInformation.BaseUrl+"OpenBanking/";
    Globals globals=null;

    @POST("IBANCard")
    Call<IBANCardist> getIBANCard(@Query("Sync") String Sync, @Query("kind") String kind, @Query("CardNumber") String CardNumber);
}
