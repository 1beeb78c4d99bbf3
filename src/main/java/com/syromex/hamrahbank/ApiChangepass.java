/*
 * Posts a password change to Person/ChangePassword. The person id and the new password travel as
 * URL query parameters rather than in a request body, and the reply converts into a Changepass.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiChangepass {

    String Base_Url=AppInformation.BaseUrl+"Person/";
    Globals globals=null;
    @POST("ChangePassword")
    Call<Changepass> getnewpass(@Query("Sync") String Sync, @Query("kind") String kind,
                                @Query("tblPerson_ID") String tblPerson_ID,
                                @Query("NewPass") String NewPass);

}
