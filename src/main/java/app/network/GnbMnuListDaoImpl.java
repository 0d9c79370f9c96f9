package app.network;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import com.sk.benepia.data.model.GnbMnuList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Database access for the gnb_mnu_list table. Statements and cursors are returned or closed in
 * finally blocks, so a failing SQL call leaks neither.
 */
public final class GnbMnuListDaoImpl implements GnbMnuListDao {
   public final x5.s_2 __db;
   public final x5.j_2 __insertionAdapterOfGnbMnuList;
   public final x5.i_2 __deletionAdapterOfGnbMnuList;
   public final x5.y_2 __preparedStmtOfDeleteAll;

   public GnbMnuListDaoImpl(x5.s_2 __db) {
      this.__db = __db;
      this.__insertionAdapterOfGnbMnuList = new x5.j_2(__db) {
         public String e() {
            // nullif(?, 0) stores an id of 0 as NULL. OR REPLACE replaces a row that conflicts on
            // a unique key instead of failing.
            return "INSERT OR REPLACE INTO `gnb_mnu_list` (`id`,`mnuId`,`mnuNm`,`mnuImgUrl`,`mnuUrl`,`newBadgeFg`) VALUES (nullif(?, 0),?,?,?,?,?)";
         }

         // Binding positions 1 to 6 follow the column list in the SQL above. Null fields are bound
         // as SQL NULL through D0.
         public void i(b6.k_2 statement, Object entity) {
            GnbMnuList value = (GnbMnuList) entity;
            statement.a0(1, (long)value.getId());
            if (value.getMnuId() == null) {
               statement.D0(2);
            } else {
               statement.g(2, value.getMnuId());
            }

            if (value.getMnuNm() == null) {
               statement.D0(3);
            } else {
               statement.g(3, value.getMnuNm());
            }

            if (value.getMnuImgUrl() == null) {
               statement.D0(4);
            } else {
               statement.g(4, value.getMnuImgUrl());
            }

            if (value.getMnuUrl() == null) {
               statement.D0(5);
            } else {
               statement.g(5, value.getMnuUrl());
            }

            if (value.getNewBadgeFg() == null) {
               statement.D0(6);
            } else {
               statement.g(6, value.getNewBadgeFg());
            }

         }
      };
      this.__deletionAdapterOfGnbMnuList = new x5.i_2(__db) {
         public String e() {
            return "DELETE FROM `gnb_mnu_list` WHERE `id` = ?";
         }
      };
      this.__preparedStmtOfDeleteAll = new x5.y_2(__db) {
         public String e() {
            return "DELETE FROM gnb_mnu_list";
         }
      };
   }

   public static List emptyList() {
      return Collections.emptyList();
   }

   /**
    * i() runs whether or not H() throws, and E() is reached only after H() completes. The outer
    * finally returns the statement through h() even if e() fails.
    */
   public Object deleteAll(lh.d_2 $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<hh.y_2>() {
         public hh.y_2 call() throws Exception {
            b6.k_2 _stmt = GnbMnuListDaoImpl.this.__preparedStmtOfDeleteAll.b();

            try {
               GnbMnuListDaoImpl.this.__db.e();

               try {
                  _stmt.H();
                  GnbMnuListDaoImpl.this.__db.E();
                  return hh.y_2.a;
               } finally {
                  GnbMnuListDaoImpl.this.__db.i();
               }
            } finally {
               GnbMnuListDaoImpl.this.__preparedStmtOfDeleteAll.h(_stmt);
            }
         }
      }, $completion);
   }

   public rk.d_2 getAll() {
      final x5.v_2 _statement = x5.v_2.b("SELECT * FROM gnb_mnu_list", 0);
      // The flow re-runs the query whenever gnb_mnu_list changes. false means the read runs
      // outside a transaction.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"gnb_mnu_list"}, new Callable<List<GnbMnuList>>() {
         public List<GnbMnuList> call() throws Exception {
            Cursor _cursor = z5.b_2.c(GnbMnuListDaoImpl.this.__db, _statement, false, null);

            try {
               int _cursorIndexOfId = z5.a_2.e(_cursor, "id");
               int _cursorIndexOfMnuId = z5.a_2.e(_cursor, "mnuId");
               int _cursorIndexOfMnuNm = z5.a_2.e(_cursor, "mnuNm");
               int _cursorIndexOfMnuImgUrl = z5.a_2.e(_cursor, "mnuImgUrl");
               int _cursorIndexOfMnuUrl = z5.a_2.e(_cursor, "mnuUrl");
               int _cursorIndexOfNewBadgeFg = z5.a_2.e(_cursor, "newBadgeFg");
               // An empty table yields an empty list, never null.
               List<GnbMnuList> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  // id has no NULL check, so a NULL id would read as 0.
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  String _tmpMnuId;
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

                  _result.add(new GnbMnuList(_tmpId, _tmpMnuId, _tmpMnuNm, _tmpMnuImgUrl, _tmpMnuUrl, _tmpNewBadgeFg));
               }

               return _result;
            } finally {
               _cursor.close();
            }
         }

         // The statement is released only at finalization, so it stays valid for every re-run of
         // the flow.
         public void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * E() is reached only if every item was written without throwing. i() runs on every path.
    */
   public Object insert(final List<GnbMnuList> items, lh.d_2 $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<List<Long>>() {
         public List<Long> call() throws Exception {
            GnbMnuListDaoImpl.this.__db.e();

            try {
               List<Long> result = GnbMnuListDaoImpl.this.__insertionAdapterOfGnbMnuList.l(items);
               GnbMnuListDaoImpl.this.__db.E();
               return result;
            } finally {
               GnbMnuListDaoImpl.this.__db.i();
            }
         }
      }, $completion);
   }

   public Object insertWithDefaults(final List<GnbMnuList> items, lh.d_2 $completion) {
      // Runs the interface's default implementation inside a database transaction.
      return RoomDatabaseKt.withTransaction(this.__db, continuation -> GnbMnuListDao.DefaultImpls.insertWithDefaults(GnbMnuListDaoImpl.this, items, (lh.d_2) continuation), $completion);
   }
}
