/*
 * Runs the SQL behind FavSubjectDao against the FavSubjects table. Each write goes through an
 * adapter or shared statement built once in the constructor and runs inside its own transaction,
 * which rolls back if the statement throws before setTransactionSuccessful. getFavSubject queries
 * once and returns a row or null. getAllFavSubjects returns LiveData whose query reruns whenever
 * FavSubjects changes. __readFavSubject turns rows into objects, and __bindFavSubject turns
 * objects into parameters.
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
public final class FavSubjectDao_Impl implements FavSubjectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavSubject> __insertionAdapterOfFavSubject;

  private final EntityDeletionOrUpdateAdapter<FavSubject> __deletionAdapterOfFavSubject;

  private final EntityDeletionOrUpdateAdapter<FavSubject> __updateAdapterOfFavSubject;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFavSubjects;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFavSubject;

  public FavSubjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavSubject = new EntityInsertionAdapter<FavSubject>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an unsaved id of 0 into NULL, so SQLite assigns a new id; with the
        // unique subjectSlug index, inserting a stored slug deletes that row and inserts this one
        // in its place.
        return "INSERT OR REPLACE INTO `FavSubjects` (`id`,`subjectName`,`subjectSlug`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavSubject value) {
        // Binds parameters 1 to 3 in the column order of the statement above.
        __bindFavSubject(stmt, value);
      }
    };
    this.__deletionAdapterOfFavSubject = new EntityDeletionOrUpdateAdapter<FavSubject>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FavSubjects` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavSubject value) {
        // Only the id identifies the row to delete, so a FavSubject whose id is 0 matches nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFavSubject = new EntityDeletionOrUpdateAdapter<FavSubject>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a change that collides with another row's subjectSlug fail with a
        // constraint error instead of replacing that row.
        return "UPDATE OR ABORT `FavSubjects` SET `id` = ?,`subjectName` = ?,`subjectSlug` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavSubject value) {
        __bindFavSubject(stmt, value);
        // Parameter 4 is the WHERE id, bound after the three SET values, so the row is found by
        // the id the object already has.
        stmt.bindLong(4, value.getId());
      }
    };
    // Shared statements are compiled once and reused: acquire hands out the statement and release
    // returns it for the next call.
    this.__preparedStmtOfDeleteAllFavSubjects = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FavSubjects";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFavSubject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FavSubjects WHERE subjectSlug = ?";
        return _query;
      }
    };
  }

  // A null name or slug is bound as SQL NULL, since bindString cannot take null.
  private static void __bindFavSubject(SupportSQLiteStatement stmt, FavSubject value) {
    stmt.bindLong(1, value.getId());
    if (value.getSubjectName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getSubjectName());
    }
    if (value.getSubjectSlug() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getSubjectSlug());
    }
  }

  private static FavSubject __readFavSubject(Cursor _cursor) {
    final FavSubject _item = new FavSubject();
    // Columns are looked up by name, so their order in the row does not matter; a missing column
    // throws.
    _item.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
    _item.setSubjectName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName")));
    _item.setSubjectSlug(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "subjectSlug")));
    return _item;
  }

  @Override
  public void insert(FavSubject favSubject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavSubject.insert(favSubject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FavSubject favSubject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavSubject.handle(favSubject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(FavSubject favSubject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFavSubject.handle(favSubject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllFavSubjects() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the statement is
    // returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFavSubjects.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFavSubjects.release(_stmt);
    }
  }

  @Override
  public void deleteFavSubject(String subjectSlug) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavSubject.acquire();
    // A null slug binds NULL, and "subjectSlug = NULL" is never true in SQL, so nothing is
    // deleted.
    if (subjectSlug == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, subjectSlug);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavSubject.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FavSubject>> getAllFavSubjects() {
    final String _sql = "SELECT * FROM FavSubjects ORDER BY subjectSlug ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns each time FavSubjects is invalidated while the LiveData is observed;
    // false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FavSubjects"}, false, new Callable<List<FavSubject>>() {
      @Override
      public List<FavSubject> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The cursor's row count sizes the list up front; rows arrive ordered by subjectSlug.
          final List<FavSubject> _result = new ArrayList<FavSubject>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__readFavSubject(_cursor));
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused on every rerun, so it is released only when the callable itself
        // is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public FavSubject getFavSubject(String subjectSlug) {
    final String _sql = "SELECT * FROM FavSubjects WHERE subjectSlug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subjectSlug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subjectSlug);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The unique slug index allows at most one matching row; moveToFirst returns false when
      // there is none, giving null.
      return _cursor.moveToFirst() ? __readFavSubject(_cursor) : null;
    } finally {
      _cursor.close();
      // Unlike the LiveData query this statement runs once, so it is released right after the
      // cursor closes.
      _statement.release();
    }
  }
}
