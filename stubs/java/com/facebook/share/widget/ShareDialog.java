/*
 * Stand-in for the Facebook SDK's ShareDialog: it can be created and registered on, and never
 * shows a dialog.
 */
package com.facebook.share.widget;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

public class ShareDialog {

    public ShareDialog(Fragment fragment) {
    }

    /**
     * Ignores both arguments here, while the SDK's version registers the callback for share
     * results.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
    }
}
