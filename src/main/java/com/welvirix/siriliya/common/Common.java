/*
 * Static helpers used across the app: building plain and app-targeted share intents, shifting a
 * date string by the device's time-zone offset, checking connectivity, graying out disabled image
 * buttons and building Facebook link-share content. None of the methods keep state between calls.
 * setImageButtonEnabled relies on convertDrawableToGrayScale. The public selectedPost field is a
 * global slot for a post that this class neither sets nor reads.
 */
package com.welvirix.siriliya.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.ImageButton;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.welvirix.siriliya.bean.Post;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class Common {

    public static final String APP_MAIN_COLOR = "#50aee2";
    public static Post selectedPost;

    /**
     * Returns true only if every reflective lookup and the invocation succeed. Any exception, for
     * example when the field or method does not exist on the running platform, yields false
     * instead of propagating.
     */
    public static boolean dataEnabled(Context context, boolean enabled) {
        try {
            ConnectivityManager dataManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Reach the hidden connectivity service behind the manager and toggle mobile data on it
            Field serviceField = Class.forName(dataManager.getClass().getName()).getDeclaredField("mService");
            serviceField.setAccessible(true);
            Object connectivityService = serviceField.get(dataManager);
            Method dataMtd = Class.forName(connectivityService.getClass().getName())
                    .getDeclaredMethod("setMobileDataEnabled", boolean.class);
            dataMtd.setAccessible(true);
            dataMtd.invoke(connectivityService, enabled);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * No target package is set, so the system may resolve any app that accepts text/plain.
     */
    public static Intent sharePost(String subject) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, subject);

        return sharingIntent;
    }

    /**
     * Pins an image/jpeg send intent to the first resolved activity whose class name contains
     * "twitter" or "twidroid". If none matches, the intent stays unbound. Only the post's link is
     * attached, as text.
     */
    public static Intent shareTwiterPosts(Context context, Post post) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharingIntent.setType("image/jpeg");

        sharingIntent.putExtra(Intent.EXTRA_TEXT, post.getLink());

        List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(sharingIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (final ResolveInfo info : resInfos) {
            // The match is case-sensitive and checks only the activity class name, unlike
            // getShareIntent, which lowercases both the package and class names.
            if (info.activityInfo.name.contains("twitter") || info.activityInfo.name.contains("twidroid")) {
                sharingIntent.setPackage(info.activityInfo.packageName);
                break;
            }
        }

        return sharingIntent;
    }

    /**
     * Returns a text share intent bound to the first activity whose lowercased package or class
     * name contains type, or null when none does, so callers must handle null. type should be
     * lowercase, e.g. "mail" matches a package containing "mail".
     */
    public static Intent getShareIntent(Context context, String type, String title) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        List<ResolveInfo> targets = context.getPackageManager().queryIntentActivities(share, 0);
        System.out.println("resinfo: " + targets);
        if (!targets.isEmpty()) {
            for (ResolveInfo info : targets) {
                if (info.activityInfo.packageName.toLowerCase().contains(type) ||
                        info.activityInfo.name.toLowerCase().contains(type)) {
                    share.putExtra(Intent.EXTRA_TEXT, title);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.setPackage(info.activityInfo.packageName);
                    return share;
                }
            }
        }
        return null;
    }

    /**
     * Parses with pattern, adds the device zone's UTC offset in milliseconds and formats with the
     * same pattern. For example, "10:00" with HH:mm at UTC+5:30 gives "15:30". The offset used is
     * the current one, not the one at the parsed date. Null or empty input returns null, and
     * unparseable text throws ParseException.
     */
    public static String convertGMTToLocal(String gmtDate, String pattern) throws ParseException {
        if (!(gmtDate == null || "".equals(gmtDate))) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date date = sdf.parse(gmtDate);
            return sdf.format(new Date(date.getTime() + TimeZone.getDefault().getOffset(System.currentTimeMillis())));
        }

        return null;
    }

    public static boolean checkNetwork(Context context) {
        ConnectivityManager cn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nf = cn.getActiveNetworkInfo();
        // A missing active network gives false, as does one that is not connected.
        return nf != null && nf.isConnected();
    }

    public static void setImageButtonEnabled(Context ctxt, boolean enabled, ImageButton item, int iconResId) {
        item.setEnabled(enabled);
        Drawable originalIcon = ctxt.getResources().getDrawable(iconResId);
        // A disabled button gets a gray-filtered icon; an enabled one gets the resource's icon
        // unchanged.
        Drawable icon = enabled ? originalIcon : convertDrawableToGrayScale(originalIcon);
        item.setImageDrawable(icon);
    }

    public static Drawable convertDrawableToGrayScale(Drawable drawable) {
        if (drawable == null)
            return null;
        // mutate() gives this drawable its own state, so the gray filter does not spread to other
        // drawables loaded from the same resource.
        Drawable res = drawable.mutate();
        // SRC_IN keeps the icon's alpha shape and paints every visible pixel gray.
        res.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        return res;
    }

    /**
     * The preview image is the first attachment's URL, or a fixed banner when the post has none.
     * The post's link is the shared content and carries a fixed hashtag.
     */
    public static ShareContent getFbShareContent(Post post) {
        String pictureSrc;
        if (!post.getAttachments().isEmpty()) {
            pictureSrc = post.getAttachments().get(0).getUrl();
        } else {
            pictureSrc = "http://app.example/wp-content/uploads/2018/03/banner-1.jpg";
        }

        ShareHashtag shareHashtag = new ShareHashtag.Builder()
                .setHashtag("#siriliyapp")
                .build();
        return new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(post.getLink()))
                .setShareHashtag(shareHashtag)
                .setImageUrl(Uri.parse(pictureSrc))
                .build();
    }
}
