/*
 * Posts to OpenBanking/ToZarin with the same parameters and reply type as the ToRayanPay call.
 * Only the chosen interface decides which endpoint receives the account id and amount.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiPortalBankZarin {

    String Base_Url= AppInformation.BaseUrl+"OpenBanking/";
    Globals globals=null;

    @POST("ToZarin")
    Call<PortalBanklist> getPortalBank(@Query("Sync") String Sync, @Query("kind") String kind,
                                       @Query("Account_ID") String Account_ID,
                                       @Query("Amount") String Amount);
}
