/*
 * Posts an IBAN as a query parameter to OpenBanking/InquiryIBAN and converts the reply into an
 * InquiryIBANlist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInquiryIBAN {
    String Base_Url=AppInformation.BaseUrl+"OpenBanking/";
    Globals globals=null;
    @POST("InquiryIBAN")
    Call<InquiryIBANlist> getInquiryIBAN(@Query("Sync") String Sync, @Query("kind") String kind, @Query("IBAN") String IBAN);
}
