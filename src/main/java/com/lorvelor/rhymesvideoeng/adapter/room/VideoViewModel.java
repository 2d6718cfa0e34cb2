/*
 * Gives screens direct, blocking access to the video table through the shared database's VideoDao.
 * As a ViewModel, it outlives configuration changes of the screen that holds it.
 */
package com.lorvelor.rhymesvideoeng.adapter.room;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.lorvelor.rhymesvideoeng.adapter.DB.Video;
import com.lorvelor.rhymesvideoeng.adapter.DB.VideoDao;
import com.lorvelor.rhymesvideoeng.adapter.DB.VideoRoomDatabase;

import java.util.List;

/**
 * The screens' access to the video table. Calls run on the caller's thread and return at once.
 */
public class VideoViewModel extends AndroidViewModel {

    private final VideoDao videoDao;

    public VideoViewModel(@NonNull Application application) {
        super(application);
        // The application, not an activity, is passed, so the process-wide database singleton
        // isn't tied to one screen.
        videoDao = VideoRoomDatabase.getDatabase(application).videoDao();
    }

    /** Every video, newest first. */
    public List<Video> getAllVideos() {
        return videoDao.getall();
    }

    public void insert(Video video) {
        // Writes on the calling thread. The database allows main-thread queries, so a call from
        // the UI doesn't throw but blocks until the write is done.
        videoDao.insert(video);
    }
}
