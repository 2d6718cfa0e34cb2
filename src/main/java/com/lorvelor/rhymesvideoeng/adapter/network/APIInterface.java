package com.lorvelor.rhymesvideoeng.adapter.network;

/**
 * The app server's calls. The app makes no request yet.
 */
public interface APIInterface {
}
