/*
 * Runs the SQL behind SubjectDao against the Subjects table. Each write uses a statement built
 * once in the constructor and runs inside its own transaction, which rolls back if the statement
 * throws before setTransactionSuccessful. __bindSubject maps a Subject to six column parameters,
 * converting its paper list to JSON text. __querySubjects is the one reader shared by all three
 * list queries: it rebuilds Subjects from the cursor and reruns whenever the Subjects table
 * changes.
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
public final class SubjectDao_Impl implements SubjectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Subject> __insertionAdapterOfSubject;

  private final EntityDeletionOrUpdateAdapter<Subject> __deletionAdapterOfSubject;

  private final EntityDeletionOrUpdateAdapter<Subject> __updateAdapterOfSubject;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSubjects;

  public SubjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubject = new EntityInsertionAdapter<Subject>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets an id of 0 become NULL so SQLite assigns one; OR REPLACE resolves a
        // clash on id or on the unique subjectSlug by deleting the existing row first.
        return "INSERT OR REPLACE INTO `Subjects` (`id`,`subjectName`,`subjectSlug`,`paperList`,`gradeSlug`,`isFavorite`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subject value) {
        __bindSubject(stmt, value);
      }
    };
    this.__deletionAdapterOfSubject = new EntityDeletionOrUpdateAdapter<Subject>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Subjects` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subject value) {
        // The delete matches on id alone, so an unsaved Subject with id 0 removes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSubject = new EntityDeletionOrUpdateAdapter<Subject>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT raises a constraint error if the new subjectSlug belongs to another row, rather
        // than replacing that row.
        return "UPDATE OR ABORT `Subjects` SET `id` = ?,`subjectName` = ?,`subjectSlug` = ?,`paperList` = ?,`gradeSlug` = ?,`isFavorite` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subject value) {
        __bindSubject(stmt, value);
        // The WHERE id takes parameter 7, after the six SET values bound by __bindSubject.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllSubjects = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Subjects";
        return _query;
      }
    };
  }

  private static void __bindSubject(SupportSQLiteStatement stmt, Subject value) {
    stmt.bindLong(1, value.getId());
    // Holds the four text values in column order; paperList becomes JSON, or null when the list is
    // null.
    final String[] _texts = {value.getSubjectName(), value.getSubjectSlug(), PaperListConverter.fromPaperList(value.getPaperList()), value.getGradeSlug()};
    for (int _i = 0; _i < _texts.length; _i++) {
      if (_texts[_i] == null) {
        // _i + 2 shifts array indices 0 to 3 onto parameters 2 to 5, after the id at 1; e.g.
        // gradeSlug at index 3 binds parameter 5.
        stmt.bindNull(_i + 2);
      } else {
        stmt.bindString(_i + 2, _texts[_i]);
      }
    }
    // SQLite has no boolean type, so the flag is stored as 1 or 0, which the "isFavorite = 1"
    // filter relies on.
    stmt.bindLong(6, value.isFavorite() ? 1 : 0);
  }

  @Override
  public void insert(Subject subject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubject.insert(subject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Subject subject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSubject.handle(subject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Subject subject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSubject.handle(subject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSubjects() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so a failing delete
    // still returns the statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubjects.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSubjects.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Subject>> getAllSubjects() {
    // Creates a fresh statement on each call; __querySubjects owns it from here and releases it.
    return __querySubjects(RoomSQLiteQuery.acquire("SELECT * FROM Subjects ORDER BY subjectSlug ASC", 0));
  }

  @Override
  public LiveData<List<Subject>> getAllMySubjects() {
    return __querySubjects(RoomSQLiteQuery.acquire("SELECT * FROM Subjects WHERE isFavorite = 1 ORDER BY subjectSlug ASC", 0));
  }

  @Override
  public LiveData<List<Subject>> getSubjectsByGrade(String gradeSlug) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Subjects WHERE gradeSlug = ? ORDER BY subjectSlug ASC", 1);
    // Binding NULL produces "gradeSlug = NULL", which SQL never treats as true, so a null grade
    // yields an empty list.
    if (gradeSlug == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, gradeSlug);
    }
    return __querySubjects(_statement);
  }

  private LiveData<List<Subject>> __querySubjects(final RoomSQLiteQuery _statement) {
    // Because it watches only the Subjects table, the callable reruns after any write to it; false
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Subjects"}, false, new Callable<List<Subject>>() {
      @Override
      public List<Subject> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up once per run, not per row; a missing column throws before any
          // row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
          final int _cursorIndexOfSubjectSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectSlug");
          final int _cursorIndexOfPaperList = CursorUtil.getColumnIndexOrThrow(_cursor, "paperList");
          final int _cursorIndexOfGradeSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeSlug");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final List<Subject> _result = new ArrayList<Subject>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Subject _item = new Subject();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setSubjectName(_cursor.getString(_cursorIndexOfSubjectName));
            _item.setSubjectSlug(_cursor.getString(_cursorIndexOfSubjectSlug));
            // A NULL paperList column becomes a null list, not an empty one.
            _item.setPaperList(PaperListConverter.toPaperList(_cursor.getString(_cursorIndexOfPaperList)));
            _item.setGradeSlug(_cursor.getString(_cursorIndexOfGradeSlug));
            // Any nonzero stored value reads as true.
            _item.setFavorite(_cursor.getInt(_cursorIndexOfIsFavorite) != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement serves every rerun of this LiveData, so it is released only when the
        // callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
