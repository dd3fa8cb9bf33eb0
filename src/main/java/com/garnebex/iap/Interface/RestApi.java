/*
 * Retrofit endpoints resolved against the base URL; both post a prebuilt request body and return
 * an unexecuted call.
 */
package com.garnebex.iap.Interface;

import com.garnebex.iap.Model.ColorResponse;
import com.garnebex.iap.Model.LoginResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RestApi {
    @POST("login")
    Call<LoginResponse> login(@Body RequestBody params);

    @POST("calculo")
    Call<ColorResponse> color(@Body RequestBody params);
}
