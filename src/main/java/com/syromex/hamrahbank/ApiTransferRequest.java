/*
 * Lists a person's transfer requests between two dates at the bare-root path TransferRequest. The
 * dates are plain Strings whose format nothing here checks, and the first parameter goes out as
 * lowercase sync.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiTransferRequest {
    String Base_Url = AppInformation.BaseUrl;
    Globals globals=null;
    @GET("TransferRequest")
    Call<TransferRequestlist> getTransferRequest(@Query("sync") String Sync, @Query("kind") String kind
                                                 , @Query("Person_ID") String Person_ID
                                                 , @Query("FromDate") String FromDate
                                                 , @Query("ToDate") String ToDate );
}
