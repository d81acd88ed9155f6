/*
 * Declares two GET calls whose relative paths resolve against the base URL. getPosts sends the
 * category as the "slug" query parameter.
 */
package com.welvirix.siriliya.webservice;

import com.welvirix.siriliya.bean.Result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The news site's web API.
 */
public interface APIService {

    @GET("api/get_recent_posts/")
    Call<Result> getRecentPosts();

    @GET("api/get_category_posts/")
    Call<Result> getPosts(@Query("slug") String category);
}
