/*
 * Opens a web address in a Custom Tab made with the default builder options, so the tab gets no
 * colours or actions of its own.
 */
package com.teltavel.moviemod;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

public class ADhelper {

    /**
     * Opens the URL in a Custom Tab. The caller may hand in the application context, so the tab
     * starts in a new task.
     */
    public static void openChromeCustomTabUrl(String url, Context context) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        // The flag goes on the intent that launchUrl starts, so it has to be added after build()
        // and before launchUrl.
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }
}
