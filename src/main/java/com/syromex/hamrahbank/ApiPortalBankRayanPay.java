/*
 * Posts an account id and an amount as query parameters to OpenBanking/ToRayanPay. The reply
 * converts into a PortalBanklist, the same type the ToZarin call returns.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiPortalBankRayanPay {


    String Base_Url= AppInformation.BaseUrl+"OpenBanking/";
    Globals globals=null;

    @POST("ToRayanPay")
    Call<PortalBanklist> getPortalBank(@Query("Sync") String Sync, @Query("kind") String kind,
                                       @Query("Account_ID") String Account_ID,
                                       @Query("Amount") String Amount);
}
