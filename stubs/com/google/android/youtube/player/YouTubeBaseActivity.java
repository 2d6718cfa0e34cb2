/*
 * Stand-in for the YouTube player SDK's base activity (a player service, not rebuilt): a plain
 * Activity that hosts a YouTubePlayerView.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
