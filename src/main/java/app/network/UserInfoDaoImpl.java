/*
 * Stores and reads one user's login data in the SQLite table user_info, whose four columns are id,
 * userToken, autoLoginYn and renewalVersion, all bound and read as strings. The constructor builds
 * every insert, delete and update statement once against the shared RoomDatabase. Each suspending
 * method wraps its SQL in a Callable and hands it to CoroutinesRoom.execute, passing true for
 * writes so they run in a transaction and false for reads. observeUserInfo instead returns a Flow
 * that re-runs its query whenever user_info changes. insertOrUpdate is passed on to
 * UserRepository.DefaultImpls rather than run here.
 */
package app.network;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.sk.benepia.data.model.UserInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class UserInfoDaoImpl implements UserRepository {
  /**
   * Every adapter and shared statement below is built against this database, and each method opens
   * and ends its transactions on it.
   */
  public final RoomDatabase __db;

  /**
   * With INSERT OR REPLACE, a row that conflicts on a unique key is replaced instead of the insert
   * failing.
   */
  public final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;

  /**
   * Deletes one row matched by id; the entity arrives as Object and is cast to UserInfo in bind.
   */
  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserInfo;

  /**
   * A SharedSQLiteStatement reuses one compiled statement, so each use must pair acquire() with
   * release().
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateUserToken;

  public final SharedSQLiteStatement __preparedStmtOfUpdateLogin;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list fixes the bind indexes used below: id is 1, userToken 2,
        // autoLoginYn 3 and renewalVersion 4.
        return "INSERT OR REPLACE INTO `user_info` (`id`,`userToken`,`autoLoginYn`,`renewalVersion`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserInfo entity) {
        // Each null field takes bindNull and each non-null field takes bindString at the same index, so every
        // placeholder is bound.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getUserToken() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserToken());
        }
        if (entity.getAutoLoginYn() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAutoLoginYn());
        }
        if (entity.getRenewalVersion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRenewalVersion());
        }
      }
    };
    this.__deletionAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_info` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        // id is the only placeholder in the WHERE clause.
        statement.bindString(1, ((UserInfo) entity).getId());
      }
    };
    this.__preparedStmtOfUpdateUserToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row in user_info gets the same token.
        return "UPDATE user_info SET userToken = ?";
      }
    };
    this.__preparedStmtOfUpdateLogin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row is changed, and placeholder 1 is autoLoginYn while 2 is
        // renewalVersion.
        return "UPDATE user_info SET autoLoginYn = ?, renewalVersion = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, not only the current user's.
        return "DELETE FROM user_info";
      }
    };
  }

  /**
   * Returns an empty list because no type converters are needed to bind or read these string
   * columns.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteUserInfo(final Continuation<? super Unit> $completion) {
    // The second argument, true, makes CoroutinesRoom run the Callable inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // setTransactionSuccessful() is reached only if executeUpdateDelete() returns. If executeUpdateDelete() throws, setTransactionSuccessful() is skipped and endTransaction() still runs
            // in the finally.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The outer finally hands _stmt back through h whether or not the inner block threw, so
          // each acquire() is paired with exactly one release().
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow observeUserInfo() {
    // The query is acquired once for the whole Flow and released only in finalize, because call()
    // runs again each time the table changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_info", 0);
    // Listing user_info as the observed table makes any write to it re-run call() and emit a fresh
    // value.
    return CoroutinesRoom.createFlow(__db, false, new String[] {
        "user_info"}, new Callable<UserInfo>() {
      @Override
      public UserInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order that SELECT * returns them in does not matter,
          // and a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
          final int _cursorIndexOfAutoLoginYn = CursorUtil.getColumnIndexOrThrow(_cursor, "autoLoginYn");
          final int _cursorIndexOfRenewalVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "renewalVersion");
          final UserInfo _result;
          // Only the first row is read, and an empty table emits null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserToken;
            if (_cursor.isNull(_cursorIndexOfUserToken)) {
              _tmpUserToken = null;
            } else {
              _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
            }
            final String _tmpAutoLoginYn;
            if (_cursor.isNull(_cursorIndexOfAutoLoginYn)) {
              _tmpAutoLoginYn = null;
            } else {
              _tmpAutoLoginYn = _cursor.getString(_cursorIndexOfAutoLoginYn);
            }
            final String _tmpRenewalVersion;
            if (_cursor.isNull(_cursorIndexOfRenewalVersion)) {
              _tmpRenewalVersion = null;
            } else {
              _tmpRenewalVersion = _cursor.getString(_cursorIndexOfRenewalVersion);
            }
            _result = new UserInfo(_tmpId,_tmpUserToken,_tmpAutoLoginYn,_tmpRenewalVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released when the Callable is finalized, which ties its lifetime to the Flow
      // and not to a single emission.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final UserInfo userInfo, final Continuation<? super Long> $completion) {
    // Unlike the UPDATE methods, this transaction is opened here inside call() rather than through
    // a shared statement.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // If insertAndReturnId throws, setTransactionSuccessful() is skipped, endTransaction() still runs, and no result is returned.
          final Long _result = __insertionAdapterOfUserInfo.insertAndReturnId(userInfo);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object exists(final String id, final Continuation<? super Boolean> $completion) {
    // EXISTS gives exactly one row holding 0 or 1, so the cursor is not empty when the query
    // succeeds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM user_info WHERE id = ?)", 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and because `id = NULL` is never true in SQL, the query then
    // returns 0, which means false.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // A value of 1 maps to true, 0 to false, and a NULL column to null.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Each call acquires its own query, so the query is released right after its one use.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUserToken(final Continuation<? super String> $completion) {
    // LIMIT 1 reads only the first row's token, and both an empty table and a NULL token return
    // null, so the caller cannot tell them apart.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT userToken FROM user_info LIMIT 1", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateUserToken(final String userToken, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserToken.acquire();
        // userToken is the only argument.
        int _argIndex = 1;
        // A null token is bound as NULL, which clears userToken in every row.
        if (userToken == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userToken);
        }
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
          __preparedStmtOfUpdateUserToken.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdate(final String userToken, final String autoLoginYn,
      final String renewalVersion, final Continuation<? super Unit> $completion) {
    // This passes this instance on to DefaultImpls along with the three values,
    // unchanged.
    return UserRepository.DefaultImpls.insertOrUpdate(UserInfoDaoImpl.this, userToken, autoLoginYn, renewalVersion, $completion);
  }

  /**
   * autoLoginYn and renewalVersion are written to every row in one UPDATE, inside one transaction.
   */
  @Override
  public Object updateLogin(final String autoLoginYn, final String renewalVersion,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLogin.acquire();
        int _argIndex = 1;
        if (autoLoginYn == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, autoLoginYn);
        }
        // The index is set to 2 explicitly to match the second placeholder, renewalVersion.
        _argIndex = 2;
        if (renewalVersion == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, renewalVersion);
        }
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
          // The statement is released in the outer finally, so it goes back even when the update
          // or the transaction throws.
          __preparedStmtOfUpdateLogin.release(_stmt);
        }
      }
    }, $completion);
  }
}
