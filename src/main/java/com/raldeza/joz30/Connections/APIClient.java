package com.raldeza.joz30.Connections;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class APIClient {

    private static Retrofit retrofit;

    /**
     * Every call passes its full URL, so the base URL is only Retrofit's required default.
     * Callbacks run on the main thread, since they touch views.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://203.0.113.10/")
                    .client(new OkHttpClient())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
