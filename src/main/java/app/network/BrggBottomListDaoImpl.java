/*
 * Stores and reads rows of the brgg_bottom_list table through Room on behalf of the ListSource
 * interface. The constructor builds three statement holders tied to one RoomDatabase: an INSERT OR
 * REPLACE adapter used by insertBottomList, a delete-by-id adapter, and a shared DELETE-all
 * statement used by deleteBottomList. getBottomListFlow gives Room a query callable that it
 * re-runs whenever brgg_bottom_list is invalidated by a write, so changes made through the suspend
 * writers reach anyone collecting that Flow. prepareAndSaveItems wraps the interface's default
 * logic in withTransaction, so its steps against the table commit or roll back as one unit.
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

import com.sk.benepia.data.model.BrggBottomList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The four fields below are created once in the constructor and reused by every call on this
 * instance.
 */
public final class BrggBottomListDaoImpl implements ListSource {
   /**
    * Database that every statement and transaction in this class runs against; the Flow's change
    * tracking for brgg_bottom_list also comes from it.
    */
   public final RoomDatabase __db;
   /**
    * Writes entities with the INSERT OR REPLACE statement built in the constructor;
    * insertBottomList is the only method here that calls it.
    */
   public final EntityInsertionAdapter __insertionAdapterOfBrggBottomList;
   /**
    * Deletes one row that matches an entity's id; none of the entity's other fields take part in
    * the match.
    */
   public final EntityDeletionOrUpdateAdapter __deletionAdapterOfBrggBottomList;
   /**
    * A single compiled DELETE-all statement shared between calls; each acquire() must be paired
    * with release(), as deleteBottomList does in its outer finally, so the statement can be handed
    * out again.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public BrggBottomListDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfBrggBottomList = new EntityInsertionAdapter(__db) {
         public String createQuery() {
            // nullif(?, 0) writes NULL in place of an id of 0, so an id of 0 means "no key yet"
            // and the database assigns one. A non-zero id that matches an existing row makes
            // INSERT OR REPLACE swap that row for the new one: inserting id 5 twice leaves one row
            // 5 holding the second item's values.
            return "INSERT OR REPLACE INTO `brgg_bottom_list` (`id`,`brdId`,`bizcoId`,`brdNm`,`brdTag`,`bgCol`,`newDispImgPath`,`brdFixYn`,`dscRate`,`barcodeYn`,`widYn`,`imgResourceID`,`itemType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Binding positions 1 to 13 follow the column list in the SQL above. Adding or reordering
         // a column means shifting every index here. Null fields are bound as SQL NULL through bindNull
         // rather than passing null.
         public void bind(SupportSQLiteStatement statement, Object entity) {
            BrggBottomList value = (BrggBottomList) entity;
            // id is a primitive int, so unlike the other fields it has no null branch; widening it
            // to long keeps its value.
            statement.bindLong(1, (long)value.getId());
            if (value.getBrdId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getBrdId());
            }

            if (value.getBizcoId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getBizcoId());
            }

            if (value.getBrdNm() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getBrdNm());
            }

            if (value.getBrdTag() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.getBrdTag());
            }

            if (value.getBgCol() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value.getBgCol());
            }

            if (value.getNewDispImgPath() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, value.getNewDispImgPath());
            }

            if (value.getBrdFixYn() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, value.getBrdFixYn());
            }

            if (value.getDscRate() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, value.getDscRate());
            }

            if (value.getBarcodeYn() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, value.getBarcodeYn());
            }

            if (value.getWidYn() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, value.getWidYn());
            }

            if (value.getImgResourceID() == null) {
               statement.bindNull(12);
            } else {
               // imgResourceID and itemType are boxed Integers, so they are null-checked like the
               // Strings, stored as integers, and read back with getInt in getBottomListFlow.
               statement.bindLong(12, (long)value.getImgResourceID());
            }

            if (value.getItemType() == null) {
               statement.bindNull(13);
            } else {
               statement.bindLong(13, (long)value.getItemType());
            }

         }
      };
      this.__deletionAdapterOfBrggBottomList = new EntityDeletionOrUpdateAdapter(__db) {
         public String createQuery() {
            return "DELETE FROM `brgg_bottom_list` WHERE `id` = ?";
         }

         public void bind(SupportSQLiteStatement statement, Object entity) {
            // Only getId() is read. An entity whose in-memory id is still 0 after the database
            // assigned it a key matches no row, so nothing is deleted.
            statement.bindLong(1, (long)((BrggBottomList) entity).getId());
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            // Has no WHERE clause, so it empties the table. The row count from executeUpdateDelete
            // is discarded, so clearing an already empty table looks the same as clearing a full
            // one.
            return "DELETE FROM brgg_bottom_list";
         }
      };
   }

   /**
    * Returns the shared immutable empty list from Collections, so callers that try to add to it
    * get UnsupportedOperationException.
    */
   public static List emptyList() {
      return Collections.emptyList();
   }

   /**
    * Removes every row in one write. endTransaction() runs whether or not executeUpdateDelete() throws, and setTransactionSuccessful() is reached only
    * after executeUpdateDelete() completes. The outer finally returns the statement through release() even when beginTransaction() fails.
    */
   public Object deleteBottomList(Continuation $completion) {
      // The true flag marks the work as transactional for Room's coroutine helper. Following
      // Kotlin's suspend convention, the Object returned is either Unit or the suspension marker.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = BrggBottomListDaoImpl.this.__preparedStmtOfDeleteAll.acquire();

            try {
               BrggBottomListDaoImpl.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  BrggBottomListDaoImpl.this.__db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  BrggBottomListDaoImpl.this.__db.endTransaction();
               }
            } finally {
               BrggBottomListDaoImpl.this.__preparedStmtOfDeleteAll.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * The query is acquired once, here, and shared by every run of the callable. Room calls call()
    * on first collection and again each time brgg_bottom_list is invalidated, and each run builds
    * a new list. The false flag means the read runs outside a transaction.
    */
   public Flow getBottomListFlow() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM brgg_bottom_list", 0);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"brgg_bottom_list"}, new Callable<List<BrggBottomList>>() {
         public List<BrggBottomList> call() throws Exception {
            // Each run opens a fresh cursor over the same query. The finally block closes it even
            // if a column lookup or a row read throws.
            Cursor _cursor = DBUtil.query(BrggBottomListDaoImpl.this.__db, _statement, false, null);

            try {
               // Columns are located by name once per run, so the code does not depend on the
               // column order SELECT * returns; if any of the thirteen is missing, the call throws
               // before any row is read.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfBrdId = CursorUtil.getColumnIndexOrThrow(_cursor, "brdId");
               int _cursorIndexOfBizcoId = CursorUtil.getColumnIndexOrThrow(_cursor, "bizcoId");
               int _cursorIndexOfBrdNm = CursorUtil.getColumnIndexOrThrow(_cursor, "brdNm");
               int _cursorIndexOfBrdTag = CursorUtil.getColumnIndexOrThrow(_cursor, "brdTag");
               int _cursorIndexOfBgCol = CursorUtil.getColumnIndexOrThrow(_cursor, "bgCol");
               int _cursorIndexOfNewDispImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "newDispImgPath");
               int _cursorIndexOfBrdFixYn = CursorUtil.getColumnIndexOrThrow(_cursor, "brdFixYn");
               int _cursorIndexOfDscRate = CursorUtil.getColumnIndexOrThrow(_cursor, "dscRate");
               int _cursorIndexOfBarcodeYn = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeYn");
               int _cursorIndexOfWidYn = CursorUtil.getColumnIndexOrThrow(_cursor, "widYn");
               int _cursorIndexOfImgResourceID = CursorUtil.getColumnIndexOrThrow(_cursor, "imgResourceID");
               int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
               // Presized to the row count; an empty table yields an empty list rather than null.
               // The query has no ORDER BY, so list order is whatever order SQLite returns the
               // rows in.
               List<BrggBottomList> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  // id maps to a primitive int, so it is read without the isNull check the other
                  // columns get.
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  String _tmpBrdId;
                  // Each nullable column is tested with isNull first, so a stored NULL comes back
                  // as a Java null.
                  if (_cursor.isNull(_cursorIndexOfBrdId)) {
                     _tmpBrdId = null;
                  } else {
                     _tmpBrdId = _cursor.getString(_cursorIndexOfBrdId);
                  }

                  String _tmpBizcoId;
                  if (_cursor.isNull(_cursorIndexOfBizcoId)) {
                     _tmpBizcoId = null;
                  } else {
                     _tmpBizcoId = _cursor.getString(_cursorIndexOfBizcoId);
                  }

                  String _tmpBrdNm;
                  if (_cursor.isNull(_cursorIndexOfBrdNm)) {
                     _tmpBrdNm = null;
                  } else {
                     _tmpBrdNm = _cursor.getString(_cursorIndexOfBrdNm);
                  }

                  String _tmpBrdTag;
                  if (_cursor.isNull(_cursorIndexOfBrdTag)) {
                     _tmpBrdTag = null;
                  } else {
                     _tmpBrdTag = _cursor.getString(_cursorIndexOfBrdTag);
                  }

                  String _tmpBgCol;
                  if (_cursor.isNull(_cursorIndexOfBgCol)) {
                     _tmpBgCol = null;
                  } else {
                     _tmpBgCol = _cursor.getString(_cursorIndexOfBgCol);
                  }

                  String _tmpNewDispImgPath;
                  if (_cursor.isNull(_cursorIndexOfNewDispImgPath)) {
                     _tmpNewDispImgPath = null;
                  } else {
                     _tmpNewDispImgPath = _cursor.getString(_cursorIndexOfNewDispImgPath);
                  }

                  String _tmpBrdFixYn;
                  if (_cursor.isNull(_cursorIndexOfBrdFixYn)) {
                     _tmpBrdFixYn = null;
                  } else {
                     _tmpBrdFixYn = _cursor.getString(_cursorIndexOfBrdFixYn);
                  }

                  String _tmpDscRate;
                  if (_cursor.isNull(_cursorIndexOfDscRate)) {
                     _tmpDscRate = null;
                  } else {
                     _tmpDscRate = _cursor.getString(_cursorIndexOfDscRate);
                  }

                  String _tmpBarcodeYn;
                  if (_cursor.isNull(_cursorIndexOfBarcodeYn)) {
                     _tmpBarcodeYn = null;
                  } else {
                     _tmpBarcodeYn = _cursor.getString(_cursorIndexOfBarcodeYn);
                  }

                  String _tmpWidYn;
                  if (_cursor.isNull(_cursorIndexOfWidYn)) {
                     _tmpWidYn = null;
                  } else {
                     _tmpWidYn = _cursor.getString(_cursorIndexOfWidYn);
                  }

                  Integer _tmpImgResourceID;
                  if (_cursor.isNull(_cursorIndexOfImgResourceID)) {
                     _tmpImgResourceID = null;
                  } else {
                     // getInt is auto-boxed into the Integer, mirroring how bind stored this value
                     // as a long at position 12.
                     _tmpImgResourceID = _cursor.getInt(_cursorIndexOfImgResourceID);
                  }

                  Integer _tmpItemType;
                  if (_cursor.isNull(_cursorIndexOfItemType)) {
                     _tmpItemType = null;
                  } else {
                     _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
                  }

                  // Thirteen positional arguments, ten of them Strings: a mismatch with the
                  // constructor's parameter order would still compile and silently swap fields
                  // between columns.
                  _result.add(new BrggBottomList(_tmpId, _tmpBrdId, _tmpBizcoId, _tmpBrdNm, _tmpBrdTag, _tmpBgCol, _tmpNewDispImgPath, _tmpBrdFixYn, _tmpDscRate, _tmpBarcodeYn, _tmpWidYn, _tmpImgResourceID, _tmpItemType));
               }

               return _result;
            } finally {
               _cursor.close();
            }
         }

         // Returns the query to Room's pool only when this callable is finalized, because the Flow
         // may run call() again at any time before that.
         public void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * All items are written together. setTransactionSuccessful() is reached only if insertAndReturnIdsList(items) returns without throwing, and
    * endTransaction() runs on every path.
    */
   public Object insertBottomList(final List items, Continuation $completion) {
      // Resolves to one new row id per item, in the order the items were given. For items with ids
      // 0 and 7, the first gets a key from the database and the second replaces any existing row
      // 7.
      return CoroutinesRoom.execute(this.__db, true, new Callable<List<Long>>() {
         public List<Long> call() throws Exception {
            BrggBottomListDaoImpl.this.__db.beginTransaction();

            try {
               List<Long> result = BrggBottomListDaoImpl.this.__insertionAdapterOfBrggBottomList.insertAndReturnIdsList(items);
               BrggBottomListDaoImpl.this.__db.setTransactionSuccessful();
               return result;
            } finally {
               BrggBottomListDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * ListSource.DefaultImpls holds the interface's default body as a static method that takes the
    * receiver first, so this DAO passes itself explicitly along with items and the continuation.
    */
   public Object prepareAndSaveItems(final List items, Continuation $completion) {
      // Runs the interface's default implementation inside a database transaction.
      return RoomDatabaseKt.withTransaction(this.__db, continuation -> ListSource.DefaultImpls.prepareAndSaveItems(BrggBottomListDaoImpl.this, items, (Continuation) continuation), $completion);
   }
}
