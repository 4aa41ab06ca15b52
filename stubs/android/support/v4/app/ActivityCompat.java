/*
 * Stand-in for the support library's ActivityCompat: the served support-v4 r7 lacks the permission calls
 * of API 23, so these two run over the platform's own permission API.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

public class ActivityCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
