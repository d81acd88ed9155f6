/*
 * Tests the Common helpers under Robolectric, which supplies a real Context. They cover Facebook
 * share content built from a Post, share intents matched against apps registered in the fake
 * package manager, GMT-to-local time conversion, network checks and the disabled look of image
 * buttons.
 */
package com.welvirix.siriliya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.widget.ImageButton;

import com.facebook.share.model.ShareLinkContent;
import com.google.gson.Gson;
import com.welvirix.siriliya.bean.Post;
import com.welvirix.siriliya.common.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.ParseException;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a Post with only a link and the given attachment objects, so "" gives an empty
     * attachments list.
     */
    private static Post post(String attachments) {
        return new Gson().fromJson("{\"link\":\"http://news.example/p/\",\"attachments\":[" + attachments + "]}",
                Post.class);
    }

    /**
     * Registers an activity in Robolectric's package manager as handling ACTION_SEND for this MIME
     * type, so share-target queries for that type find it.
     */
    private void install(String packageName, String activityName, String type) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = activityName;
        shadowOf(context.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType(type), info);
    }

    @Test
    public void fbShareContentHasLinkHashtagAndImage() {
        // The first attachment's URL becomes the image, and the second, relative one is not used.
        ShareLinkContent content = (ShareLinkContent) Common.getFbShareContent(
                post("{\"url\":\"http://news.example/a.jpg\"},{\"url\":\"b.jpg\"}"));
        assertEquals("http://news.example/p/", content.getContentUrl().toString());
        assertEquals("#siriliyapp", content.getShareHashtag().getHashtag());
        assertEquals("http://news.example/a.jpg", content.getImageUrl().toString());

        // With no attachments, a fixed banner URL is used for the image.
        content = (ShareLinkContent) Common.getFbShareContent(post(""));
        assertEquals("http://app.example/wp-content/uploads/2018/03/banner-1.jpg", content.getImageUrl().toString());
    }

    @Test
    public void shareIntentsPickTheInstalledApp() {
        Intent text = Common.sharePost("Read this");
        assertEquals("text/plain", text.getType());
        assertEquals("Read this", text.getStringExtra(Intent.EXTRA_TEXT));

        // Before any app is registered, nothing handles the Twitter share, so the intent names no
        // package.
        assertNull(Common.shareTwiterPosts(context, post("")).getPackage());

        // The assertions below depend on these MIME types matching the ones each helper queries.
        install("com.twitter.android", "com.twitter.composer.ComposerActivity", "image/jpeg");
        install("com.whatsapp", "com.whatsapp.ContactPicker", "text/plain");
        assertEquals("com.twitter.android", Common.shareTwiterPosts(context, post("")).getPackage());
        Intent whatsapp = Common.getShareIntent(context, "whatsapp", "Title");
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("Title", whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        // No app named viber is registered, so getShareIntent gives null rather than an intent.
        assertNull(Common.getShareIntent(context, "viber", "Title"));
    }

    @Test
    public void convertGMTToLocalShiftsByTheZoneOffset() throws ParseException {
        // The default zone is JVM-wide state, so it is saved here and restored in finally for the
        // other tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        try {
            // At GMT+05:30, 10:00 GMT plus 5 h 30 min gives 15:30.
            assertEquals("15:30", Common.convertGMTToLocal("10:00", "HH:mm"));
            // A null time gives null, while unparseable text throws ParseException.
            assertNull(Common.convertGMTToLocal(null, "HH:mm"));
            assertThrows(ParseException.class, () -> Common.convertGMTToLocal("ten", "HH:mm"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void networkState() {
        // Robolectric starts with an active, connected network, so the check passes until the
        // network is removed.
        assertTrue(Common.checkNetwork(context));
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(Common.checkNetwork(context));
        // dataEnabled also gives false with no active network, even when called with true.
        assertFalse(Common.dataEnabled(context, true));
    }

    @Test
    public void disabledButtonShowsItsIconGray() {
        ImageButton button = new ImageButton(context);
        // Disabling sets a gray SRC_IN filter on the drawable, and enabling again removes it.
        Common.setImageButtonEnabled(context, false, button, android.R.drawable.ic_menu_share);
        assertFalse(button.isEnabled());
        assertEquals(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN), button.getDrawable().getColorFilter());

        Common.setImageButtonEnabled(context, true, button, android.R.drawable.ic_menu_share);
        assertTrue(button.isEnabled());
        assertNull(button.getDrawable().getColorFilter());
    }
}
