/*
 * Looks up one account at Account/GetOne by tblAccount_ID instead of by code. It yields the same
 * OneAccountlist reply type as the by-code lookup.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiGetOneAccount_ID {
    String Base_Url=AppInformation.BaseUrl+"Account/";
    Globals globals=null;
    @GET("GetOne")
    Call<OneAccountlist> getOneAccount (@Query("Sync") String Sync, @Query("kind") String kind,
                                        @Query("tblAccount_ID") String tblAccount_ID);
}
