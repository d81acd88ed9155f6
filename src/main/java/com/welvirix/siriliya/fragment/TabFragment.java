/*
 * Shows one tab's posts. After the view is created, it reads a category from its arguments and
 * requests either the recent posts or that category's posts through the API client. The results
 * fill a single-column RecyclerView with Facebook native ads mixed in. A progress view covers the
 * request, and non-200 responses and failures are reported with a toast. A Facebook share dialog's
 * callback manager receives forwarded activity results, so onViewCreated must run before any
 * result arrives.
 */
package com.welvirix.siriliya.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.innovazense.fbadsadapter.FBNativeAdAdapter;
import com.welvirix.siriliya.R;
import com.welvirix.siriliya.adapter.PostListAdapter;
import com.welvirix.siriliya.bean.Post;
import com.welvirix.siriliya.bean.Result;
import com.welvirix.siriliya.common.StringUtils;
import com.welvirix.siriliya.webservice.APIClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TabFragment extends Fragment {

    /**
     * Replaced on each successful response; the post adapter is given this same list.
     */
    private List<Post> postMainList;

    private ShareDialog shareDialog;
    /**
     * The share dialog reports its outcomes through this manager, which onActivityResult feeds.
     */
    private CallbackManager callbackManager;

    private LinearLayout progressViewLayout;
    private RecyclerView postImageList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        // All three outcomes are ignored.
        shareDialog.registerCallback(
                callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                    }
                });

        progressViewLayout = view.findViewById(R.id.progressViewLayout);
        postImageList = view.findViewById(R.id.postImageList);

        // grid view configuration
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        postImageList.setLayoutManager(mLayoutManager);
        postImageList.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, this list does not pass its scrolling to a scrolling parent.
        postImageList.setNestedScrollingEnabled(false);

        loadData();
    }

    /**
     * The arguments must carry CATEGORY: null or empty selects the recent-posts endpoint, and any
     * other value is passed to getPosts.
     */
    private void loadData() {
        Bundle bundle = getArguments();
        String category = bundle.getString("CATEGORY");

        Call<Result> call;
        if (StringUtils.isNullOrEmpty(category)) {
            call = APIClient.createService("").getRecentPosts();
        } else {
            call = APIClient.createService("").getPosts(category);
        }

        progressViewLayout.setVisibility(View.VISIBLE);
        // enqueue runs the request asynchronously, and on Android Retrofit delivers the callbacks
        // on the main thread, which is why they touch views directly.
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // Unless the fragment has left its activity (its next view loads again), the
                // progress view is hidden on every response and on failure, whatever the outcome.
                if (!isAdded()) {
                    return;
                }
                progressViewLayout.setVisibility(View.GONE);
                int statusCode = response.code();

                // Only 200 counts as success; any other 2xx code falls through to the generic
                // error toast.
                if (statusCode == 200) {
                    postMainList = response.body().getPosts();
                    // An ad is inserted after every 15 posts.
                    FBNativeAdAdapter adapter = FBNativeAdAdapter.Builder.with(getString(R.string.fb_native_ad_id), new PostListAdapter(getActivity(), postMainList, -1)).adItemInterval(15).build();
                    postImageList.setAdapter(adapter);
                } else if (statusCode == 404) {
                    Toast.makeText(getActivity().getApplicationContext(), "Posts not found!", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.err500), Toast.LENGTH_LONG).show();
                } else if (statusCode == 401) {
                    Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.err401), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.err_other), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                progressViewLayout.setVisibility(View.GONE);
                // The throwable's own message is shown as it is.
                Toast.makeText(getActivity().getApplicationContext(),
                        t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding lets a share dialog result reach the registered callback; callbackManager is
        // null until onViewCreated has run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
