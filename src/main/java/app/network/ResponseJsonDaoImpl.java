/*
 * Stores and reads a single cached response record in the `response_json_data` table through Room
 * on Android. Each plain field maps to one text column, and every list or nested object is turned
 * into a JSON string by a type converter on write and parsed back on read. Writes go through
 * `insert` and `deleteAll`, each run inside a database transaction off the caller's coroutine.
 * `getAll` returns a `Flow` that re-runs its one-row query whenever the table changes, so the two
 * write methods are what push new values to observers. The converters are looked up from the
 * database on first use and kept in fields shared by the read and write paths.
 */
package app.network;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sk.benepia.data.ResponseJSONData;
import com.sk.benepia.data.model.MyPageBeneFitBanner;
import com.sk.benepia.data.model.MyPageBeneFitLetter;
import com.sk.benepia.data.model.SnackBarData;

import app.adapter.BottomListListAdapter;
import app.adapter.BrggBottomListListAdapter;
import app.adapter.GnbMnuListAdapter;
import app.adapter.LeftMenuListAdapter;
import app.adapter.MobileSearchAdsKeywordVoListAdapter;
import app.adapter.MyPageBeneFitBannerAdapter;
import app.adapter.MyPageBeneFitLetterAdapter;
import app.adapter.MyPageCsCenterListAdapter;
import app.adapter.MyPageEventBannerListAdapter;
import app.adapter.MyPageMyComMenuListAdapter;
import app.adapter.RightBottomMenuListAdapter;
import app.adapter.RightMiddleMenuListAdapter;
import app.adapter.RightTopMenuListAdapter;
import app.adapter.ServiceListAdapter;
import app.adapter.SnackBarDataAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements `ResponseDao` against the given `RoomDatabase`; every query, transaction and
 * converter lookup goes through `__db`.
 */
public final class ResponseJsonDaoImpl implements ResponseDao {
  /**
   * Owns transactions, queries and type converter lookups for every method here; it is set once in
   * the constructor.
   */
  public final RoomDatabase __db;

  /**
   * Writes one entity with the 27-column `INSERT OR REPLACE`, binding each value by position.
   */
  public final EntityInsertionAdapter<ResponseJSONData> __insertAdapterOfResponseJSONData;

  public final EntityDeletionOrUpdateAdapter<ResponseJSONData> __deleteAdapterOfResponseJSONData;

  /**
   * Compiled once and reused; `acquire` and `release` in `deleteAll` hand the statement out and
   * take it back.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Null until `getBottomListConverter` first runs, then kept for reuse. The 14 converter fields
   * below follow the same lazy pattern with their own getters.
   */
  public BottomListListAdapter __bottomListListAdapter;

  public GnbMnuListAdapter __gnbMnuListListAdapter;

  public MobileSearchAdsKeywordVoListAdapter __mobileSearchAdsKeywordVoListListAdapter;

  public RightTopMenuListAdapter __rightTopMenuListListAdapter;

  public RightMiddleMenuListAdapter __rightMiddleMenuListListAdapter;

  public RightBottomMenuListAdapter __rightBottomMenuListListAdapter;

  public MyPageBeneFitLetterAdapter __myPageBeneFitLetterAdapter;

  public MyPageBeneFitBannerAdapter __myPageBeneFitBannerAdapter;

  public MyPageEventBannerListAdapter __myPageEventBannerListAdapter;

  public MyPageMyComMenuListAdapter __myPageMyComMenuListAdapter;

  public MyPageCsCenterListAdapter __myPageCsCenterListAdapter;

  public LeftMenuListAdapter __leftMenuListListAdapter;

  public SnackBarDataAdapter __snackBarDataAdapter;

  public ServiceListAdapter __serviceListListAdapter;

  public BrggBottomListListAdapter __brggBottomListListAdapter;

  /**
   * Builds the statement adapters only; no SQL runs here, and the converters are not fetched until
   * a bind or read needs them.
   */
  public ResponseJsonDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfResponseJSONData = new EntityInsertionAdapter<ResponseJSONData>(__db) {
      @Override
      public String createQuery() {
        // `OR REPLACE` makes a row whose key already exists get deleted and written anew, so
        // saving a fresh response with the same `id` overwrites the old one rather than failing.
        // The 27 column names and 27 placeholders must stay in the same order as the indices used
        // in `bind`.
        return "INSERT OR REPLACE INTO `response_json_data` (`id`,`minVersion`,`maxVersion`,`autoLoginYn`,`loginPageURL`,`autoLoginPageURL`,`introPageURL`,`bottomList`,`gatewayPageURL`,`renewalVersion`,`logoImgPath`,`gnbMnuList`,`mobileSearchAdsKeywordVoList`,`topMnuList`,`topMnuTypeList`,`middleMnuList`,`bottomMnuList`,`benefitLetter`,`benefitBanner`,`eventBannerList`,`myComMenuList`,`csCenterList`,`leftMnuList`,`snackBarData`,`mySvcList`,`chgCpnListUrl`,`brggBottomList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ResponseJSONData entity) {
        // Indices are 1-based and must match the column list: `id` is 1, `minVersion` is 2, and so
        // on to `brggBottomList` at 27. A null getter result becomes SQL NULL, not an empty
        // string.
        if (entity.getId() == null) statement.bindNull(1); else statement.bindString(1, entity.getId());
        if (entity.getMinVersion() == null) statement.bindNull(2); else statement.bindString(2,
            entity.getMinVersion());
        if (entity.getMaxVersion() == null) statement.bindNull(3); else statement.bindString(3,
            entity.getMaxVersion());
        if (entity.getAutoLoginYn() == null) statement.bindNull(4); else statement.bindString(4,
            entity.getAutoLoginYn());
        if (entity.getLoginPageURL() == null) statement.bindNull(5); else statement.bindString(5,
            entity.getLoginPageURL());
        if (entity.getAutoLoginPageURL() == null) statement.bindNull(6); else statement.bindString(6,
            entity.getAutoLoginPageURL());
        if (entity.getIntroPageURL() == null) statement.bindNull(7); else statement.bindString(7,
            entity.getIntroPageURL());
        // List and object fields are first turned into a JSON string by their converter. If the
        // converter returns null, the column is set to NULL, for example `bottomList` at index 8.
        final String _tmp = getBottomListConverter().toJson(entity.getBottomList());
        if (_tmp == null) statement.bindNull(8); else statement.bindString(8, _tmp);
        if (entity.getGatewayPageURL() == null) statement.bindNull(9); else statement.bindString(9,
            entity.getGatewayPageURL());
        if (entity.getRenewalVersion() == null) statement.bindNull(10); else statement.bindString(10,
            entity.getRenewalVersion());
        if (entity.getLogoImgPath() == null) statement.bindNull(11); else statement.bindString(11,
            entity.getLogoImgPath());
        final String _tmp_1 = getGnbMnuListConverter().toJson(entity.getGnbMnuList());
        if (_tmp_1 == null) statement.bindNull(12); else statement.bindString(12, _tmp_1);
        final String _tmp_2 =
            getSearchAdsKeywordConverter().toJson(entity.getMobileSearchAdsKeywordVoList());
        if (_tmp_2 == null) statement.bindNull(13); else statement.bindString(13, _tmp_2);
        final String _tmp_3 = getTopMnuListConverter().toJson(entity.getTopMnuList());
        if (_tmp_3 == null) statement.bindNull(14); else statement.bindString(14, _tmp_3);
        // The type list goes through the same converter as the top menu list, and `getAll` reads
        // it back with that converter too, so both columns share one JSON format.
        final String _tmp_4 = getTopMnuListConverter().toJson(entity.getTopMnuTypeList());
        if (_tmp_4 == null) statement.bindNull(15); else statement.bindString(15, _tmp_4);
        final String _tmp_5 = getMiddleMnuListConverter().toJson(entity.getMiddleMnuList());
        if (_tmp_5 == null) statement.bindNull(16); else statement.bindString(16, _tmp_5);
        final String _tmp_6 = getBottomMnuListConverter().toJson(entity.getBottomMnuList());
        if (_tmp_6 == null) statement.bindNull(17); else statement.bindString(17, _tmp_6);
        final String _tmp_7 = getBenefitLetterConverter().toJson(entity.getBenefitLetter());
        if (_tmp_7 == null) statement.bindNull(18); else statement.bindString(18, _tmp_7);
        final String _tmp_8 = getBenefitBannerConverter().toJson(entity.getBenefitBanner());
        if (_tmp_8 == null) statement.bindNull(19); else statement.bindString(19, _tmp_8);
        final String _tmp_9 = getEventBannerListConverter().toJson(entity.getEventBannerList());
        if (_tmp_9 == null) statement.bindNull(20); else statement.bindString(20, _tmp_9);
        final String _tmp_10 = getMyComMenuListConverter().toJson(entity.getMyComMenuList());
        if (_tmp_10 == null) statement.bindNull(21); else statement.bindString(21, _tmp_10);
        final String _tmp_11 = getCsCenterListConverter().toJson(entity.getCsCenterList());
        if (_tmp_11 == null) statement.bindNull(22); else statement.bindString(22, _tmp_11);
        final String _tmp_12 = getLeftMnuListConverter().toJson(entity.getLeftMnuList());
        if (_tmp_12 == null) statement.bindNull(23); else statement.bindString(23, _tmp_12);
        final String _tmp_13 = getSnackBarDataConverter().toJson(entity.getSnackBarData());
        if (_tmp_13 == null) statement.bindNull(24); else statement.bindString(24, _tmp_13);
        final String _tmp_14 = getMySvcListConverter().toJson(entity.getMySvcList());
        if (_tmp_14 == null) statement.bindNull(25); else statement.bindString(25, _tmp_14);
        // A plain string sits at index 26 between two converted columns. Inserting or moving a
        // column means renumbering every later index here and in the query.
        if (entity.getChgCpnListUrl() == null) statement.bindNull(26); else statement.bindString(26,
            entity.getChgCpnListUrl());
        final String _tmp_15 = getBrggBottomListConverter().toJson(entity.getBrggBottomList());
        if (_tmp_15 == null) statement.bindNull(27); else statement.bindString(27, _tmp_15);
      }
    };

    this.__deleteAdapterOfResponseJSONData = new EntityDeletionOrUpdateAdapter<ResponseJSONData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `response_json_data` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ResponseJSONData entity) {
        if (entity.getId() == null) statement.bindNull(1); else statement.bindString(1, entity.getId());
      }
    };

    // Removes every row with no `WHERE` clause; an empty table is left as it is.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM response_json_data";
      }
    };
  }

  @Override
  public Object insert(final ResponseJSONData data, final Continuation<? super Long> continuation) {
    // The `true` flag makes Room run the callable on its transaction dispatcher and resume
    // `continuation` with the returned id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() {
        __db.beginTransaction();
        try {
          // Returns the SQLite rowid of the written row; with `OR REPLACE`, this is the rowid of
          // the replacing row.
          final Long _result = __insertAdapterOfResponseJSONData.insertAndReturnId(data);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs even when the insert throws. Without the earlier `setTransactionSuccessful`,
          // ending the transaction rolls the write back.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Borrows the shared compiled statement. The outer `finally` must give it back even if the
        // delete fails, or later calls cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Only reached when the delete did not throw; the inner `finally` then commits instead
            // of rolling back.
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
  public Flow<ResponseJSONData> getAll() {
    // Reads at most one row, so the Flow emits one entity or null, never a list.
    final String _sql = "SELECT * FROM response_json_data LIMIT 1";
    // Takes a pooled query object with zero bind arguments; it is kept for the whole life of the
    // Flow so each re-run can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only `response_json_data`. Any `insert` or `deleteAll` invalidates the table and
    // re-runs the callable, and the `false` flag runs the read outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"response_json_data"}, new Callable<ResponseJSONData>() {
      @Override
      public ResponseJSONData call() {
        // The `false` argument asks for no cursor copy, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, not position, so the `SELECT *` order does not matter. If a
          // named column is missing, the call throws instead of reading a wrong index.
          final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _columnIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
          final int _columnIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "maxVersion");
          final int _columnIndexOfAutoLoginYn = CursorUtil.getColumnIndexOrThrow(_cursor, "autoLoginYn");
          final int _columnIndexOfLoginPageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "loginPageURL");
          final int _columnIndexOfAutoLoginPageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "autoLoginPageURL");
          final int _columnIndexOfIntroPageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "introPageURL");
          final int _columnIndexOfBottomList = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomList");
          final int _columnIndexOfGatewayPageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "gatewayPageURL");
          final int _columnIndexOfRenewalVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "renewalVersion");
          final int _columnIndexOfLogoImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logoImgPath");
          final int _columnIndexOfGnbMnuList = CursorUtil.getColumnIndexOrThrow(_cursor, "gnbMnuList");
          final int _columnIndexOfMobileSearchAdsKeywordVoList =
              CursorUtil.getColumnIndexOrThrow(_cursor, "mobileSearchAdsKeywordVoList");
          final int _columnIndexOfTopMnuList = CursorUtil.getColumnIndexOrThrow(_cursor, "topMnuList");
          final int _columnIndexOfTopMnuTypeList = CursorUtil.getColumnIndexOrThrow(_cursor, "topMnuTypeList");
          final int _columnIndexOfMiddleMnuList = CursorUtil.getColumnIndexOrThrow(_cursor, "middleMnuList");
          final int _columnIndexOfBottomMnuList = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomMnuList");
          final int _columnIndexOfBenefitLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "benefitLetter");
          final int _columnIndexOfBenefitBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "benefitBanner");
          final int _columnIndexOfEventBannerList = CursorUtil.getColumnIndexOrThrow(_cursor, "eventBannerList");
          final int _columnIndexOfMyComMenuList = CursorUtil.getColumnIndexOrThrow(_cursor, "myComMenuList");
          final int _columnIndexOfCsCenterList = CursorUtil.getColumnIndexOrThrow(_cursor, "csCenterList");
          final int _columnIndexOfLeftMnuList = CursorUtil.getColumnIndexOrThrow(_cursor, "leftMnuList");
          final int _columnIndexOfSnackBarData = CursorUtil.getColumnIndexOrThrow(_cursor, "snackBarData");
          final int _columnIndexOfMySvcList = CursorUtil.getColumnIndexOrThrow(_cursor, "mySvcList");
          final int _columnIndexOfChgCpnListUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chgCpnListUrl");
          final int _columnIndexOfBrggBottomList = CursorUtil.getColumnIndexOrThrow(_cursor, "brggBottomList");
          final ResponseJSONData _result;
          // An empty table leaves the cursor with no first row, so `_result` becomes null and the
          // Flow emits null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_columnIndexOfId);
            }
            final String _tmpMinVersion;
            if (_cursor.isNull(_columnIndexOfMinVersion)) {
              _tmpMinVersion = null;
            } else {
              _tmpMinVersion = _cursor.getString(_columnIndexOfMinVersion);
            }
            final String _tmpMaxVersion;
            if (_cursor.isNull(_columnIndexOfMaxVersion)) {
              _tmpMaxVersion = null;
            } else {
              _tmpMaxVersion = _cursor.getString(_columnIndexOfMaxVersion);
            }
            final String _tmpAutoLoginYn;
            if (_cursor.isNull(_columnIndexOfAutoLoginYn)) {
              _tmpAutoLoginYn = null;
            } else {
              _tmpAutoLoginYn = _cursor.getString(_columnIndexOfAutoLoginYn);
            }
            final String _tmpLoginPageURL;
            if (_cursor.isNull(_columnIndexOfLoginPageURL)) {
              _tmpLoginPageURL = null;
            } else {
              _tmpLoginPageURL = _cursor.getString(_columnIndexOfLoginPageURL);
            }
            final String _tmpAutoLoginPageURL;
            if (_cursor.isNull(_columnIndexOfAutoLoginPageURL)) {
              _tmpAutoLoginPageURL = null;
            } else {
              _tmpAutoLoginPageURL = _cursor.getString(_columnIndexOfAutoLoginPageURL);
            }
            final String _tmpIntroPageURL;
            if (_cursor.isNull(_columnIndexOfIntroPageURL)) {
              _tmpIntroPageURL = null;
            } else {
              _tmpIntroPageURL = _cursor.getString(_columnIndexOfIntroPageURL);
            }
            // Converted columns are read as raw text first; a NULL column yields a null string,
            // which is then passed to the converter's `fromJson`.
            final String _tmp;
            if (_cursor.isNull(_columnIndexOfBottomList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_columnIndexOfBottomList);
            }
            final List _tmpBottomList = getBottomListConverter().fromJson(_tmp);
            final String _tmpGatewayPageURL;
            if (_cursor.isNull(_columnIndexOfGatewayPageURL)) {
              _tmpGatewayPageURL = null;
            } else {
              _tmpGatewayPageURL = _cursor.getString(_columnIndexOfGatewayPageURL);
            }
            final String _tmpRenewalVersion;
            if (_cursor.isNull(_columnIndexOfRenewalVersion)) {
              _tmpRenewalVersion = null;
            } else {
              _tmpRenewalVersion = _cursor.getString(_columnIndexOfRenewalVersion);
            }
            final String _tmpLogoImgPath;
            if (_cursor.isNull(_columnIndexOfLogoImgPath)) {
              _tmpLogoImgPath = null;
            } else {
              _tmpLogoImgPath = _cursor.getString(_columnIndexOfLogoImgPath);
            }
            final String _tmp_1;
            if (_cursor.isNull(_columnIndexOfGnbMnuList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_columnIndexOfGnbMnuList);
            }
            final List _tmpGnbMnuList = getGnbMnuListConverter().fromJson(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_columnIndexOfMobileSearchAdsKeywordVoList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_columnIndexOfMobileSearchAdsKeywordVoList);
            }
            final List _tmpMobileSearchAdsKeywordVoList =
                getSearchAdsKeywordConverter().fromJson(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_columnIndexOfTopMnuList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_columnIndexOfTopMnuList);
            }
            final List _tmpTopMnuList = getTopMnuListConverter().fromJson(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_columnIndexOfTopMnuTypeList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_columnIndexOfTopMnuTypeList);
            }
            final List _tmpTopMnuTypeList = getTopMnuListConverter().fromJson(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_columnIndexOfMiddleMnuList)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_columnIndexOfMiddleMnuList);
            }
            final List _tmpMiddleMnuList =
                getMiddleMnuListConverter().fromJson(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_columnIndexOfBottomMnuList)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_columnIndexOfBottomMnuList);
            }
            final List _tmpBottomMnuList =
                getBottomMnuListConverter().fromJson(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_columnIndexOfBenefitLetter)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_columnIndexOfBenefitLetter);
            }
            // Unlike the list columns, this column and the banner and snack bar columns convert to
            // a single model object.
            final MyPageBeneFitLetter _tmpBenefitLetter = getBenefitLetterConverter().fromJson(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_columnIndexOfBenefitBanner)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_columnIndexOfBenefitBanner);
            }
            final MyPageBeneFitBanner _tmpBenefitBanner = getBenefitBannerConverter().fromJson(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_columnIndexOfEventBannerList)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_columnIndexOfEventBannerList);
            }
            final List _tmpEventBannerList =
                getEventBannerListConverter().fromJson(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_columnIndexOfMyComMenuList)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_columnIndexOfMyComMenuList);
            }
            final List _tmpMyComMenuList =
                getMyComMenuListConverter().fromJson(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_columnIndexOfCsCenterList)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_columnIndexOfCsCenterList);
            }
            final List _tmpCsCenterList =
                getCsCenterListConverter().fromJson(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_columnIndexOfLeftMnuList)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_columnIndexOfLeftMnuList);
            }
            final List _tmpLeftMnuList = getLeftMnuListConverter().fromJson(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_columnIndexOfSnackBarData)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_columnIndexOfSnackBarData);
            }
            final SnackBarData _tmpSnackBarData = getSnackBarDataConverter().fromJson(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_columnIndexOfMySvcList)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_columnIndexOfMySvcList);
            }
            final List _tmpMySvcList = getMySvcListConverter().fromJson(_tmp_14);
            final String _tmpChgCpnListUrl;
            if (_cursor.isNull(_columnIndexOfChgCpnListUrl)) {
              _tmpChgCpnListUrl = null;
            } else {
              _tmpChgCpnListUrl = _cursor.getString(_columnIndexOfChgCpnListUrl);
            }
            final String _tmp_15;
            if (_cursor.isNull(_columnIndexOfBrggBottomList)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_columnIndexOfBrggBottomList);
            }
            final List _tmpBrggBottomList =
                getBrggBottomListConverter().fromJson(_tmp_15);
            // The arguments must follow the constructor's parameter order. That order matches the
            // column order used in the insert query, so a column added in one place needs the same
            // spot in both.
            _result =
                new ResponseJSONData(_tmpId,_tmpMinVersion,_tmpMaxVersion,_tmpAutoLoginYn,_tmpLoginPageURL,_tmpAutoLoginPageURL,_tmpIntroPageURL,_tmpBottomList,_tmpGatewayPageURL,_tmpRenewalVersion,_tmpLogoImgPath,_tmpGnbMnuList,_tmpMobileSearchAdsKeywordVoList,_tmpTopMnuList,_tmpTopMnuTypeList,_tmpMiddleMnuList,_tmpBottomMnuList,_tmpBenefitLetter,_tmpBenefitBanner,_tmpEventBannerList,_tmpMyComMenuList,_tmpCsCenterList,_tmpLeftMnuList,_tmpSnackBarData,_tmpMySvcList,_tmpChgCpnListUrl,_tmpBrggBottomList);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor after each run frees its rows, while the pooled query stays open
          // for the next re-run of this callable.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query to Room only when this callable is garbage-collected, not when
        // a single read ends, because the Flow may run it many times.
        _statement.release();
      }
    });
  }

  // Type converters are fetched lazily from the database and cached.
  public final synchronized BottomListListAdapter getBottomListConverter() {
    // The getter is `synchronized` on the DAO, so two threads binding or reading at once share one
    // lookup result instead of racing on the field.
    if (__bottomListListAdapter == null) {
      __bottomListListAdapter = __db.getTypeConverter(BottomListListAdapter.class);
    }
    return __bottomListListAdapter;
  }

  public final synchronized GnbMnuListAdapter getGnbMnuListConverter() {
    if (__gnbMnuListListAdapter == null) {
      __gnbMnuListListAdapter = __db.getTypeConverter(GnbMnuListAdapter.class);
    }
    return __gnbMnuListListAdapter;
  }

  public final synchronized MobileSearchAdsKeywordVoListAdapter getSearchAdsKeywordConverter() {
    if (__mobileSearchAdsKeywordVoListListAdapter == null) {
      __mobileSearchAdsKeywordVoListListAdapter =
          __db.getTypeConverter(MobileSearchAdsKeywordVoListAdapter.class);
    }
    return __mobileSearchAdsKeywordVoListListAdapter;
  }

  public final synchronized RightTopMenuListAdapter getTopMnuListConverter() {
    // This one instance serves both the `topMnuList` and `topMnuTypeList` columns.
    if (__rightTopMenuListListAdapter == null) {
      __rightTopMenuListListAdapter = __db.getTypeConverter(RightTopMenuListAdapter.class);
    }
    return __rightTopMenuListListAdapter;
  }

  public final synchronized RightMiddleMenuListAdapter getMiddleMnuListConverter() {
    if (__rightMiddleMenuListListAdapter == null) {
      __rightMiddleMenuListListAdapter = __db.getTypeConverter(RightMiddleMenuListAdapter.class);
    }
    return __rightMiddleMenuListListAdapter;
  }

  public final synchronized RightBottomMenuListAdapter getBottomMnuListConverter() {
    if (__rightBottomMenuListListAdapter == null) {
      __rightBottomMenuListListAdapter = __db.getTypeConverter(RightBottomMenuListAdapter.class);
    }
    return __rightBottomMenuListListAdapter;
  }

  public final synchronized MyPageBeneFitLetterAdapter getBenefitLetterConverter() {
    if (__myPageBeneFitLetterAdapter == null) {
      __myPageBeneFitLetterAdapter = __db.getTypeConverter(MyPageBeneFitLetterAdapter.class);
    }
    return __myPageBeneFitLetterAdapter;
  }

  public final synchronized MyPageBeneFitBannerAdapter getBenefitBannerConverter() {
    if (__myPageBeneFitBannerAdapter == null) {
      __myPageBeneFitBannerAdapter = __db.getTypeConverter(MyPageBeneFitBannerAdapter.class);
    }
    return __myPageBeneFitBannerAdapter;
  }

  public final synchronized MyPageEventBannerListAdapter getEventBannerListConverter() {
    if (__myPageEventBannerListAdapter == null) {
      __myPageEventBannerListAdapter = __db.getTypeConverter(MyPageEventBannerListAdapter.class);
    }
    return __myPageEventBannerListAdapter;
  }

  public final synchronized MyPageMyComMenuListAdapter getMyComMenuListConverter() {
    if (__myPageMyComMenuListAdapter == null) {
      __myPageMyComMenuListAdapter = __db.getTypeConverter(MyPageMyComMenuListAdapter.class);
    }
    return __myPageMyComMenuListAdapter;
  }

  public final synchronized MyPageCsCenterListAdapter getCsCenterListConverter() {
    if (__myPageCsCenterListAdapter == null) {
      __myPageCsCenterListAdapter = __db.getTypeConverter(MyPageCsCenterListAdapter.class);
    }
    return __myPageCsCenterListAdapter;
  }

  public final synchronized LeftMenuListAdapter getLeftMnuListConverter() {
    if (__leftMenuListListAdapter == null) {
      __leftMenuListListAdapter = __db.getTypeConverter(LeftMenuListAdapter.class);
    }
    return __leftMenuListListAdapter;
  }

  public final synchronized SnackBarDataAdapter getSnackBarDataConverter() {
    if (__snackBarDataAdapter == null) {
      __snackBarDataAdapter = __db.getTypeConverter(SnackBarDataAdapter.class);
    }
    return __snackBarDataAdapter;
  }

  public final synchronized ServiceListAdapter getMySvcListConverter() {
    if (__serviceListListAdapter == null) {
      __serviceListListAdapter = __db.getTypeConverter(ServiceListAdapter.class);
    }
    return __serviceListListAdapter;
  }

  public final synchronized BrggBottomListListAdapter getBrggBottomListConverter() {
    if (__brggBottomListListAdapter == null) {
      __brggBottomListListAdapter = __db.getTypeConverter(BrggBottomListListAdapter.class);
    }
    return __brggBottomListListAdapter;
  }

  /**
   * Names the 15 converter classes fetched by the getters above, so the database can tell which
   * converters this DAO needs registered.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.asList(BottomListListAdapter.class,
        GnbMnuListAdapter.class, MobileSearchAdsKeywordVoListAdapter.class,
        RightTopMenuListAdapter.class, RightMiddleMenuListAdapter.class,
        RightBottomMenuListAdapter.class, MyPageBeneFitLetterAdapter.class,
        MyPageBeneFitBannerAdapter.class, MyPageEventBannerListAdapter.class,
        MyPageMyComMenuListAdapter.class, MyPageCsCenterListAdapter.class,
        LeftMenuListAdapter.class, SnackBarDataAdapter.class, ServiceListAdapter.class,
        BrggBottomListListAdapter.class);
  }
}
