/*
 * Room data-access contract for video_master: insert-or-replace, delete and update matched by vid,
 * plus two reads, one filtered by category and one returning every row with the highest timestamp
 * first.
 */
package com.lorvelor.rhymesvideoeng.adapter.DB;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@SuppressWarnings({"SqlNoDataSourceInspection", "SqlDialectInspection", "SqlResolve"})
@Dao
public interface VideoDao {
    // Returns the SQLite row id of the written row.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(Video model);
    @Delete
    void delete(Video model);
    @Update
    void update(Video model);

    @Query("Select * From VIDEO_MASTER where cat=:cat")
    List<Video> getList(String cat);

    @Query("Select * From VIDEO_MASTER ORDER BY timestamp DESC")
    List<Video> getall();
}
