/*
 * Queries TransferRequest/GetTransferRequestTime. The first query parameter is sent under the
 * lowercase name sync, because Retrofit uses the annotation text as written.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiGetTransferRequestTime {

    String Base_Url= AppInformation.BaseUrl+"TransferRequest/";
    Globals globals=null;
    @GET("GetTransferRequestTime")
    Call<TransferRequestTimelist> getTransferRequestTime(@Query("sync") String Sync, @Query("kind") String kind);
}
