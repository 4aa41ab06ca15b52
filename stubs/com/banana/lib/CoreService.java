/*
 * Stand-in for com.banana.lib's CoreService, part of the maker's promotion service: it only keeps the
 * package name of the app.
 */
package com.banana.lib;

import android.content.Context;

public class CoreService {

    static String packageName;

    public static void initPackageName(Context context) {
        packageName = context.getPackageName();
    }
}
