/*
 * Shows a post handed over through DataHolder rather than through the intent. It reads the Post
 * stored under "post" and puts its title, and its content parsed from HTML, into two text views.
 */
package com.welvirix.siriliya.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.welvirix.siriliya.R;
import com.welvirix.siriliya.bean.Post;
import com.welvirix.siriliya.common.DataHolder;

/**
 * Shows the title and HTML content of the post that DataHolder holds under "post".
 */
public class ViewContentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_content);

        // Whoever starts this activity must store the Post under this key first.
        Post post = (Post) DataHolder.getInstance().getData("post");
        ((TextView) findViewById(R.id.titleTextView)).setText(post.getTitle());
        ((TextView) findViewById(R.id.contentTextView)).setText(Html.fromHtml(post.getContent()));
    }
}
