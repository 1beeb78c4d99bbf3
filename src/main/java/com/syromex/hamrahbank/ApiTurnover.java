/*
 * Sends an AccountID and a count to Voucher/GetByCount. The reply converts into a Turnoverlist,
 * the same type the date-range Voucher call returns.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiTurnover {

    String Base_Url= AppInformation.BaseUrl+"Voucher/";
    Globals globals=null;
    @GET("GetByCount")
    Call<Turnoverlist> getTurnover (@Query("Sync") String Sync, @Query("kind") String kind,
                                    @Query("AccountID") String AccountID,
                                    @Query("count") String count);
}
