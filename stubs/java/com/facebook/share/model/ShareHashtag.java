/*
 * Stand-in for the Facebook SDK's ShareHashtag.
 */
package com.facebook.share.model;

public class ShareHashtag {

    private String hashtag;

    public String getHashtag() {
        return hashtag;
    }

    public static class Builder {
        private final ShareHashtag shareHashtag = new ShareHashtag();

        public Builder setHashtag(String hashtag) {
            shareHashtag.hashtag = hashtag;
            return this;
        }

        public ShareHashtag build() {
            // Returns the same object on every call, unlike the SDK, which builds a new one.
            return shareHashtag;
        }
    }
}
