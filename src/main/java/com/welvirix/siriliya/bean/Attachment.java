/*
 * Holds one attachment's URL, which Gson reads from the post JSON.
 */
package com.welvirix.siriliya.bean;

/**
 * A file attached to a post, usually its image.
 */
public class Attachment {

    private String url;

    public String getUrl() {
        return url;
    }
}
