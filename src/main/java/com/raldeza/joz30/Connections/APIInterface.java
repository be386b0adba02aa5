/*
 * Retrofit endpoints that each take a complete URL at call time through @Url. getAdInfo also sends
 * the given headers and appends the package name as a query parameter.
 */
package com.raldeza.joz30.Connections;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface APIInterface {

    @GET
    Call<ResponseBody> checkValidation(@Url String checkURL);

    @GET
    Call<ResponseBody> getAdInfo(@Url String adUrl , @HeaderMap Map<String, String> headers , @Query("package") String package_name);
}
