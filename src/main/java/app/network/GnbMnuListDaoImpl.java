/*
 * Reads and writes the gnb_mnu_list table through Room for the ListCache interface; each row holds
 * an int id and five nullable strings. The constructor prepares an INSERT OR REPLACE adapter used
 * by insertAllMenuInfo, a delete-by-id adapter, and a shared DELETE-all statement used by
 * deleteMenuList, all on one RoomDatabase. getMenuListFlow gives Room a callable that it re-runs
 * whenever gnb_mnu_list is written, so both suspend writers feed that Flow. clearAndStoreItems
 * runs the interface's default logic under withTransaction so that its steps commit together.
 */
package app.network;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sk.benepia.data.model.GnbMnuList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class GnbMnuListDaoImpl implements ListCache {
   public final RoomDatabase __db;
   public final EntityInsertionAdapter __insertionAdapterOfGnbMnuList;
   public final EntityDeletionOrUpdateAdapter __deletionAdapterOfGnbMnuList;
   /**
    * Compiled once and shared between calls; every acquire() must be matched by release(), which
    * deleteMenuList does in its outer finally.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public GnbMnuListDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfGnbMnuList = new EntityInsertionAdapter(__db) {
         public String createQuery() {
            // An id of 0 is written as NULL so the database assigns the key. A non-zero id that
            // matches an existing row replaces it: inserting id 3 twice leaves one row 3 with the
            // second item's values.
            return "INSERT OR REPLACE INTO `gnb_mnu_list` (`id`,`mnuId`,`mnuNm`,`mnuImgUrl`,`mnuUrl`,`newBadgeFg`) VALUES (nullif(?, 0),?,?,?,?,?)";
         }

         // Binding positions 1 to 6 follow the column list in the SQL above. Null fields are bound
         // as SQL NULL through bindNull.
         public void bind(SupportSQLiteStatement statement, Object entity) {
            GnbMnuList value = (GnbMnuList) entity;
            // The id is a primitive int and so has no null branch; it is widened to long
            // unchanged.
            statement.bindLong(1, (long)value.getId());
            if (value.getMnuId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getMnuId());
            }

            if (value.getMnuNm() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getMnuNm());
            }

            if (value.getMnuImgUrl() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getMnuImgUrl());
            }

            if (value.getMnuUrl() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.getMnuUrl());
            }

            if (value.getNewBadgeFg() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value.getNewBadgeFg());
            }

         }
      };
      this.__deletionAdapterOfGnbMnuList = new EntityDeletionOrUpdateAdapter(__db) {
         public String createQuery() {
            return "DELETE FROM `gnb_mnu_list` WHERE `id` = ?";
         }

         public void bind(SupportSQLiteStatement statement, Object entity) {
            // Matches on id alone, so an entity whose in-memory id is still 0 after the database
            // assigned it a key deletes nothing.
            statement.bindLong(1, (long)((GnbMnuList) entity).getId());
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            // No WHERE clause, so every row goes. The count is ignored, so emptying an empty table
            // is not reported.
            return "DELETE FROM gnb_mnu_list";
         }
      };
   }

   /**
    * Returns the immutable shared empty list, so adding to it throws
    * UnsupportedOperationException.
    */
   public static List emptyList() {
      return Collections.emptyList();
   }

   /**
    * endTransaction() runs whether or not executeUpdateDelete() throws, and setTransactionSuccessful() is reached only after executeUpdateDelete() completes. The outer
    * finally returns the statement through release() even if beginTransaction() fails.
    */
   public Object deleteMenuList(Continuation $completion) {
      // The true flag runs this work as a transaction in Room's coroutine helper; the Object
      // returned is Unit or the suspension marker.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = GnbMnuListDaoImpl.this.__preparedStmtOfDeleteAll.acquire();

            try {
               GnbMnuListDaoImpl.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  GnbMnuListDaoImpl.this.__db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  GnbMnuListDaoImpl.this.__db.endTransaction();
               }
            } finally {
               GnbMnuListDaoImpl.this.__preparedStmtOfDeleteAll.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * The query is acquired once and reused; Room re-runs call() on first collection and after each
    * invalidation of gnb_mnu_list, outside a transaction, producing a new list each time.
    */
   public Flow getMenuListFlow() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM gnb_mnu_list", 0);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"gnb_mnu_list"}, new Callable<List<GnbMnuList>>() {
         public List<GnbMnuList> call() throws Exception {
            Cursor _cursor = DBUtil.query(GnbMnuListDaoImpl.this.__db, _statement, false, null);

            try {
               // Columns are found by name, so SELECT * column order does not matter; if any of
               // the six is missing, the call throws before rows are read.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfMnuId = CursorUtil.getColumnIndexOrThrow(_cursor, "mnuId");
               int _cursorIndexOfMnuNm = CursorUtil.getColumnIndexOrThrow(_cursor, "mnuNm");
               int _cursorIndexOfMnuImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mnuImgUrl");
               int _cursorIndexOfMnuUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mnuUrl");
               int _cursorIndexOfNewBadgeFg = CursorUtil.getColumnIndexOrThrow(_cursor, "newBadgeFg");
               // Sized to the row count; an empty table gives an empty list. Without ORDER BY, row
               // order is left to SQLite.
               List<GnbMnuList> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  String _tmpMnuId;
                  // isNull is tested before getString, so a stored NULL becomes a Java null.
                  if (_cursor.isNull(_cursorIndexOfMnuId)) {
                     _tmpMnuId = null;
                  } else {
                     _tmpMnuId = _cursor.getString(_cursorIndexOfMnuId);
                  }

                  String _tmpMnuNm;
                  if (_cursor.isNull(_cursorIndexOfMnuNm)) {
                     _tmpMnuNm = null;
                  } else {
                     _tmpMnuNm = _cursor.getString(_cursorIndexOfMnuNm);
                  }

                  String _tmpMnuImgUrl;
                  if (_cursor.isNull(_cursorIndexOfMnuImgUrl)) {
                     _tmpMnuImgUrl = null;
                  } else {
                     _tmpMnuImgUrl = _cursor.getString(_cursorIndexOfMnuImgUrl);
                  }

                  String _tmpMnuUrl;
                  if (_cursor.isNull(_cursorIndexOfMnuUrl)) {
                     _tmpMnuUrl = null;
                  } else {
                     _tmpMnuUrl = _cursor.getString(_cursorIndexOfMnuUrl);
                  }

                  String _tmpNewBadgeFg;
                  if (_cursor.isNull(_cursorIndexOfNewBadgeFg)) {
                     _tmpNewBadgeFg = null;
                  } else {
                     _tmpNewBadgeFg = _cursor.getString(_cursorIndexOfNewBadgeFg);
                  }

                  // Six positional arguments, five of them Strings: a mismatch with the
                  // constructor's order would compile and silently swap values.
                  _result.add(new GnbMnuList(_tmpId, _tmpMnuId, _tmpMnuNm, _tmpMnuImgUrl, _tmpMnuUrl, _tmpNewBadgeFg));
               }

               return _result;
            } finally {
               _cursor.close();
            }
         }

         // The query goes back to Room's pool only when this callable is finalized, since the Flow
         // can call call() again until then.
         public void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * setTransactionSuccessful() is reached only if every item was written without throwing. endTransaction() runs on every path.
    */
   public Object insertAllMenuInfo(final List items, Continuation $completion) {
      // Resolves to the row ids for the items, one per item in input order.
      return CoroutinesRoom.execute(this.__db, true, new Callable<List<Long>>() {
         public List<Long> call() throws Exception {
            GnbMnuListDaoImpl.this.__db.beginTransaction();

            try {
               List<Long> result = GnbMnuListDaoImpl.this.__insertionAdapterOfGnbMnuList.insertAndReturnIdsList(items);
               GnbMnuListDaoImpl.this.__db.setTransactionSuccessful();
               return result;
            } finally {
               GnbMnuListDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * The static default body takes the receiver first, so this DAO passes itself with items and
    * the continuation.
    */
   public Object clearAndStoreItems(final List items, Continuation $completion) {
      // Runs the interface's default implementation inside a database transaction.
      return RoomDatabaseKt.withTransaction(this.__db, continuation -> ListCache.DefaultImpls.clearAndStoreItems(GnbMnuListDaoImpl.this, items, (Continuation) continuation), $completion);
   }
}
