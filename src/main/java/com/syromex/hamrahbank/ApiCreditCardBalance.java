/*
 * Fetches a person's card balances with a GET. Base_Url here is the bare root, unlike the
 * CreditCard/ interfaces, so the relative path is just CreditCard.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiCreditCardBalance {

    String Base_Url= AppInformation.BaseUrl;
    Globals globals=null;

    @GET("CreditCard")
    Call<Creditcardbalancelist> getAllcreditcardbalance(@Query("Sync") String Sync, @Query("kind") String kind, @Query("Person_ID") String Person_ID);

}
