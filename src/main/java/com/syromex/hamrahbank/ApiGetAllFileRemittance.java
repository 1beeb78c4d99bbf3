/*
 * Sends a single ID query parameter to TransferRequest/GetFiles with a GET and converts the reply
 * into a GetAllFileRemittanceList.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiGetAllFileRemittance {
    String Base_Url=AppInformation.BaseUrl+"TransferRequest/";
    Globals globals=null;
    @GET("GetFiles")
    Call<GetAllFileRemittanceList> getallfile(@Query("Sync") String Sync, @Query("kind") String kind, @Query("ID") String ID);

}
