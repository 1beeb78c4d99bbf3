/*
 * Sends an AccountID with FromDate and ToDate to the bare-root Voucher path. Nothing here checks
 * the date format, and the reply converts into the same Turnoverlist as the by-count call.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiTurnoverlist {

    String Base_Url= AppInformation.BaseUrl;
    Globals globals=null;
    @GET("Voucher")
    Call<Turnoverlist> getTurnoverlist(@Query("Sync") String Sync, @Query("kind") String kind,
                                       @Query("AccountID") String AccountID,
                                       @Query("FromDate") String FromDate,
                                       @Query("ToDate") String ToDate);
}
