/*
 * Stand-in for the YouTube player SDK's initialisation result (a player service, not rebuilt).
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
