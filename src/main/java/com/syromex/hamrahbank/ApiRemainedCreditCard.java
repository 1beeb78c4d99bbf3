/*
 * Queries CreditCard/Remaind, keyed by card number rather than card id, and converts the reply
 * into a Remainedcreditcardlist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiRemainedCreditCard {
    String Base_Url= AppInformation.BaseUrl+"CreditCard/";
    Globals globals=null;
    @GET("Remaind")
    Call<Remainedcreditcardlist> getremainedcreditcard(@Query("Sync") String Sync, @Query("kind") String kind, @Query("CardNumber") String CardNumber);

}
