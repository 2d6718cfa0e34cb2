/*
 * Lazily builds one Retrofit instance against the fixed base URL and hands that same instance to
 * every later caller.
 */
package com.lorvelor.rhymesvideoeng.adapter.network;

import retrofit2.Retrofit;

public class APIClient {

    // The app server; no request is made yet.
    private static final String BASE_URL = "http://localhost/";

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(BASE_URL).build();
        }
        return retrofit;
    }
}
