/*
 * Builds a Retrofit service whose base URL is BASE_URL plus the given path, with Gson turning JSON
 * bodies into beans.
 */
package com.welvirix.siriliya.webservice;

import com.welvirix.siriliya.common.URLStrings;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    /**
     * Appends path to URLStrings.BASE_URL as it is now.
     */
    public static APIService createService(String path) {
        // Retrofit throws unless this combined URL ends in "/". BASE_URL is read at every call, so
        // a change made at runtime takes effect on the next service.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URLStrings.BASE_URL + path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(APIService.class);
    }
}
