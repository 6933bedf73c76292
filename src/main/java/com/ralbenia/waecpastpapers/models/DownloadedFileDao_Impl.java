/*
 * Implements DownloadedFileDao against the shared database. The constructor prepares one adapter
 * or shared statement per write operation. Each write binds its arguments and runs inside a
 * transaction that commits only if nothing throws. Shared statements are acquired before use and
 * released in finally, so the compiled statement can be reused. Reads build DownloadedFile objects
 * by column name, once for a slug lookup or again after every change to DownloadedFiles for the
 * LiveData list.
 */
package com.ralbenia.waecpastpapers.models;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadedFileDao_Impl implements DownloadedFileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DownloadedFile> __insertionAdapterOfDownloadedFile;

  private final EntityDeletionOrUpdateAdapter<DownloadedFile> __deletionAdapterOfDownloadedFile;

  private final EntityDeletionOrUpdateAdapter<DownloadedFile> __updateAdapterOfDownloadedFile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDownloadedFiles;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDownloadedFile;

  public DownloadedFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadedFile = new EntityInsertionAdapter<DownloadedFile>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an unset id of 0 into NULL so SQLite generates the key, while a
        // nonzero id is kept. OR REPLACE settles a clash on id or on paperSlug by deleting the
        // existing row first, so inserting a second object with slug "x" leaves one row for "x".
        return "INSERT OR REPLACE INTO `DownloadedFiles` (`id`,`paperName`,`paperSlug`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedFile value) {
        stmt.bindLong(1, value.getId());
        // Null strings need bindNull; the same check repeats for each nullable column below.
        if (value.getPaperName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPaperName());
        }
        if (value.getPaperSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPaperSlug());
        }
      }
    };
    this.__deletionAdapterOfDownloadedFile = new EntityDeletionOrUpdateAdapter<DownloadedFile>(__db) {
      @Override
      public String createQuery() {
        // Matches by primary key only, so an object whose id is still 0 removes nothing.
        return "DELETE FROM `DownloadedFiles` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedFile value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDownloadedFile = new EntityDeletionOrUpdateAdapter<DownloadedFile>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value and in the WHERE clause, so the row keeps its
        // key. Changing paperSlug to one another row already holds breaks the unique index, and OR
        // ABORT then fails the statement with an exception.
        return "UPDATE OR ABORT `DownloadedFiles` SET `id` = ?,`paperName` = ?,`paperSlug` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedFile value) {
        stmt.bindLong(1, value.getId());
        if (value.getPaperName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPaperName());
        }
        if (value.getPaperSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPaperSlug());
        }
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllDownloadedFiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DownloadedFiles";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDownloadedFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Bound to NULL, this never matches, because comparing with NULL in SQL is never true, so
        // deleteDownloadedFile(null) removes nothing.
        final String _query = "DELETE FROM DownloadedFiles WHERE paperSlug = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(DownloadedFile downloadedFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If binding or execution throws, setTransactionSuccessful is skipped and endTransaction
      // rolls back.
      __insertionAdapterOfDownloadedFile.insert(downloadedFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DownloadedFile downloadedFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadedFile.handle(downloadedFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DownloadedFile downloadedFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadedFile.handle(downloadedFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllDownloadedFiles() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released only after it ends, so
    // no other caller reuses it during execution.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDownloadedFiles.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDownloadedFiles.release(_stmt);
    }
  }

  @Override
  public void deleteDownloadedFile(String paperSlug) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloadedFile.acquire();
    if (paperSlug == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, paperSlug);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDownloadedFile.release(_stmt);
    }
  }

  @Override
  public LiveData<List<DownloadedFile>> getAllDownloadedFiles() {
    final String _sql = "SELECT * FROM DownloadedFiles ORDER BY paperSlug ASC";
    // Built once and reused on every rerun of the callable; it is released only in finalize, when
    // the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false asks for no transaction around the read. The callable reruns whenever DownloadedFiles
    // is invalidated while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DownloadedFiles"}, false, new Callable<List<DownloadedFile>>() {
      @Override
      public List<DownloadedFile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPaperName = CursorUtil.getColumnIndexOrThrow(_cursor, "paperName");
          final int _cursorIndexOfPaperSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "paperSlug");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<DownloadedFile> _result = new ArrayList<DownloadedFile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadedFile _item;
            _item = new DownloadedFile();
            final int _tmpId;
            // Values are read through indexes looked up by name, so column order in SELECT * does
            // not matter, but a missing column throws.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpPaperName;
            _tmpPaperName = _cursor.getString(_cursorIndexOfPaperName);
            _item.setPaperName(_tmpPaperName);
            final String _tmpPaperSlug;
            _tmpPaperSlug = _cursor.getString(_cursorIndexOfPaperSlug);
            _item.setPaperSlug(_tmpPaperSlug);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DownloadedFile getDownloadedFile(String paperSlug) {
    final String _sql = "SELECT * FROM DownloadedFiles WHERE paperSlug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (paperSlug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paperSlug);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaperName = CursorUtil.getColumnIndexOrThrow(_cursor, "paperName");
      final int _cursorIndexOfPaperSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "paperSlug");
      final DownloadedFile _result;
      // Only the first row is read; no row gives null.
      if(_cursor.moveToFirst()) {
        _result = new DownloadedFile();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPaperName;
        _tmpPaperName = _cursor.getString(_cursorIndexOfPaperName);
        _result.setPaperName(_tmpPaperName);
        final String _tmpPaperSlug;
        _tmpPaperSlug = _cursor.getString(_cursorIndexOfPaperSlug);
        _result.setPaperSlug(_tmpPaperSlug);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
