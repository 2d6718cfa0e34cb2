/*
 * Groups small app helpers around one Context and the app's private preferences file, both fixed
 * at construction. Asset JSON is read whole and parsed, and network state comes from
 * ConnectivityManager. The rate and play helpers launch activities from the stored context.
 */
package com.lorvelor.rhymesvideoeng.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.lorvelor.rhymesvideoeng.PlayerActivity;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared helpers: bundled JSON assets, network state, preferences, the store page and the player.
 */
public class AppUtil {

    private static final String ASSET_FOLDER = "json/";
    private static final String VIDEO_LIST = "video_list.json";

    Context context;
    SharedPreferences preferences;

    public AppUtil(Context context) {
        this.context = context;
        // The preferences file is named after the package and is private to the app, so the get
        // and put methods below share one file.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /** The bundled video list, with its "DATA" array. */
    public JSONObject loadJSONFromAssetSubfolder() {
        return loadJSONFromAssetSubfolder(VIDEO_LIST);
    }

    /** A JSON file of the asset folder, or null when it can't be read or parsed. */
    public JSONObject loadJSONFromAssetSubfolder(String fileName) {
        // Try-with-resources closes the asset stream on every path. The path is json/ plus the
        // given name.
        try (InputStream is = context.getAssets().open(ASSET_FOLDER + fileName)) {
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            return new JSONObject(new String(buffer, "UTF-8"));
        } catch (Exception e) {
            Log.e("AppUtil", "Can't read " + fileName, e);
            return null;
        }
    }

    public boolean isConnectedToNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The stored value, or null when unset. */
    public String getPrefKeyString(String key) {
        return preferences.getString(key, null);
    }

    public void putPrefKeyString(String key, String value) {
        // apply writes to disk in the background, but a getPrefKeyString right after already sees
        // the new value.
        preferences.edit().putString(key, value).apply();
    }

    /** Opens the app's store page, in the store app or else in the browser. */
    public void RateApp() {
        String id = context.getPackageName();
        try {
            // If no app handles the market scheme, startActivity throws ActivityNotFoundException
            // and the web page is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }

    /** The video id of a stored ID: the "v" value of a watch link, else the ID itself. */
    public String getVideoId(String url) {
        // For "watch?v=abc", the query parameter gives "abc". A bare "abc" has no query, so null
        // comes back and the input itself is returned.
        String v = Uri.parse(url).getQueryParameter("v");
        return v != null ? v : url;
    }

    public void playVideo(String id) {
        Intent intent = new Intent(context, PlayerActivity.class);
        // PlayerActivity reads the id from the "VID_ID" extra.
        intent.putExtra("VID_ID", id);
        context.startActivity(intent);
    }
}
