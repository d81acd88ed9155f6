/*
 * Endpoint URLs, each built by appending a path to BASE_URL when the class initializes.
 */
package com.welvirix.siriliya.common;

public class URLStrings {

    /**
     * The other fields copy this value when the class loads, so reassigning BASE_URL later leaves
     * them unchanged.
     */
    public static String BASE_URL = "http://news.example/";
    public static String URL_CAT_UNUSUM = BASE_URL + "feed/";
    public static String URL_CAT_DESHEEYA = BASE_URL + "category/local/feed/";
    public static String URL_CAT_VIDESHEEYA = BASE_URL + "category/foreign/feed/";
    public static String URL_CAT_GOSSIP = BASE_URL + "category/gossip/feed/";
    public static String URL_CAT_KREEDA = BASE_URL + "category/sports/feed/";

    public static String URL_LIKE_ACT = BASE_URL + "custom/act_like.php?pid=";
}
