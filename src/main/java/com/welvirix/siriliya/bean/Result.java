/*
 * Wraps the posts list of an API answer, which is null when the key is absent.
 */
package com.welvirix.siriliya.bean;

import java.util.List;

/**
 * The body of a post list answer: {"posts":[...]}.
 */
public class Result {

    private List<Post> posts;

    public List<Post> getPosts() {
        return posts;
    }
}
