package com.quavitro.textbyvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final SharedPref pref = new SharedPref(context);
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    @Test
    public void pushesAreStoredAndTheSplashOpensTheLastOneToCopyShareAndLeave() throws Exception {
        String images = serveImages();
        push("First", "First body", images + "/3x2.png");
        assertEquals("First", pref.getString(Constants.notificationTitle, ""));
        push("Second", "Second body", images + "/5x4.png");
        assertEquals("Second", pref.getString(Constants.notificationTitle, ""));
        assertEquals("Second body", pref.getString(Constants.notificationBody, ""));
        assertTrue(pref.getBoolean(Constants.notification, false));

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        splash.findViewById(R.id.btnStarted).performClick();
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());

        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, opened).setup().get();
        assertFalse(pref.getBoolean(Constants.notification, true));
        assertEquals("Second", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        assertEquals("Second body", ((TextView) screen.findViewById(R.id.body)).getText().toString());
        ImageView image = screen.findViewById(R.id.imageNotification);
        for (int i = 0; i < 300 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(5, shown.getWidth());
        assertEquals(4, shown.getHeight());

        screen.findViewById(R.id.copyBtn).performClick();
        assertEquals("Second\nSecond body", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.shareBtn).performClick();
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Second", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Second body", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.quavitro.textbyvoice.provider", stream.getAuthority());
        try (InputStream in = context.getContentResolver().openInputStream(stream)) {
            assertEquals(5, BitmapFactory.decodeStream(in).getWidth());
        }

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushWithoutBodyOnlyFlagsAndAnEmptyScreenHasNothingToCopy() {
        push("Title only", "", "");
        assertTrue(pref.getBoolean(Constants.notification, false));
        assertEquals("", pref.getString(Constants.notificationTitle, ""));

        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.body).getVisibility());
        screen.findViewById(R.id.copyBtn).performClick();
        assertEquals("No Text To Copy", ShadowToast.getTextOfLatestToast());
        assertNull(clipboard().getPrimaryClip());
    }

    @Test
    public void messageServicePostsItsBodyOnChannel01OpeningHome() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "Hello from the push service");
        service.onMessageReceived(new RemoteMessage(message));

        List<Notification> posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("channel-01", notification.getChannelId());
        assertEquals("Hello from the push service", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(notification.contentIntent);
        Intent onTap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), onTap.getComponent().getClassName());
    }

    private void push(String title, String body, String image) {
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName())
                .putExtra("title", title).putExtra("body", body).putExtra("image", image));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** Serves a solid PNG of the size its path names, e.g. /5x4.png; returns the base URL. */
    private String serveImages() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String[] size = exchange.getRequestURI().getPath().replaceAll("[/a-z.]", "").split("x");
            BufferedImage png = new BufferedImage(Integer.parseInt(size[0]), Integer.parseInt(size[1]), BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(png, "png", bytes);
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, bytes.size());
            exchange.getResponseBody().write(bytes.toByteArray());
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
