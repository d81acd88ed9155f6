/*
 * Binds a list of posts to RecyclerView rows, each showing the post's title and the image from its
 * first attachment, loaded through Picasso. A row is inflated once per view holder and then
 * rebound as it scrolls, so binding must reset the image state left over from the previous post.
 * Tapping a row's image stores that post in the shared DataHolder under the key "post" and then
 * starts ViewContentActivity, so the post is passed through DataHolder and not through the
 * intent's extras.
 */
package com.welvirix.siriliya.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.welvirix.siriliya.R;
import com.welvirix.siriliya.activity.ViewContentActivity;
import com.welvirix.siriliya.bean.Post;
import com.welvirix.siriliya.common.DataHolder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class PostListAdapter extends RecyclerView.Adapter<PostListAdapter.MyViewHolder> {

    /**
     * An Activity, because the row click handlers call startActivity on it.
     */
    private Activity context;
    private List<Post> postList;
    private int tabNo;

    public PostListAdapter(Activity context, List<Post> postList, int tabNo) {
        this.context = context;
        this.postList = postList;
        this.tabNo = tabNo;
    }

    /**
     * Looks up the two child views once per inflated row, so binding a reused row needs no further
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView;
        private ImageView postImageView;

        public MyViewHolder(View itemView) {
            super(itemView);

            titleTextView = itemView.findViewById(R.id.titleTextView);
            postImageView = itemView.findViewById(R.id.postImageView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_post, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Post post = postList.get(position);
        holder.titleTextView.setText(post.getTitle());
        // Clears the image that a recycled holder still shows or loads.
        Picasso.with(context).cancelRequest(holder.postImageView);
        holder.postImageView.setImageDrawable(null);

        // A post without attachments keeps the cleared, empty image.
        if (!post.getAttachments().isEmpty()) {
            try {
                // Building a URL first rejects a malformed address before Picasso sees it; any
                // failure is only logged, and the row is left without an image.
                URL url = new URL(post.getAttachments().get(0).getUrl());
                Picasso.with(context).load(url.toString()).into(holder.postImageView);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        holder.postImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DataHolder keeps only a weak reference, so the post stays readable only while
                // something else, such as postList, still holds it.
                DataHolder.getInstance().putData("post", postList.get(position));
                Intent intent = new Intent(context, ViewContentActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of throwing.
        return postList != null ? postList.size() : 0;
    }
}
