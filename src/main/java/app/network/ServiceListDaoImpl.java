/*
 * Writes and clears rows of the `service_list` table through Room, each in its own transaction off
 * the caller's coroutine. `deleteAll` empties the table with a reused statement. `insertAll`
 * writes a whole list with `INSERT OR REPLACE`, so an incoming row whose key already exists
 * replaces the stored one. No type converters are involved; every column is a plain number or
 * string.
 */
package app.network;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sk.benepia.data.model.ServiceList;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ServiceListDaoImpl implements ServiceListDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ServiceList> __insertAdapterOfServiceList;

  public final EntityDeletionOrUpdateAdapter<ServiceList> __deleteAdapterOfServiceList;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ServiceListDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfServiceList = new EntityInsertionAdapter<ServiceList>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` stores an id of 0 as NULL. If `id` is an integer primary key, SQLite then
        // picks a fresh key instead of writing 0.
        return "INSERT OR REPLACE INTO `service_list` (`id`,`memberId`,`coNm`,`coCd`,`dispNo`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ServiceList entity) {
        // The id is bound as a number on every row, with no null check, so 0 is the value that
        // triggers the `nullif` above.
        statement.bindLong(1, entity.getId());
        if (entity.getMemberId() == null) statement.bindNull(2); else statement.bindString(2, entity.getMemberId());
        if (entity.getCoNm() == null) statement.bindNull(3); else statement.bindString(3, entity.getCoNm());
        if (entity.getCoCd() == null) statement.bindNull(4); else statement.bindString(4, entity.getCoCd());
        // A null `dispNo` becomes SQL NULL; otherwise its `intValue()` is widened and bound as a
        // long.
        if (entity.getDispNo() == null) statement.bindNull(5); else statement.bindLong(5,
            entity.getDispNo().intValue());
      }
    };

    this.__deleteAdapterOfServiceList = new EntityDeletionOrUpdateAdapter<ServiceList>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `service_list` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ServiceList entity) {
        statement.bindLong(1, entity.getId());
      }
    };

    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM service_list";
      }
    };
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The shared statement is borrowed here and always returned in the outer `finally`, even
        // if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<ServiceList> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // The whole list is written inside one transaction, so if any row fails nothing is
          // committed. An empty list commits with no rows written.
          __insertAdapterOfServiceList.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because every column here binds directly, with no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
