/*
 * Sets up a Room database of seven tables. createOpenHelper wraps a RoomOpenHelper, whose delegate
 * creates, drops, opens and validates the schema, and passes it to the configured open-helper
 * factory. createInvalidationTracker registers the same seven table names so observers hear about
 * writes. Seven DAO getters each build their implementation on first call and cache it in a
 * volatile field, and clearAllTables empties every table in one transaction. Table and column
 * lists are repeated in the create SQL, drop SQL, validation maps, tracker and delete SQL, so a
 * change to one table must be made in each place.
 */
package com.sk.benepia.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.network.BenefitStatusStore;
import dao.BenefitStatusStoreImpl;
import app.network.BrggBottomListDaoImpl;
import app.network.GnbMnuListDaoImpl;
import app.network.ListCache;
import app.network.ListSource;
import app.network.ListStore;
import dao.ListStoreImpl;
import app.network.ResponseDao;
import app.network.ResponseJsonDaoImpl;
import app.network.ServiceListDao;
import app.network.ServiceListDaoImpl;
import app.network.UserInfoDaoImpl;
import app.network.UserRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached result of notificationDao. It is null until the first call, then set once under the
  // instance lock. Being volatile lets the unlocked fast-path read see an object written by
  // another thread.
  public volatile UserRepository __userRepository;

  // Cached by tokenDao under the same first-call scheme as __userRepository.
  public volatile ResponseDao __responseDao;

  // Cached by settingsDao under the same first-call scheme.
  public volatile ListCache __listCache;

  // Cached by userDao under the same first-call scheme.
  public volatile ServiceListDao __serviceListDao;

  // Cached by cacheDao under the same first-call scheme.
  public volatile ListStore __listStore;

  // Cached by historyDao under the same first-call scheme.
  public volatile ListSource __listSource;

  // Cached by bookmarkDao under the same first-call scheme.
  public volatile BenefitStatusStore __benefitStatusStore;

  // Room calls this while the database is built. The returned helper opens the file lazily, and
  // RoomOpenHelper then creates, migrates or validates the schema through the delegate below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration _configuration) {
    // The delegate's 2 is the schema version. The two strings after the delegate are the identity
    // and legacy hashes that RoomOpenHelper compares with the row in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration,
        new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run on a file that already holds the table without failing. With
        // id as a TEXT primary key, at most one row can exist per id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`id` TEXT NOT NULL, `userToken` TEXT, `autoLoginYn` TEXT, `renewalVersion` TEXT, PRIMARY KEY(`id`))");
        // One row per text id, with every other field a nullable TEXT column, including the
        // list-named columns such as bottomList and gnbMnuList.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `response_json_data` (`id` TEXT NOT NULL, `minVersion` TEXT, `maxVersion` TEXT, `autoLoginYn` TEXT, `loginPageURL` TEXT, `autoLoginPageURL` TEXT, `introPageURL` TEXT, `bottomList` TEXT, `gatewayPageURL` TEXT, `renewalVersion` TEXT, `logoImgPath` TEXT, `gnbMnuList` TEXT, `mobileSearchAdsKeywordVoList` TEXT, `topMnuList` TEXT, `topMnuTypeList` TEXT, `middleMnuList` TEXT, `bottomMnuList` TEXT, `benefitLetter` TEXT, `benefitBanner` TEXT, `eventBannerList` TEXT, `myComMenuList` TEXT, `csCenterList` TEXT, `leftMnuList` TEXT, `snackBarData` TEXT, `mySvcList` TEXT, `chgCpnListUrl` TEXT, `brggBottomList` TEXT, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite give each new row an id larger than any used before, so ids
        // of deleted rows are not reused. The same holds for the next three list tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gnb_mnu_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mnuId` TEXT, `mnuNm` TEXT, `mnuImgUrl` TEXT, `mnuUrl` TEXT, `newBadgeFg` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `service_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `memberId` TEXT, `coNm` TEXT, `coCd` TEXT, `dispNo` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bottom_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imgUrl` TEXT, `mnuId` TEXT, `mnuNm` TEXT, `mnuMsg` TEXT, `mnuUrl` TEXT, `linkTyp` TEXT, `selectedImgUrl` TEXT, `imgResourceID` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `brgg_bottom_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `brdId` TEXT, `bizcoId` TEXT, `brdNm` TEXT, `brdTag` TEXT, `bgCol` TEXT, `newDispImgPath` TEXT, `brdFixYn` TEXT, `dscRate` TEXT, `barcodeYn` TEXT, `widYn` TEXT, `imgResourceID` INTEGER, `itemType` INTEGER)");
        // Unlike the other tables, the eight counters here are INTEGER NOT NULL. onValidateSchema
        // marks the same columns notNull, so the two places must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `benefit_status` (`id` TEXT NOT NULL, `regDate` TEXT, `assnPnt` INTEGER NOT NULL, `doneAtt` INTEGER NOT NULL, `doneWk` INTEGER NOT NULL, `doneFr` INTEGER NOT NULL, `frWalkCnt` INTEGER NOT NULL, `walkCnt` INTEGER NOT NULL, `leftPnt` INTEGER NOT NULL, `pntUnitWalk` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table is created with the data tables so that the identity row can be
        // written in the same pass.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash string must stay equal to the first hash passed to RoomOpenHelper below.
        // INSERT OR REPLACE overwrites an earlier row with the same id instead of failing.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37a9897f7f9c20923dd6efe533cf360d')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Drops every data table but leaves room_master_table, then notifies callbacks. Room uses
        // this for destructive migration, after which createAllTables rebuilds the schema.
        _db.execSQL("DROP TABLE IF EXISTS `user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `response_json_data`");
        _db.execSQL("DROP TABLE IF EXISTS `gnb_mnu_list`");
        _db.execSQL("DROP TABLE IF EXISTS `service_list`");
        _db.execSQL("DROP TABLE IF EXISTS `bottom_list`");
        _db.execSQL("DROP TABLE IF EXISTS `brgg_bottom_list`");
        _db.execSQL("DROP TABLE IF EXISTS `benefit_status`");
        // A null list means no callback runs. Otherwise every entry gets its onDestructiveMigration with the same
        // handle, in list order.
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // No table work happens here. Only the registered callbacks' onCreate runs, and nothing runs when
        // the list is null.
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The field is assigned before internalInitInvalidationTracker and the callbacks run, so they already find this handle
        // stored on the instance.
        AppDatabase_Impl.this.mDatabase = _db;
        // Prepares the invalidation tracker on this connection before any onOpen callback runs.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      // No work is done before migrations run.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
        // After migrations, removes any triggers Room uses to keep full-text tables in sync.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the seven tables in a fixed order and returns at the first mismatch, so a failure
      // names only one table even when several differ. Each expected TableInfo is compared with
      // TableInfo.read, which reads the live table's columns, foreign keys and indices. For
      // example, if the file's user_info lacks userToken, the first check fails and
      // response_json_data is never read.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Column arguments begin with name, SQL type, notNull flag and primary-key position. id is
        // notNull at position 1 and every other column is at 0, matching PRIMARY KEY(`id`) in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsUserInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsUserInfo.put("userToken", new TableInfo.Column("userToken", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("autoLoginYn", new TableInfo.Column("autoLoginYn", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("renewalVersion", new TableInfo.Column("renewalVersion", "TEXT", false, 0, null, 1));
        // The expected table declares no foreign keys and no indices.
        final HashSet _foreignKeysUserInfo = new HashSet(0);
        final HashSet _indicesUserInfo = new HashSet(0);
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
        if (!_infoUserInfo.equals(_existingUserInfo)) {
          // The message gives the table, the model class, then the expected and found
          // descriptions, and RoomOpenHelper rejects the open with this text.
          return new RoomOpenHelper.ValidationResult(false, "user_info(com.sk.benepia.data.model.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // Capacity 27 equals the number of puts below, one per column in the create SQL.
        final HashMap<String, TableInfo.Column> _columnsResponseJsonData = new HashMap<String, TableInfo.Column>(27);
        _columnsResponseJsonData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsResponseJsonData.put("minVersion", new TableInfo.Column("minVersion", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("maxVersion", new TableInfo.Column("maxVersion", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("autoLoginYn", new TableInfo.Column("autoLoginYn", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("loginPageURL", new TableInfo.Column("loginPageURL", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("autoLoginPageURL", new TableInfo.Column("autoLoginPageURL", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("introPageURL", new TableInfo.Column("introPageURL", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("bottomList", new TableInfo.Column("bottomList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("gatewayPageURL", new TableInfo.Column("gatewayPageURL", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("renewalVersion", new TableInfo.Column("renewalVersion", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("logoImgPath", new TableInfo.Column("logoImgPath", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("gnbMnuList", new TableInfo.Column("gnbMnuList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("mobileSearchAdsKeywordVoList", new TableInfo.Column("mobileSearchAdsKeywordVoList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("topMnuList", new TableInfo.Column("topMnuList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("topMnuTypeList", new TableInfo.Column("topMnuTypeList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("middleMnuList", new TableInfo.Column("middleMnuList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("bottomMnuList", new TableInfo.Column("bottomMnuList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("benefitLetter", new TableInfo.Column("benefitLetter", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("benefitBanner", new TableInfo.Column("benefitBanner", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("eventBannerList", new TableInfo.Column("eventBannerList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("myComMenuList", new TableInfo.Column("myComMenuList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("csCenterList", new TableInfo.Column("csCenterList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("leftMnuList", new TableInfo.Column("leftMnuList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("snackBarData", new TableInfo.Column("snackBarData", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("mySvcList", new TableInfo.Column("mySvcList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("chgCpnListUrl", new TableInfo.Column("chgCpnListUrl", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("brggBottomList", new TableInfo.Column("brggBottomList", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysResponseJsonData = new HashSet(0);
        final HashSet _indicesResponseJsonData = new HashSet(0);
        final TableInfo _infoResponseJsonData = new TableInfo("response_json_data", _columnsResponseJsonData, _foreignKeysResponseJsonData, _indicesResponseJsonData);
        final TableInfo _existingResponseJsonData = TableInfo.read(_db, "response_json_data");
        if (!_infoResponseJsonData.equals(_existingResponseJsonData)) {
          return new RoomOpenHelper.ValidationResult(false, "response_json_data(com.sk.benepia.data.ResponseJSONData).\n"
                  + " Expected:\n" + _infoResponseJsonData + "\n"
                  + " Found:\n" + _existingResponseJsonData);
        }
        final HashMap<String, TableInfo.Column> _columnsGnbMnuList = new HashMap<String, TableInfo.Column>(6);
        // The AUTOINCREMENT id is expected as notNull INTEGER at key position 1, even though the
        // create SQL declares it inline as INTEGER PRIMARY KEY.
        _columnsGnbMnuList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGnbMnuList.put("mnuId", new TableInfo.Column("mnuId", "TEXT", false, 0, null, 1));
        _columnsGnbMnuList.put("mnuNm", new TableInfo.Column("mnuNm", "TEXT", false, 0, null, 1));
        _columnsGnbMnuList.put("mnuImgUrl", new TableInfo.Column("mnuImgUrl", "TEXT", false, 0, null, 1));
        _columnsGnbMnuList.put("mnuUrl", new TableInfo.Column("mnuUrl", "TEXT", false, 0, null, 1));
        _columnsGnbMnuList.put("newBadgeFg", new TableInfo.Column("newBadgeFg", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysGnbMnuList = new HashSet(0);
        final HashSet _indicesGnbMnuList = new HashSet(0);
        final TableInfo _infoGnbMnuList = new TableInfo("gnb_mnu_list", _columnsGnbMnuList, _foreignKeysGnbMnuList, _indicesGnbMnuList);
        final TableInfo _existingGnbMnuList = TableInfo.read(_db, "gnb_mnu_list");
        if (!_infoGnbMnuList.equals(_existingGnbMnuList)) {
          return new RoomOpenHelper.ValidationResult(false, "gnb_mnu_list(com.sk.benepia.data.model.GnbMnuList).\n"
                  + " Expected:\n" + _infoGnbMnuList + "\n"
                  + " Found:\n" + _existingGnbMnuList);
        }
        final HashMap<String, TableInfo.Column> _columnsServiceList = new HashMap<String, TableInfo.Column>(5);
        _columnsServiceList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsServiceList.put("memberId", new TableInfo.Column("memberId", "TEXT", false, 0, null, 1));
        _columnsServiceList.put("coNm", new TableInfo.Column("coNm", "TEXT", false, 0, null, 1));
        _columnsServiceList.put("coCd", new TableInfo.Column("coCd", "TEXT", false, 0, null, 1));
        // dispNo is a nullable INTEGER, unlike the NOT NULL counters of benefit_status.
        _columnsServiceList.put("dispNo", new TableInfo.Column("dispNo", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysServiceList = new HashSet(0);
        final HashSet _indicesServiceList = new HashSet(0);
        final TableInfo _infoServiceList = new TableInfo("service_list", _columnsServiceList, _foreignKeysServiceList, _indicesServiceList);
        final TableInfo _existingServiceList = TableInfo.read(_db, "service_list");
        if (!_infoServiceList.equals(_existingServiceList)) {
          return new RoomOpenHelper.ValidationResult(false, "service_list(com.sk.benepia.data.model.ServiceList).\n"
                  + " Expected:\n" + _infoServiceList + "\n"
                  + " Found:\n" + _existingServiceList);
        }
        final HashMap<String, TableInfo.Column> _columnsBottomList = new HashMap<String, TableInfo.Column>(9);
        _columnsBottomList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBottomList.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, 1));
        _columnsBottomList.put("mnuId", new TableInfo.Column("mnuId", "TEXT", false, 0, null, 1));
        _columnsBottomList.put("mnuNm", new TableInfo.Column("mnuNm", "TEXT", false, 0, null, 1));
        _columnsBottomList.put("mnuMsg", new TableInfo.Column("mnuMsg", "TEXT", false, 0, null, 1));
        _columnsBottomList.put("mnuUrl", new TableInfo.Column("mnuUrl", "TEXT", false, 0, null, 1));
        _columnsBottomList.put("linkTyp", new TableInfo.Column("linkTyp", "TEXT", false, 0, null, 1));
        _columnsBottomList.put("selectedImgUrl", new TableInfo.Column("selectedImgUrl", "TEXT", false, 0, null, 1));
        _columnsBottomList.put("imgResourceID", new TableInfo.Column("imgResourceID", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysBottomList = new HashSet(0);
        final HashSet _indicesBottomList = new HashSet(0);
        final TableInfo _infoBottomList = new TableInfo("bottom_list", _columnsBottomList, _foreignKeysBottomList, _indicesBottomList);
        final TableInfo _existingBottomList = TableInfo.read(_db, "bottom_list");
        if (!_infoBottomList.equals(_existingBottomList)) {
          return new RoomOpenHelper.ValidationResult(false, "bottom_list(com.sk.benepia.data.model.BottomList).\n"
                  + " Expected:\n" + _infoBottomList + "\n"
                  + " Found:\n" + _existingBottomList);
        }
        final HashMap<String, TableInfo.Column> _columnsBrggBottomList = new HashMap<String, TableInfo.Column>(13);
        _columnsBrggBottomList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBrggBottomList.put("brdId", new TableInfo.Column("brdId", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("bizcoId", new TableInfo.Column("bizcoId", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("brdNm", new TableInfo.Column("brdNm", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("brdTag", new TableInfo.Column("brdTag", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("bgCol", new TableInfo.Column("bgCol", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("newDispImgPath", new TableInfo.Column("newDispImgPath", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("brdFixYn", new TableInfo.Column("brdFixYn", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("dscRate", new TableInfo.Column("dscRate", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("barcodeYn", new TableInfo.Column("barcodeYn", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("widYn", new TableInfo.Column("widYn", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("imgResourceID", new TableInfo.Column("imgResourceID", "INTEGER", false, 0, null, 1));
        _columnsBrggBottomList.put("itemType", new TableInfo.Column("itemType", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysBrggBottomList = new HashSet(0);
        final HashSet _indicesBrggBottomList = new HashSet(0);
        final TableInfo _infoBrggBottomList = new TableInfo("brgg_bottom_list", _columnsBrggBottomList, _foreignKeysBrggBottomList, _indicesBrggBottomList);
        final TableInfo _existingBrggBottomList = TableInfo.read(_db, "brgg_bottom_list");
        if (!_infoBrggBottomList.equals(_existingBrggBottomList)) {
          return new RoomOpenHelper.ValidationResult(false, "brgg_bottom_list(com.sk.benepia.data.model.BrggBottomList).\n"
                  + " Expected:\n" + _infoBrggBottomList + "\n"
                  + " Found:\n" + _existingBrggBottomList);
        }
        final HashMap<String, TableInfo.Column> _columnsBenefitStatus = new HashMap<String, TableInfo.Column>(10);
        _columnsBenefitStatus.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBenefitStatus.put("regDate", new TableInfo.Column("regDate", "TEXT", false, 0, null, 1));
        // notNull is true for every counter, mirroring the NOT NULL clauses in createAllTables.
        // Dropping the clause from either place alone fails validation of this table.
        _columnsBenefitStatus.put("assnPnt", new TableInfo.Column("assnPnt", "INTEGER", true, 0, null, 1));
        _columnsBenefitStatus.put("doneAtt", new TableInfo.Column("doneAtt", "INTEGER", true, 0, null, 1));
        _columnsBenefitStatus.put("doneWk", new TableInfo.Column("doneWk", "INTEGER", true, 0, null, 1));
        _columnsBenefitStatus.put("doneFr", new TableInfo.Column("doneFr", "INTEGER", true, 0, null, 1));
        _columnsBenefitStatus.put("frWalkCnt", new TableInfo.Column("frWalkCnt", "INTEGER", true, 0, null, 1));
        _columnsBenefitStatus.put("walkCnt", new TableInfo.Column("walkCnt", "INTEGER", true, 0, null, 1));
        _columnsBenefitStatus.put("leftPnt", new TableInfo.Column("leftPnt", "INTEGER", true, 0, null, 1));
        _columnsBenefitStatus.put("pntUnitWalk", new TableInfo.Column("pntUnitWalk", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysBenefitStatus = new HashSet(0);
        final HashSet _indicesBenefitStatus = new HashSet(0);
        final TableInfo _infoBenefitStatus = new TableInfo("benefit_status", _columnsBenefitStatus, _foreignKeysBenefitStatus, _indicesBenefitStatus);
        final TableInfo _existingBenefitStatus = TableInfo.read(_db, "benefit_status");
        if (!_infoBenefitStatus.equals(_existingBenefitStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "benefit_status(com.sk.benepia.walk.model.BenefitStatus).\n"
                  + " Expected:\n" + _infoBenefitStatus + "\n"
                  + " Found:\n" + _existingBenefitStatus);
        }
        // Reached only when all seven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "37a9897f7f9c20923dd6efe533cf360d", "a478b084c14804b0be88be5eb842d4d9");
    // The file name and context come from the DatabaseConfiguration. The RoomOpenHelper becomes
    // the callback, so SQLite's create, upgrade and open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context).name(_configuration.name).callback(_openCallback).build();
    // The factory in the configuration decides the concrete helper. Nothing is opened until a
    // readable or writable database is requested.
    final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so both maps stay empty and only the
    // plain table names below are tracked.
    final HashMap _shadowTablesMap = new HashMap(0);
    final HashMap _viewTables = new HashMap(0);
    // Lists the same seven tables as createAllTables. A table left out here would not notify
    // observers when it changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_info","response_json_data","gnb_mnu_list","service_list","bottom_list","brgg_bottom_list","benefit_status");
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so a new empty set is returned on each call.
    return new HashSet();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports. Room checks
    // these against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserRepository.class, UserInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ResponseDao.class, ResponseJsonDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ListCache.class, GnbMnuListDaoImpl.emptyList());
    _typeConvertersMap.put(ServiceListDao.class, ServiceListDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ListStore.class, ListStoreImpl.getRequiredConverters());
    _typeConvertersMap.put(ListSource.class, BrggBottomListDaoImpl.emptyList());
    _typeConvertersMap.put(BenefitStatusStore.class, BenefitStatusStoreImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // RoomDatabase leaves this abstract: all seven tables are emptied in one transaction.
  @Override
  public void clearAllTables() {
    // Throws before any SQL runs if called on the main thread, unless main-thread queries were
    // allowed in the builder.
    super.assertNotMainThread();
    // The deletes run on this connection, while the transaction is begun through the RoomDatabase
    // so that its own bookkeeping sees it.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Order does not matter because no foreign keys link the tables. If any delete throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every delete.
      _db.execSQL("DELETE FROM `user_info`");
      _db.execSQL("DELETE FROM `response_json_data`");
      _db.execSQL("DELETE FROM `gnb_mnu_list`");
      _db.execSQL("DELETE FROM `service_list`");
      _db.execSQL("DELETE FROM `bottom_list`");
      _db.execSQL("DELETE FROM `brgg_bottom_list`");
      _db.execSQL("DELETE FROM `benefit_status`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete failed, so the transaction is always closed, and the checkpoint
      // and VACUUM steps after it also run on failure.
      super.endTransaction();
      // A full WAL checkpoint copies the log back into the main file before VACUUM. The cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open, and the freed pages then stay in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    // No auto-migrations: an empty list on each call, whatever specs are passed.
    return new ArrayList();
  }

  // Double-checked lazy setup. The unlocked read returns the cached object once it is set.
  // Otherwise the lock on this instance is taken and the field checked again, so two threads
  // racing on the first call still build one UserInfoDaoImpl. All seven getters share this lock,
  // so first calls to different getters wait for each other.
  @Override
  public UserRepository notificationDao() {
    if (__userRepository != null) {
      return __userRepository;
    } else {
      synchronized(this) {
        if(__userRepository == null) {
          __userRepository = new UserInfoDaoImpl(this);
        }
        return __userRepository;
      }
    }
  }

  // Same double-checked scheme as notificationDao, building one ResponseJsonDaoImpl bound to this
  // database.
  @Override
  public ResponseDao tokenDao() {
    if (__responseDao != null) {
      return __responseDao;
    } else {
      synchronized(this) {
        if(__responseDao == null) {
          __responseDao = new ResponseJsonDaoImpl(this);
        }
        return __responseDao;
      }
    }
  }

  // Same double-checked scheme, building one GnbMnuListDaoImpl returned as a ListCache.
  @Override
  public ListCache settingsDao() {
    if (__listCache != null) {
      return __listCache;
    } else {
      synchronized(this) {
        if(__listCache == null) {
          __listCache = new GnbMnuListDaoImpl(this);
        }
        return __listCache;
      }
    }
  }

  // Same double-checked scheme, building one ServiceListDaoImpl.
  @Override
  public ServiceListDao userDao() {
    if (__serviceListDao != null) {
      return __serviceListDao;
    } else {
      synchronized(this) {
        if(__serviceListDao == null) {
          __serviceListDao = new ServiceListDaoImpl(this);
        }
        return __serviceListDao;
      }
    }
  }

  // Same double-checked scheme, building one ListStoreImpl.
  @Override
  public ListStore cacheDao() {
    if (__listStore != null) {
      return __listStore;
    } else {
      synchronized(this) {
        if(__listStore == null) {
          __listStore = new ListStoreImpl(this);
        }
        return __listStore;
      }
    }
  }

  // Same double-checked scheme, building one BrggBottomListDaoImpl returned as a ListSource.
  @Override
  public ListSource historyDao() {
    if (__listSource != null) {
      return __listSource;
    } else {
      synchronized(this) {
        if(__listSource == null) {
          __listSource = new BrggBottomListDaoImpl(this);
        }
        return __listSource;
      }
    }
  }

  // Same double-checked scheme, building one BenefitStatusStoreImpl.
  @Override
  public BenefitStatusStore bookmarkDao() {
    if (__benefitStatusStore != null) {
      return __benefitStatusStore;
    } else {
      synchronized(this) {
        if(__benefitStatusStore == null) {
          __benefitStatusStore = new BenefitStatusStoreImpl(this);
        }
        return __benefitStatusStore;
      }
    }
  }
}
