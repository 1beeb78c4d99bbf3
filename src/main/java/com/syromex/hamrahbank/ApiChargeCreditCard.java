/*
 * Posts to CreditCard/Charge with the card id and amount as query parameters. Amount is a String,
 * so the caller must format the number, and the reply converts into a Chargecreditcardlist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiChargeCreditCard {

    String Base_Url= AppInformation.BaseUrl+"CreditCard/";
    Globals globals=null;

    @POST("Charge")
    Call<Chargecreditcardlist> setCharge(@Query("Sync") String Sync,
                                         @Query("kind") String kind,
                                         @Query("CreditCard_ID") String CreditCard_ID,
                                         @Query("Amount") String Amount );
}
