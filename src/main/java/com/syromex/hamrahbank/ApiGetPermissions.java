/*
 * Fetches one person's permissions from Person/GetPermission, passing Person_ID as a query
 * parameter, and converts the reply into a Permissionslist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiGetPermissions {
    String Base_Url = AppInformation.BaseUrl + "Person/";
    Globals globals = null;

    @GET("GetPermission")
    Call<Permissionslist> getpermissions(@Query("Sync") String Sync, @Query("kind") String kind,
                                         @Query("Person_ID") String Person_ID);
}
