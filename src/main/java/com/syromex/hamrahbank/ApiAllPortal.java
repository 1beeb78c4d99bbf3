/*
 * Fetches the loan-port listing with a GET to Fund/LoanPort, sending only Sync and kind, and
 * converts the reply into an AllPortallist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiAllPortal {

    String Base_Url = AppInformation.BaseUrl + "Fund/";
    Globals globals = null;
    @GET("LoanPort")
    Call<AllPortallist> getAllPortal(@Query("Sync") String Sync, @Query("kind") String kind);

}
