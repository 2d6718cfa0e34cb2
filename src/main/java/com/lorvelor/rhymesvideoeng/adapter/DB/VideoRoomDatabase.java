/*
 * Hands out one shared Room database for the whole process, holding the video_master table of
 * Video rows and exposing it through videoDao. getDatabase builds it on the first call, and every
 * later call returns that same instance.
 */
package com.lorvelor.rhymesvideoeng.adapter.DB;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database with the video_master table. The screens read it on the main thread.
 */
@Database(entities = {Video.class}, version = 1, exportSchema = false)
public abstract class VideoRoomDatabase extends RoomDatabase {

    private static volatile VideoRoomDatabase INSTANCE;

    public abstract VideoDao videoDao();

    public static VideoRoomDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (VideoRoomDatabase.class) {
                if (INSTANCE == null) {
                    // Double-checked locking on the volatile field keeps two threads from building
                    // two databases. The application context keeps the singleton from holding on
                    // to an activity.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            VideoRoomDatabase.class, "video_database")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
