/*
 * Gson fills these fields from a post's JSON by field name, and the getters only read them. A key
 * missing from the JSON leaves its field null, while an empty attachments array gives an empty
 * list.
 */
package com.welvirix.siriliya.bean;

import java.util.List;

/**
 * One post of the web API's JSON, filled by Gson.
 */
public class Post {

    private String title;
    private String content;
    private String link;
    private List<Attachment> attachments;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }
}
