/*
 * Lazily created singleton that overlays a fixed-size TextView badge on an activity's content
 * view, pinned to the top-end corner.
 */
package com.tencent.ysdk.shell.module.debug;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.ysdk.libware.file.Logger;

/**
 * Shows the debug icon: a small "D" on a solid colour in the top corner of the activity.
 */
public class DebugViewManager {

    private static final String TAG = "YSDK_DEBUG";
    private static final int ICON_SIZE_DP = 32;

    private static DebugViewManager sInstance;

    public static synchronized DebugViewManager getInstance() {
        if (sInstance == null) {
            sInstance = new DebugViewManager();
        }
        return sInstance;
    }

    /**
     * Must run on the activity's UI thread, since it creates and adds views.
     */
    public void showDebugIconView(Activity activity) {
        // Converts dp to pixels: 32 dp at density 1.33 gives 42.56, which the int cast cuts to 42
        // px.
        int size = (int) (ICON_SIZE_DP * activity.getResources().getDisplayMetrics().density);
        TextView icon = new TextView(activity);
        icon.setText("D");
        icon.setTextColor(Color.WHITE);
        icon.setGravity(Gravity.CENTER);
        icon.setBackgroundColor(Color.rgb(0x21, 0x96, 0xF3));
        // Top|End gravity takes effect because android.R.id.content is a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Each call adds another badge; nothing checks for one already shown.
        content.addView(icon, params);
        Logger.d(TAG, "debug icon shown on " + activity.getClass().getName());
    }
}
