package app.network;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.sk.benepia.data.model.UserInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import b6.k_2;
import hh.Unit;
import lh.Continuation;
import rk.d_2;
import x5.i_2;
import x5.j_2;
import x5.s_2;
import x5.v_2;
import x5.y_2;
import z5.b_2;

/**
 * All adapters and prepared statements are built once here and share the one __db passed in.
 */
@SuppressWarnings("unchecked")
public final class UserInfoDaoImpl implements UserRepository {
  public final s_2 __db;

  public final j_2<UserInfo> __insertionAdapterOfUserInfo;

  public final i_2 __deletionAdapterOfUserInfo;

  public final y_2 __preparedStmtOfUpdateUserToken;

  public final y_2 __preparedStmtOfUpdateLogin;

  public final y_2 __preparedStmtOfDeleteAll;

  public UserInfoDaoImpl(s_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new j_2<UserInfo>(__db) {
      @Override
      public String e() {
        // OR REPLACE makes a row that conflicts on a unique key get removed and replaced instead
        // of raising a constraint error. Bind indexes 1 to 4 follow this column list.
        return "INSERT OR REPLACE INTO `user_info` (`id`,`userToken`,`autoLoginYn`,`renewalVersion`) VALUES (?,?,?,?)";
      }

      @Override
      public void i(final k_2 statement, final UserInfo entity) {
        // Each null field takes D0 and each non-null field takes g at the same index, so every
        // placeholder is bound.
        if (entity.getId() == null) {
          statement.D0(1);
        } else {
          statement.g(1, entity.getId());
        }
        if (entity.getUserToken() == null) {
          statement.D0(2);
        } else {
          statement.g(2, entity.getUserToken());
        }
        if (entity.getAutoLoginYn() == null) {
          statement.D0(3);
        } else {
          statement.g(3, entity.getAutoLoginYn());
        }
        if (entity.getRenewalVersion() == null) {
          statement.D0(4);
        } else {
          statement.g(4, entity.getRenewalVersion());
        }
      }
    };
    this.__deletionAdapterOfUserInfo = new i_2(__db) {
      @Override
      public String e() {
        return "DELETE FROM `user_info` WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfUpdateUserToken = new y_2(__db) {
      @Override
      public String e() {
        // There is no WHERE clause, so every row of user_info gets the same userToken.
        return "UPDATE user_info SET userToken = ?";
      }
    };
    this.__preparedStmtOfUpdateLogin = new y_2(__db) {
      @Override
      public String e() {
        // There is no WHERE clause, so autoLoginYn and renewalVersion change on every row.
        return "UPDATE user_info SET autoLoginYn = ?, renewalVersion = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new y_2(__db) {
      @Override
      public String e() {
        return "DELETE FROM user_info";
      }
    };
  }

  /**
   * The list is empty because every column maps straight to a String field.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getUserInfo(final Continuation<? super Unit> $completion) {
    return androidx.room.a_2.c(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // This runs DELETE FROM user_info, so the call empties the whole table and then returns
        // Unit.
        final k_2 _stmt = __preparedStmtOfDeleteAll.b();
        try {
          __db.e();
          try {
            _stmt.H();
            // E() is reached only if H() returns. If H() throws, E() is skipped and i() still runs
            // in the finally.
            __db.E();
            return Unit.INSTANCE;
          } finally {
            __db.i();
          }
        } finally {
          // The outer finally hands _stmt back through h whether or not the inner block threw, so
          // each b() is paired with exactly one h().
          __preparedStmtOfDeleteAll.h(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public d_2 observeUserInfo() {
    final v_2 _statement = v_2.b("SELECT * FROM user_info", 0);
    // The table list names user_info, the only table this query reads.
    return androidx.room.a_2.a(__db, false, new String[] {
        "user_info"}, new Callable<UserInfo>() {
      @Override
      public UserInfo call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = z5.a_2.e(_cursor, "id");
          final int _cursorIndexOfUserToken = z5.a_2.e(_cursor, "userToken");
          final int _cursorIndexOfAutoLoginYn = z5.a_2.e(_cursor, "autoLoginYn");
          final int _cursorIndexOfRenewalVersion = z5.a_2.e(_cursor, "renewalVersion");
          final UserInfo _result;
          // Only the first row is read. An empty table yields null, not a UserInfo.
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

      // The statement is reused on every run of this Callable, so it is released only when the
      // Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final UserInfo userInfo, final Continuation<? super Long> $completion) {
    return androidx.room.a_2.c(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.e();
        try {
          // If k throws, E() is skipped, i() still runs, and no result is returned.
          final Long _result = __insertionAdapterOfUserInfo.k(userInfo);
          __db.E();
          return _result;
        } finally {
          __db.i();
        }
      }
    }, $completion);
  }

  @Override
  public Object exists(final String id, final Continuation<? super Boolean> $completion) {
    final v_2 _statement = v_2.b("SELECT EXISTS(SELECT 1 FROM user_info WHERE id = ?)", 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.D0(_argIndex);
    } else {
      _statement.g(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = z5.b_2.a();
    return androidx.room.a_2.b(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // EXISTS yields 0 or 1, and only a nonzero value becomes true. An empty cursor or a
            // NULL column gives null, not false.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released after the first run, so this Callable is good for a single
          // run.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearAll(final Continuation<? super String> $completion) {
    // LIMIT 1 has no ORDER BY, so when several rows exist the row that supplies userToken is not
    // fixed.
    final v_2 _statement = v_2.b("SELECT userToken FROM user_info LIMIT 1", 0);
    final CancellationSignal _cancellationSignal = z5.b_2.a();
    return androidx.room.a_2.b(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            // An empty table and a NULL userToken both return null, and callers cannot tell them
            // apart.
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
  public Object updateUserId(final String userId, final Continuation<? super Unit> $completion) {
    return androidx.room.a_2.c(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final k_2 _stmt = __preparedStmtOfUpdateUserToken.b();
        // userId is the only argument, and it fills the userToken placeholder.
        int _argIndex = 1;
        if (userId == null) {
          _stmt.D0(_argIndex);
        } else {
          _stmt.g(_argIndex, userId);
        }
        try {
          __db.e();
          try {
            _stmt.H();
            __db.E();
            return Unit.INSTANCE;
          } finally {
            __db.i();
          }
        } finally {
          __preparedStmtOfUpdateUserToken.h(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdate(final String userId, final String userToken,
      final String renewalVersion, final Continuation<? super Unit> $completion) {
    // This passes this instance on to UserRepositoryDefaults along with the three values,
    // unchanged.
    return UserRepository.UserRepositoryDefaults.insertOrUpdate(UserInfoDaoImpl.this, userId, userToken, renewalVersion, $completion);
  }

  @Override
  public Object updateUserIds(final String autoLoginYn, final String renewalVersion,
      final Continuation<? super Unit> $completion) {
    return androidx.room.a_2.c(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final k_2 _stmt = __preparedStmtOfUpdateLogin.b();
        int _argIndex = 1;
        if (autoLoginYn == null) {
          _stmt.D0(_argIndex);
        } else {
          _stmt.g(_argIndex, autoLoginYn);
        }
        // Index 2 must stay renewalVersion to match the second placeholder. Swapping the indexes
        // swaps the columns written.
        _argIndex = 2;
        if (renewalVersion == null) {
          _stmt.D0(_argIndex);
        } else {
          _stmt.g(_argIndex, renewalVersion);
        }
        try {
          __db.e();
          try {
            _stmt.H();
            __db.E();
            return Unit.INSTANCE;
          } finally {
            __db.i();
          }
        } finally {
          __preparedStmtOfUpdateLogin.h(_stmt);
        }
      }
    }, $completion);
  }
}
