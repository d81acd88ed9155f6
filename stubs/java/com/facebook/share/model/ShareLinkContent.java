/*
 * Stand-in for the Facebook SDK's ShareLinkContent: it keeps what its builder was given.
 */
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent extends ShareContent {

    private final Builder builder;

    private ShareLinkContent(Builder builder) {
        // Keeps the builder itself, so setters called after build change this content. The SDK's
        // build copies the values instead.
        this.builder = builder;
    }

    public Uri getContentUrl() {
        return builder.contentUrl;
    }

    public ShareHashtag getShareHashtag() {
        return builder.shareHashtag;
    }

    public Uri getImageUrl() {
        return builder.imageUrl;
    }

    public static class Builder {
        private Uri contentUrl;
        private ShareHashtag shareHashtag;
        private Uri imageUrl;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            this.shareHashtag = shareHashtag;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
