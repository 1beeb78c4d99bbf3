/*
 * Issues one GET whose relative path resolves against Base_Url to
 * TransferRequest/GetTransferRequestBank, and converts the reply into a TransferRequestBanklist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiAllTransferRequestBank {

    String Base_Url = AppInformation.BaseUrl+"TransferRequest/";
    Globals globals=null;
    @GET("GetTransferRequestBank")
    Call<TransferRequestBanklist> getTransferRequestBanklist(@Query("Sync") String Sync, @Query("kind") String kind);
}
