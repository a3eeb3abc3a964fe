/*
 * Holds the application context in a static field, set when Android creates the provider, and asks
 * the plug-in manager to load from that context. Load events raised before the shell can send them
 * wait in a static list. Adding to and draining that list both lock on the class, so the two never
 * interleave, and draining leaves the list empty. The content operations do nothing: they answer
 * null or 0.
 */
package com.tencent.ysdk.framework;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.ysdk.framework.dynamic.manager.PluginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Created by Android at start (declared in the manifest): keeps the application context and loads
 * the preloaded plug-in. Load events that come before the shell is up wait in the stat list.
 */
public class YSDKInitProvider extends ContentProvider {

    /**
     * Null until onCreate runs, so getApplicationContext returns null before then.
     */
    private static Context sApplicationContext;

    private static final List<StatItem> sStatList = new ArrayList<>();

    public static class StatItem {
        public final String eventName;
        public final int retCode;
        public final String retInfo;
        public final Map<String, String> params;

        StatItem(String eventName, int retCode, String retInfo, Map<String, String> params) {
            this.eventName = eventName;
            this.retCode = retCode;
            this.retInfo = retInfo;
            this.params = params;
        }
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    public static synchronized void addStatList(String eventName, int retCode, String retInfo, Map<String, String> params) {
        sStatList.add(new StatItem(eventName, retCode, retInfo, params));
    }

    /**
     * Hands over what was queued and empties the queue.
     */
    public static synchronized List<StatItem> takeStatList() {
        // The copy is made before the clear, so the caller's list is unaffected by events added
        // later.
        List<StatItem> list = new ArrayList<>(sStatList);
        sStatList.clear();
        return list;
    }

    @Override
    public boolean onCreate() {
        // The context is stored before load, so anything reached from load can already read it
        // through getApplicationContext.
        sApplicationContext = getContext().getApplicationContext();
        PluginManager.getInstance().load(sApplicationContext);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
