/*
 * Serializes a GetOpenBankingWithdraw as the request body of a POST to OpenBanking/Transfer and
 * converts the reply into a Withdrawlist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiOpenBankingWithdraw {

    String Base_Url=AppInformation.BaseUrl+"OpenBanking/";
    Globals globals=null;
    @POST("Transfer")
    Call<Withdrawlist> getOpenBankingWithdraw(@Query("Sync") String Sync, @Query("kind") String kind, @Body GetOpenBankingWithdraw getOpenBankingWithdraw);
}
