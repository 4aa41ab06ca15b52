/*
 * Stand-in for com.banana.lib, the maker's promotion and rating service: the openGooglePlay calls open
 * the market page they name; the rating prompt is not shown.
 */
package com.banana.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppSelfLib {

    public static void openGooglePlayNewApp(Context context) {
        openMarket(context, "market://search?q=pub:Voice+Recorder+Pro");
    }

    public static void openGooglePlayCallRecorder(Context context) {
        openMarket(context, "market://details?id=com.example.callrecord");
    }

    public static void openGooglePlayMusic(Context context) {
        openMarket(context, "market://details?id=com.example.musicplayer");
    }

    public static void showRateActivityNewStyleHighScoreProversion(Activity activity, int launches, String email,
            String appName) {
    }

    private static void openMarket(Context context, String uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
