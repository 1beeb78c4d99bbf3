/*
 * Moves an amount between two accounts with a POST to Voucher/AddVoucher2. Every value is sent as
 * a query parameter, and the reply converts into an InternalTransferlist.
 */
package com.syromex.hamrahbank;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInternalTransfer {

    String Base_Url = AppInformation.BaseUrl+"Voucher/";
    Globals globals=null;

    /**
     * Each side of the transfer is sent both by id and by code. The destination code goes out
     * under the name Account_Code_TO, with an uppercase TO, exactly as annotated.
     */
    @POST("AddVoucher2")
    Call<InternalTransferlist> getInternalTransfer(@Query("Sync") String Sync,
                                                   @Query("kind") String kind,
                                                   @Query("Account_ID_From") String Account_ID_From,
                                                   @Query("Account_Code_From") String Account_Code_From,
                                                   @Query("Account_ID_To") String Account_ID_To,
                                                   @Query("Account_Code_TO") String Account_Code_TO,
                                                   @Query("Amount") String Amount,
                                                   @Query("PortName") String PortName);
}
