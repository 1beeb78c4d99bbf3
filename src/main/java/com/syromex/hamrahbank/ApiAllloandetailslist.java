/*
 * Asks loan/GetByPersonID for one person's loans. The Java parameter person_id is sent under the
 * query name PersonID.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiAllloandetailslist {

    String Base_Url= AppInformation.BaseUrl+"loan/";
    Globals globals=null;
    @GET("GetByPersonID")
    Call<Loandetailslist> getloandetails(@Query("Sync") String Sync, @Query("kind") String kind, @Query("PersonID") String person_id);
}
