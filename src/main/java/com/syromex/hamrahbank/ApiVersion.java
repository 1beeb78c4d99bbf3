/*
 * Retrofit declaration of a GET to mk/version that returns the response body as a String.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiVersion {
    static Globals globals = null;
    public static final String Base_Url=AppInformation.BaseUrl+"mk/";
    @GET("version")
    Call<String> getVersion1();
}
