/*
 * Tests the push-notification path under Robolectric. Pushes arrive as c2dm RECEIVE broadcasts
 * sent to the app's own package. The tests then read the title, body, image and new-notification
 * flag kept in SharedPref under Constants keys, open NotificationActivity, and check its copy,
 * share and back actions. A local HttpServer serves generated PNGs whose size is named in the
 * path, so a loaded image's size shows which URL was used. The last test calls the Firebase
 * messaging service directly and reads the notifications it posted.
 */
package com.quavitro.textbyvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.koin.core.context.DefaultContextExtKt.stopKoin;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.Lantavel.AmharicvoiceKeyboard.Firebase.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quavitro.textbyvoice.Notification.NotificationActivity;
import com.quavitro.textbyvoice.activities.MainActivity;
import com.quavitro.textbyvoice.activities.SplashScreenActivity;
import com.quavitro.textbyvoice.helper.Constants;
import com.quavitro.textbyvoice.helper.SharedPref;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final SharedPref pref = new SharedPref(context);
    /**
     * Set only by serveImages, so stop closes a server only in tests that started one.
     */
    private HttpServer server;

    @After
    public void stop() {
        stopKoin();
        if (server != null) server.stop(0);
    }

    @Test
    public void pushesAreStoredAndTheSplashOpensTheLastToCopyShareAndLeave() throws Exception {
        // Each of the two pushes replaces the stored title while the flag stays set. The screen
        // should therefore show only the later push, whose image is 5x4, not 3x2.
        String images = serveImages();
        push("First", "First body", images + "/3x2.png");
        assertEquals("First", pref.getString(Constants.notificationTitle, ""));
        push("Second", "Second body", images + "/5x4.png");
        assertEquals("Second", pref.getString(Constants.notificationTitle, ""));
        assertTrue(pref.getBoolean(Constants.notification, false));

        // With the flag set, the splash's Get started button leads to NotificationActivity.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        splash.findViewById(R.id.btnStarted).performClick();
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());

        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, opened).setup().get();
        // Opening the screen clears the flag. Reading with a default of true proves that false was
        // stored, not merely that the key is absent.
        assertFalse(pref.getBoolean(Constants.notification, true));
        assertEquals("Second", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        assertEquals("Second body", ((TextView) screen.findViewById(R.id.body)).getText().toString());
        ImageView image = screen.findViewById(R.id.imageNotification);
        // The image comes over real HTTP, so the loop sleeps 10 ms and idles the looper up to 300
        // times, about three seconds, until a drawable appears.
        for (int i = 0; i < 300 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The bitmap size names the served file, so 5x4 shows that the later push's URL was
        // loaded.
        assertEquals("5x4", shown.getWidth() + "x" + shown.getHeight());

        screen.findViewById(R.id.copyBtn).performClick();
        // Copy joins the title and body with a newline into the clipboard's primary clip and
        // confirms with a toast.
        assertEquals("Second\nSecond body", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.shareBtn).performClick();
        // The send intent is read from the EXTRA_INTENT of the started intent.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Second", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Second body", send.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing writes the shown image to JPEG_FILE_NAME.jpg in the external files directory and
        // passes it as a content URI under the app's provider authority. A decoded width of 5
        // shows the file holds the later image.
        File saved = new File(context.getExternalFilesDir(""), "JPEG_FILE_NAME.jpg");
        assertEquals("content://com.quavitro.textbyvoice.provider/external_files/" + saved.getName(),
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals(5, BitmapFactory.decodeFile(saved.getPath()).getWidth());

        // Back from this screen starts MainActivity.
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushWithoutBodyOnlyFlagsAndOneWithoutTitleOrImageSharesItsText() {
        // A push with an empty body only sets the flag; the title is not stored, so the empty
        // default comes back.
        push("Title only", "", "");
        assertTrue(pref.getBoolean(Constants.notification, false));
        assertEquals("", pref.getString(Constants.notificationTitle, ""));

        // Built without an intent, the screen hides the body view. Copy then reports that there is
        // no text and leaves the clipboard empty.
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.body).getVisibility());
        screen.findViewById(R.id.copyBtn).performClick();
        assertEquals("No Text To Copy", ShadowToast.getTextOfLatestToast());
        assertNull(clipboard().getPrimaryClip());

        // Neither a missing title nor a missing image is stored as the text "null", and the body
        // is shared before any image has loaded.
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName())
                .putExtra("body", "Body only"));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationActivity later = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals("", ((TextView) later.findViewById(R.id.name)).getText().toString());
        assertEquals("", pref.getString(Constants.notificationImage, ""));
        later.findViewById(R.id.shareBtn).performClick();
        Intent send = shadowOf(later).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Body only", send.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void messageServicePostsItsBodyOnChannel01OpeningHome() {
        // RemoteMessage is built from a raw bundle whose gcm.n keys give it a notification payload
        // with Hello as its body.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "Hello");
        service.onMessageReceived(new RemoteMessage(message));

        List<Notification> posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("channel-01", notification.getChannelId());
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent behind contentIntent shows that tapping the notification opens
        // MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // A message with only a data payload shows the body that it carries.
        Bundle data = new Bundle();
        data.putString("body", "Data only");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)); // a new notification id
        // The data-only message must be posted as a second notification whose text comes from its
        // body key.
        service.onMessageReceived(new RemoteMessage(data));
        posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(2, posted.size());
        assertTrue(posted.stream().anyMatch(n -> "Data only".equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())));
    }

    /**
     * Sends the broadcast form of a push, limited to the app's package so that only its receiver
     * gets it. It then idles the looper so the receiver's work is done before the caller reads
     * SharedPref.
     */
    private void push(String title, String body, String image) {
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName())
                .putExtra("title", title).putExtra("body", body).putExtra("image", image));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ClipboardManager clipboard() {
        return context.getSystemService(ClipboardManager.class);
    }

    /** Serves /WxH.png images; returns the base URL. */
    private String serveImages() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the base URL; a backlog
        // of 0 uses the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Removing slashes, dots and the letters a to w leaves only the size: /5x4.png becomes
            // 5x4, which splits into 5 and 4. The x survives because it lies past w.
            String[] size = exchange.getRequestURI().getPath().replaceAll("[/.a-w]", "").split("x");
            BufferedImage png = new BufferedImage(Integer.parseInt(size[0]), Integer.parseInt(size[1]), BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(png, "png", bytes);
            // The length is known before sending, so the response goes out with a fixed
            // Content-Length.
            exchange.sendResponseHeaders(200, bytes.size());
            exchange.getResponseBody().write(bytes.toByteArray());
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
