// Stand-in for the host plug-in framework's runtime-permission utility (com.renvanex.ymnsdk, not in this repo).
package com.renvanex.ymnsdk.utilslib.permission;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checks a set of permissions and asks the user for the missing ones. The answer goes to the
 * callback from the grant state: all granted, some granted, denied, or denied again within 48
 * hours of an earlier denial (then the user is not asked). The host forwards the activity's
 * permission result to {@link #onRequestPermissionsResult(int, String[], int[])}.
 */
public class BfDataPermissionUtils {
    private static final long DENY_WINDOW_MS = 48L * 60 * 60 * 1000;
    /** Requests waiting for the user's answer, by request code. */
    private static final Map<Integer, BfDataPermissionUtils> PENDING = new HashMap<>();

    private final Activity activity;
    private PermissCallback callback;
    private String[] permissions;

    private BfDataPermissionUtils(Activity activity) {
        this.activity = activity;
    }

    public static BfDataPermissionUtils newInstance(Activity activity) {
        return new BfDataPermissionUtils(activity);
    }

    public BfDataPermissionUtils setCallback(PermissCallback callback) {
        this.callback = callback;
        return this;
    }

    public BfDataPermissionUtils setPermissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public void requestPermissions(int requestCode) {
        List<String> missing = new ArrayList<>();
        List<String> deniedLately = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                if (now - denials().getLong(permission, -DENY_WINDOW_MS) < DENY_WINDOW_MS) {
                    deniedLately.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            callback.onAllowAll(requestCode);
        } else if (!deniedLately.isEmpty()) {
            callback.onDenyIn48Hours(requestCode, TextUtils.join(",", deniedLately));
        } else {
            PENDING.put(requestCode, this);
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * The user's answer to a request made here, as the activity received it.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BfDataPermissionUtils request = PENDING.remove(requestCode);
        if (request != null) {
            request.answer(requestCode, permissions, grantResults);
        }
    }

    private void answer(int requestCode, String[] asked, int[] grantResults) {
        // A request the user cancelled comes back with no results: each permission asked counts
        // as denied then.
        List<String> denied = new ArrayList<>();
        SharedPreferences.Editor editor = denials().edit();
        for (int i = 0; i < asked.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(asked[i]);
                editor.putLong(asked[i], System.currentTimeMillis());
            }
        }
        editor.apply();
        if (denied.isEmpty()) {
            callback.onAllowAll(requestCode);
            return;
        }
        List<String> allowed = new ArrayList<>();
        for (String permission : permissions) {
            if (!denied.contains(permission)) {
                allowed.add(permission);
            }
        }
        if (!allowed.isEmpty()) {
            callback.onAllow(requestCode, TextUtils.join(",", allowed));
        }
        callback.onDeny(requestCode, TextUtils.join(",", denied));
    }

    private SharedPreferences denials() {
        return activity.getSharedPreferences("bfdata_permission_denials", Activity.MODE_PRIVATE);
    }

    /**
     * The answer to a permission request.
     */
    public interface PermissCallback {
        void onAllowAll(int requestCode);

        void onAllow(int requestCode, String sucessPermiss);

        void onDeny(int requestCode, String failPermiss);

        void onDenyIn48Hours(int requestCode, String dismissPermiss);
    }
}
