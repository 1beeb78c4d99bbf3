/*
 * Retrofit declaration of a GET to CreditCard/Gettransaction that lists a CardNumber's
 * transactions between FromDate and ToDate, with Sync and kind, as a Transactionlist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApitransactionCreditCard {
    static Globals globals = null;
    public static final String Base_Url=AppInformation.BaseUrl+"CreditCard/";
    @GET("Gettransaction")
    Call<Transactionlist> getTransactionlist(@Query("Sync")String Sync, @Query("kind")String kind,@Query("CardNumber")String CardNumber
            ,@Query("FromDate")String FromDate,@Query("ToDate")String ToDate);
}
