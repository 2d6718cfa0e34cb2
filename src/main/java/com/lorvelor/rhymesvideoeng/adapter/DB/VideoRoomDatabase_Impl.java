/*
 * Implements VideoRoomDatabase over SQLite through Room's open helper. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, validates and opens the version 1 schema.
 * createInvalidationTracker registers video_master so observers learn of writes to it. On open,
 * the delegate records the database and starts the tracker before any user callback runs.
 * clearAllTables empties the table, and videoDao lazily makes the one VideoDao_Impl bound to this
 * database.
 */
package com.lorvelor.rhymesvideoeng.adapter.DB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoRoomDatabase_Impl extends VideoRoomDatabase {
  private volatile VideoDao _videoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1 and the identity hash, passed twice as the current and the legacy hash, are
    // checked against the row kept in room_master_table when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // vid is the only key and can't be null, so two rows can never share a vid. title, cat and
        // timestamp are nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_master` (`vid` TEXT NOT NULL, `title` TEXT, `cat` TEXT, `timestamp` TEXT, PRIMARY KEY(`vid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash under a fixed id, so a later open can compare it with the hash
        // this code expects.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94f1d70020861f2af61b203f6569371f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `video_master`");
        // Runs only on a destructive migration, after the table is dropped, so registered
        // callbacks can react to the lost data.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be recorded and the tracker initialised before the callbacks run, so
        // that a callback already sees a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before a migration. createAllTables makes
        // none, so there is nothing of this schema's own to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsVideoMaster = new HashMap<String, TableInfo.Column>(4);
        // The arguments are name, type, not-null, position in the primary key and default. vid is
        // required and is key column 1; the other columns are optional, with no key position and
        // no default.
        _columnsVideoMaster.put("vid", new TableInfo.Column("vid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoMaster.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoMaster.put("cat", new TableInfo.Column("cat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoMaster.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoMaster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoMaster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoMaster = new TableInfo("video_master", _columnsVideoMaster, _foreignKeysVideoMaster, _indicesVideoMaster);
        // Reads the live table's shape from the file. Any difference in columns, foreign keys or
        // indices from the expected shape fails the open, with both shapes in the message.
        final TableInfo _existingVideoMaster = TableInfo.read(_db, "video_master");
        if (! _infoVideoMaster.equals(_existingVideoMaster)) {
          return new RoomOpenHelper.ValidationResult(false, "video_master(com.lorvelor.rhymesvideoeng.adapter.DB.Video).\n"
                  + " Expected:\n" + _infoVideoMaster + "\n"
                  + " Found:\n" + _existingVideoMaster);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "94f1d70020861f2af61b203f6569371f", "94f1d70020861f2af61b203f6569371f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only video_master is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_master");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `video_master`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed even if the delete throws. If
      // setTransactionSuccessful never ran, the delete is rolled back.
      super.endTransaction();
      // Checkpoints the write-ahead log so the freed pages are in the main file before VACUUM
      // compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM can't run inside a transaction, so it is skipped while the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public VideoDao videoDao() {
    // The fast path reads the volatile field without a lock. The recheck under the lock keeps two
    // threads from each making a DAO.
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }
}
