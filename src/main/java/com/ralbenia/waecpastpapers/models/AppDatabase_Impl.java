/*
 * Builds and checks the SQLite schema behind AppDatabase and hands out one DAO of each kind.
 * createOpenHelper wraps a RoomOpenHelper delegate. The delegate creates the three tables with
 * their unique slug indexes on a new file and drops them on a destructive migration. It also
 * compares the file's actual schema with the expected columns and indexes.
 * createInvalidationTracker names the same three tables, so LiveData queries on them rerun after
 * writes. Each DAO getter creates its implementation once per database instance and passes this
 * database, so all DAOs share its connection and transactions.
 */
package com.ralbenia.waecpastpapers.models;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO instances, volatile so the unlocked null check in each getter sees an object fully
  // built by another thread.
  private volatile SubjectDao _subjectDao;

  private volatile FavSubjectDao _favSubjectDao;

  private volatile DownloadedFileDao _downloadedFileDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The integer is the schema version. The first string after the delegate must equal the hash
    // written into room_master_table, which RoomOpenHelper compares when opening to spot a file
    // created with another schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes a repeat call harmless. The unique index makes a second row with the
        // same subjectSlug a constraint conflict, though several NULL slugs are still allowed,
        // since SQLite treats NULLs as distinct in unique indexes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Subjects` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subjectName` TEXT, `subjectSlug` TEXT, `paperList` TEXT, `gradeSlug` TEXT, `isFavorite` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Subjects_subjectSlug` ON `Subjects` (`subjectSlug`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavSubjects` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subjectName` TEXT, `subjectSlug` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FavSubjects_subjectSlug` ON `FavSubjects` (`subjectSlug`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedFiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `paperName` TEXT, `paperSlug` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadedFiles_paperSlug` ON `DownloadedFiles` (`paperSlug`)");
        // Stores the identity hash in a single row that INSERT OR REPLACE overwrites, so later
        // opens can compare it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4086283a4800d39c1da8e617a78655f7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the app tables, leaving room_master_table, then lets each registered callback
        // react to the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `Subjects`");
        _db.execSQL("DROP TABLE IF EXISTS `FavSubjects`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadedFiles`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The null check covers a database built with no callbacks registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and invalidation tracking started before user callbacks run, so
        // writes made by those callbacks already reach observers.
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
        // Clears full-text-search sync triggers before a migration; this schema has no FTS tables,
        // so there is nothing for it to find.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. The first mismatch returns a failed result holding both descriptions, and
        // opening then fails. Column arguments are name, type, not-null flag and primary-key
        // position, so id is NOT NULL at position 1.
        final HashMap<String, TableInfo.Column> _columnsSubjects = new HashMap<String, TableInfo.Column>(6);
        _columnsSubjects.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjects.put("subjectName", new TableInfo.Column("subjectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjects.put("subjectSlug", new TableInfo.Column("subjectSlug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjects.put("paperList", new TableInfo.Column("paperList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjects.put("gradeSlug", new TableInfo.Column("gradeSlug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjects.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubjects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubjects = new HashSet<TableInfo.Index>(1);
        // An index must match in name, uniqueness and column list. Changing
        // index_Subjects_subjectSlug in createAllTables without changing it here makes validation
        // fail.
        _indicesSubjects.add(new TableInfo.Index("index_Subjects_subjectSlug", true, Arrays.asList("subjectSlug")));
        final TableInfo _infoSubjects = new TableInfo("Subjects", _columnsSubjects, _foreignKeysSubjects, _indicesSubjects);
        final TableInfo _existingSubjects = TableInfo.read(_db, "Subjects");
        if (! _infoSubjects.equals(_existingSubjects)) {
          return new RoomOpenHelper.ValidationResult(false, "Subjects(com.ralbenia.waecpastpapers.models.Subject).\n"
                  + " Expected:\n" + _infoSubjects + "\n"
                  + " Found:\n" + _existingSubjects);
        }
        final HashMap<String, TableInfo.Column> _columnsFavSubjects = new HashMap<String, TableInfo.Column>(3);
        _columnsFavSubjects.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavSubjects.put("subjectName", new TableInfo.Column("subjectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavSubjects.put("subjectSlug", new TableInfo.Column("subjectSlug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavSubjects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavSubjects = new HashSet<TableInfo.Index>(1);
        _indicesFavSubjects.add(new TableInfo.Index("index_FavSubjects_subjectSlug", true, Arrays.asList("subjectSlug")));
        final TableInfo _infoFavSubjects = new TableInfo("FavSubjects", _columnsFavSubjects, _foreignKeysFavSubjects, _indicesFavSubjects);
        final TableInfo _existingFavSubjects = TableInfo.read(_db, "FavSubjects");
        if (! _infoFavSubjects.equals(_existingFavSubjects)) {
          return new RoomOpenHelper.ValidationResult(false, "FavSubjects(com.ralbenia.waecpastpapers.models.FavSubject).\n"
                  + " Expected:\n" + _infoFavSubjects + "\n"
                  + " Found:\n" + _existingFavSubjects);
        }
        final HashMap<String, TableInfo.Column> _columnsDownloadedFiles = new HashMap<String, TableInfo.Column>(3);
        _columnsDownloadedFiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedFiles.put("paperName", new TableInfo.Column("paperName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedFiles.put("paperSlug", new TableInfo.Column("paperSlug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedFiles = new HashSet<TableInfo.Index>(1);
        _indicesDownloadedFiles.add(new TableInfo.Index("index_DownloadedFiles_paperSlug", true, Arrays.asList("paperSlug")));
        final TableInfo _infoDownloadedFiles = new TableInfo("DownloadedFiles", _columnsDownloadedFiles, _foreignKeysDownloadedFiles, _indicesDownloadedFiles);
        final TableInfo _existingDownloadedFiles = TableInfo.read(_db, "DownloadedFiles");
        if (! _infoDownloadedFiles.equals(_existingDownloadedFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadedFiles(com.ralbenia.waecpastpapers.models.DownloadedFile).\n"
                  + " Expected:\n" + _infoDownloadedFiles + "\n"
                  + " Found:\n" + _existingDownloadedFiles);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4086283a4800d39c1da8e617a78655f7", "8dcb73eb6ed732a4d8db498ae507b0b5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker watches just the three named
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Subjects","FavSubjects","DownloadedFiles");
  }

  @Override
  public void clearAllTables() {
    // Refuses main-thread calls, since the deletes, checkpoint and VACUUM below all do disk work
    // synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three DELETEs commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Subjects`");
      _db.execSQL("DELETE FROM `FavSubjects`");
      _db.execSQL("DELETE FROM `DownloadedFiles`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint copies logged pages into the main
      // file, and VACUUM rebuilds it to release the freed space. VACUUM is skipped while an outer
      // transaction is still open, because SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SubjectDao subjectDao() {
    // Double-checked locking. The fast path reads the volatile field without a lock, and the
    // synchronized block checks again, so two racing threads still create only one instance.
    if (_subjectDao != null) {
      return _subjectDao;
    } else {
      synchronized(this) {
        if(_subjectDao == null) {
          _subjectDao = new SubjectDao_Impl(this);
        }
        return _subjectDao;
      }
    }
  }

  @Override
  public FavSubjectDao favSubjectDao() {
    // Same lazy creation as subjectDao, locking on the database object that all three getters
    // share.
    if (_favSubjectDao != null) {
      return _favSubjectDao;
    } else {
      synchronized(this) {
        if(_favSubjectDao == null) {
          _favSubjectDao = new FavSubjectDao_Impl(this);
        }
        return _favSubjectDao;
      }
    }
  }

  @Override
  public DownloadedFileDao downloadedFileDao() {
    // Same pattern. The DAO receives this database, so its statements run on this database's
    // connection and transactions.
    if (_downloadedFileDao != null) {
      return _downloadedFileDao;
    } else {
      synchronized(this) {
        if(_downloadedFileDao == null) {
          _downloadedFileDao = new DownloadedFileDao_Impl(this);
        }
        return _downloadedFileDao;
      }
    }
  }
}
