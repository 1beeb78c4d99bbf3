/*
 * Submits a GetTransferRequest as the request body. With the bare root as base, the path resolves
 * to TransferRequest, and the reply converts into an InsertTransferRequestlist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInsertTransferRequest {
    String Base_Url = AppInformation.BaseUrl;
    Globals globals=null;
    @POST("TransferRequest")
    Call<InsertTransferRequestlist> getRemittance(@Query("Sync") String Sync, @Query("kind") String kind, @Body GetTransferRequest getTransferRequest);
}
