/*
 * Room entity for table video_master, one row per video keyed by the vid column, with title,
 * category and timestamp all stored as text.
 */
package com.lorvelor.rhymesvideoeng.adapter.DB;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "video_master")
public class Video {
    /**
     * vid is the primary key, so inserting a Video whose ID already exists replaces the old row
     * under VideoDao's REPLACE strategy.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "vid")
    String ID;
    @ColumnInfo(name = "title")
    String TITLE;
    @ColumnInfo(name = "cat")
    String CAT;
    /**
     * Stored as text, so getall's ORDER BY timestamp DESC compares strings: "9" sorts ahead of
     * "10" unless values share a fixed width.
     */
    @ColumnInfo(name = "timestamp")
    String TIME;

    public Video(@NonNull String ID, String TITLE, String CAT, String TIME) {
        this.ID = ID;
        this.TITLE = TITLE;
        this.CAT = CAT;
        this.TIME = TIME;
    }

    /**
     * The DAO implementation uses this constructor when reading rows, then fills each field
     * through the setters.
     */
    public Video() {
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getCAT() {
        return CAT;
    }

    public void setCAT(String CAT) {
        this.CAT = CAT;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }
}
