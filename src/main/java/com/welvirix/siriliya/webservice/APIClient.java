package com.welvirix.siriliya.webservice;

import com.welvirix.siriliya.common.URLStrings;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    /**
     * Reads URLStrings.BASE_URL now, so a later assignment to it points new services elsewhere;
     * path is appended to it.
     */
    public static APIService createService(String path) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URLStrings.BASE_URL + path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(APIService.class);
    }
}
