/*
 * Robolectric tests that drive SplashActivity and MainActivity through what they show and start.
 * Each MainActivity test first points the app at a local HTTP endpoint through the script.url
 * system property. The endpoint is ScriptServer serving a links file, a hand-built server
 * answering with a bare {} body, or a dead port for the failure path. Launch.awaitPage then pumps
 * the main looper until the WebView loads a page, and Launch.customTabs drains the intents the app
 * started so they can be checked against the served links. The @After hook removes the property
 * again after each test.
 */
package com.teltavel.moviemod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import stubs.ScriptServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The page the WebView is expected to show whenever the link request fails or its body has no
     * app array.
     */
    private static final String FALLBACK = "https://fallback-site.example/";

    @After
    public void setPropertyBack() {
        // Keeps one test's port from leaking into the next test's activity.
        System.clearProperty("script.url");
    }

    private static MainActivity startAt(int port) {
        // Set before setup() so the value is already in place when the activity is created and
        // started.
        System.setProperty("script.url", "http://127.0.0.1:" + port + "/exec");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A local port where nothing listens. */
    private static int deadPort() throws IOException {
        // Binding port 0 lets the system pick a free port, and try-with-resources closes the
        // socket before returning, so nothing listens there and MainActivity takes its failure
        // path.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void splashStartsMainActivityAfterSixSecondsAndStaysBeneath() {
        // Taken before setup so the delay counts from creation: idling to created + 5999 stops one
        // millisecond short of six seconds. For example, if setup took 40 ms the first idle runs
        // 5959 ms, and the following 1 ms crosses the mark.
        long created = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(ContextCompat.getColor(splash, R$color.ornage), splash.getWindow().getStatusBarColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 5999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash must not finish itself, so it stays in the back stack under MainActivity.
        assertFalse(splash.isFinishing());

        // A splash destroyed right after setup must not start MainActivity once its six seconds
        // have passed.
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void opensEachLinkFromTheScriptInOrder() throws Exception {
        Path links = Files.createTempFile("links", ".txt");
        // ScriptServer skips the blank middle line, so the JSON holds exactly two links.
        Files.writeString(links, "https://one.example/\n\nhttps://two.example/\n");
        HttpServer server = ScriptServer.start(0, links);
        MainActivity main = startAt(server.getAddress().getPort());
        // The WebView ends on the last link, while both links are still expected as Custom Tab
        // starts below.
        assertEquals("https://two.example/", Launch.awaitPage(main));
        server.stop(0);
        List<Intent> tabs = Launch.customTabs();
        assertEquals(2, tabs.size());
        assertEquals("https://one.example/", tabs.get(0).getDataString());
        assertEquals("https://two.example/", tabs.get(1).getDataString());
        // CustomTabsIntent.Builder puts EXTRA_SESSION into every intent it builds, so its presence
        // marks this start as a Custom Tab.
        assertTrue(tabs.get(0).hasExtra(CustomTabsIntent.EXTRA_SESSION));
        // After a successful fetch the fake view is shown and the spinner hidden; the failure
        // tests expect fake to stay invisible.
        assertEquals(View.VISIBLE, main.fake.getVisibility());
        assertEquals(View.INVISIBLE, main.pb.getVisibility());
    }

    @Test
    public void failedRequestLoadsTheFallbackPage() throws Exception {
        MainActivity main = startAt(deadPort());
        assertEquals(FALLBACK, Launch.awaitPage(main));
        assertEquals(View.INVISIBLE, main.fake.getVisibility());
        assertTrue(Launch.customTabs().isEmpty());
    }

    @Test
    public void bodyWithoutAppArrayLoadsTheFallbackPage() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The length 2 is the byte count of {}, the exact body written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
        MainActivity main = startAt(server.getAddress().getPort());
        assertEquals(FALLBACK, Launch.awaitPage(main));
        server.stop(0);
        assertEquals(View.INVISIBLE, main.fake.getVisibility());
    }

    @Test
    public void webViewClientKeepsLinksInsideAndShowsTheSpinnerWhileLoading() throws Exception {
        MainActivity main = startAt(deadPort());
        // The shadow hands back the WebViewClient that MainActivity installed, so its callbacks
        // can be called directly.
        WebViewClient client = shadowOf(main.wb).getWebViewClient();
        String next = "https://next.example/";
        // Returning true means the client handled the URL itself, and the next assert shows it did
        // so by loading it in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(main.wb, next));
        assertEquals(next, shadowOf(main.wb).getLastLoadedUrl());
        // Finished comes first, then started, so each assert sees the spinner flip from the state
        // the previous call left.
        client.onPageFinished(main.wb, next);
        assertEquals(View.INVISIBLE, main.pb.getVisibility());
        client.onPageStarted(main.wb, next, null);
        assertEquals(View.VISIBLE, main.pb.getVisibility());
    }

    @Test
    public void backKeyAndBackImageOpenTheExitDialog() throws Exception {
        MainActivity main = startAt(deadPort());
        // A full press, down then up, is sent so the test does not depend on which of the two
        // events the activity reacts to.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // llNo must close the dialog without finishing the activity.
        dialog.findViewById(R$id.llNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.findViewById(R$id.back).performClick();
        // The back image must show the same dialog object again, since the assert checks the
        // earlier instance.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R$id.llYes).performClick();
        assertTrue(main.isFinishing());
    }
}
