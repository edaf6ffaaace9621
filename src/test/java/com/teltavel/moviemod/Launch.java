/*
 * Runs the launch path a user sees: it resolves the launcher intent, builds the splash it names,
 * lets six seconds pass, then builds the activity the splash started and prints what MainActivity
 * shows and opens. Its static helpers are shared with AppTest: start builds any activity from an
 * intent, customTabs drains the started intents, and awaitPage waits for the WebView.
 */
package com.teltavel.moviemod;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.LinkedList;
import java.util.List;

/** The README's start under Robolectric, which plain mvn test leaves out; prints what the app does. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // Sends Log output to stdout so the app's logging appears beside the printed lines.
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so this starts whichever activity is
        // declared as the entry point.
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.printf("Shows %s, status bar #%x%n", splash.getLocalClassName(),
                splash.getWindow().getStatusBarColor());
        // Six seconds is the splash delay AppTest checks; with less, getNextStartedActivity gives
        // null and start fails on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        MainActivity main = (MainActivity) start(shadowOf(splash).getNextStartedActivity());
        System.out.println("Shows " + main.getLocalClassName() + ", WebView at " + awaitPage(main));
        for (Intent tab : customTabs()) System.out.println("Custom Tab opened: " + tab.getData());
        System.out.println("fake shows: " + (main.fake.getVisibility() == View.VISIBLE)
                + ", spinner shows: " + (main.pb.getVisibility() == View.VISIBLE));
    }

    /**
     * Loads the class that the intent's component names and builds it with that same intent, so
     * the activity sees the extras and data it was started with.
     */
    static Activity start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The activities that the app started since the last call, oldest first. */
    static List<Intent> customTabs() {
        LinkedList<Intent> started = new LinkedList<>();
        // Robolectric hands back the most recent start first and removes it, so addFirst restores
        // oldest-first order and leaves nothing for the next call. Every started activity is
        // returned, not only Custom Tabs.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.addFirst(i);
        }
        return started;
    }

    /** Runs the main looper until the WebView has loaded a page, 10 s at most. */
    static String awaitPage(MainActivity main) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s limit, and each idle runs work that was posted to the
        // main looper in the meantime. The method returns null if no page loaded in time.
        for (int i = 0; i < 200 && shadowOf(main.wb).getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(main.wb).getLastLoadedUrl();
    }
}
