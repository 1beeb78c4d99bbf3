/*
 * Posts to CreditCard/DCharge with the same parameters as the Charge call: card id and amount as
 * query values. The reply converts into a DChargecreditcardlist, so callers choose between the two
 * endpoints only by choosing the interface.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiDChargeCreditCard {

    String Base_Url= AppInformation.BaseUrl+"CreditCard/";
    Globals globals=null;

    @POST("DCharge")
    Call<DChargecreditcardlist> setDCharge(@Query("Sync") String Sync,
                                           @Query("kind") String kind,
                                           @Query("CreditCard_ID") String CreditCard_ID,
                                           @Query("Amount") String Amount );
}
