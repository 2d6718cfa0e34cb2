/*
 * Implements VideoDao over one RoomDatabase. The constructor builds three statement adapters whose
 * bind methods copy a Video's fields into SQL parameters, and each write method runs its adapter
 * inside its own transaction. The two reads bind their arguments into a pooled RoomSQLiteQuery,
 * walk the cursor and build one Video per row through its setters. Every method first asserts it
 * is not inside a suspending transaction, and cursors and statements are released in finally
 * blocks.
 */
package com.lorvelor.rhymesvideoeng.adapter.DB;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDao_Impl implements VideoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfVideo;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVideo;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVideo;

  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter positions in bind must match the INSERT column list: 1 vid, 2 title, 3 cat, 4
    // timestamp. Each null field is bound as SQL NULL with bindNull instead of bindString.
    this.__insertionAdapterOfVideo = new EntityInsertionAdapter<Video>(__db) {
      public String createQuery() {
        return "INSERT OR REPLACE INTO `video_master`(`vid`,`title`,`cat`,`timestamp`) VALUES (?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, Video value) {
        if (value.getID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getID());
        }
        if (value.getTITLE() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTITLE());
        }
        if (value.getCAT() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCAT());
        }
        if (value.getTIME() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTIME());
        }
      }
    };
    // Deletion matches on vid alone, so only the ID of the passed Video matters and its other
    // fields are ignored.
    this.__deletionAdapterOfVideo = new EntityDeletionOrUpdateAdapter<Video>(__db) {
      public String createQuery() {
        return "DELETE FROM `video_master` WHERE `vid` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Video value) {
        if (value.getID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getID());
        }
      }
    };
    // The key is bound twice from the same getID: parameter 1 sets vid and parameter 5 selects the
    // row. For ID "abc" the statement rewrites vid to "abc" WHERE vid = "abc", and a Video with no
    // matching row changes nothing.
    this.__updateAdapterOfVideo = new EntityDeletionOrUpdateAdapter<Video>(__db) {
      public String createQuery() {
        return "UPDATE OR ABORT `video_master` SET `vid` = ?,`title` = ?,`cat` = ?,`timestamp` = ? WHERE `vid` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Video value) {
        if (value.getID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getID());
        }
        if (value.getTITLE() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTITLE());
        }
        if (value.getCAT() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCAT());
        }
        if (value.getTIME() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTIME());
        }
        if (value.getID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getID());
        }
      }
    };
  }

  // setTransactionSuccessful is reached only if insertAndReturnId returns, so a thrown exception
  // makes endTransaction roll the insert back.
  public Long insert(Video model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfVideo.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // handle binds the model and runs the DELETE once; if no row has that vid, nothing is removed.
  public void delete(Video model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVideo.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as insert; under UPDATE OR ABORT a constraint conflict throws, and
  // the transaction then ends without being marked successful.
  public void update(Video model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVideo.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public List<Video> getList(String cat) {
    final String _sql = "Select * From VIDEO_MASTER where cat=?";
    // acquire takes the number of bind arguments, 1 here, and hands out a statement from Room's
    // pool; release in the finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null category binds NULL, and cat = NULL is never true in SQL, so getList(null) returns an
    // empty list rather than the rows that have no category.
    if (cat == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cat);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfTITLE = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCAT = CursorUtil.getColumnIndexOrThrow(_cursor, "cat");
      final int _cursorIndexOfTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // The cursor's row count sizes the list up front; zero rows give an empty list, never null.
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item;
        _item = new Video();
        final String _tmpID;
        _tmpID = _cursor.getString(_cursorIndexOfID);
        _item.setID(_tmpID);
        final String _tmpTITLE;
        _tmpTITLE = _cursor.getString(_cursorIndexOfTITLE);
        _item.setTITLE(_tmpTITLE);
        final String _tmpCAT;
        _tmpCAT = _cursor.getString(_cursorIndexOfCAT);
        _item.setCAT(_tmpCAT);
        final String _tmpTIME;
        _tmpTIME = _cursor.getString(_cursorIndexOfTIME);
        _item.setTIME(_tmpTIME);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both run in finally, so the cursor is closed and the statement returned to the pool even
      // when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public List<Video> getall() {
    final String _sql = "Select * From VIDEO_MASTER ORDER BY timestamp DESC";
    // This query has no bind arguments, so the count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfTITLE = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCAT = CursorUtil.getColumnIndexOrThrow(_cursor, "cat");
      final int _cursorIndexOfTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // Rows arrive in the SQL ORDER BY order, by descending text comparison of timestamp; the
      // mapping loop matches getList's.
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item;
        _item = new Video();
        final String _tmpID;
        _tmpID = _cursor.getString(_cursorIndexOfID);
        _item.setID(_tmpID);
        final String _tmpTITLE;
        _tmpTITLE = _cursor.getString(_cursorIndexOfTITLE);
        _item.setTITLE(_tmpTITLE);
        final String _tmpCAT;
        _tmpCAT = _cursor.getString(_cursorIndexOfCAT);
        _item.setCAT(_tmpCAT);
        final String _tmpTIME;
        _tmpTIME = _cursor.getString(_cursorIndexOfTIME);
        _item.setTIME(_tmpTIME);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
