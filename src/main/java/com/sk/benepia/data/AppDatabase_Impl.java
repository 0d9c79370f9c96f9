package com.sk.benepia.data;

import androidx.room.InvalidationTracker;

import b6.g_2;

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

/**
 * Seven tables live here. Each one appears in four places that must stay in step: the create step,
 * the drop step, the column check and the tracker list.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The fields are volatile so that the unlocked null check in each getter sees a fully
  // constructed object. Each field stays null until its getter first runs.
  public volatile UserRepository __userRepository;

  public volatile ResponseDao __responseDao;

  public volatile ListCache __listCache;

  public volatile ServiceListDao __serviceListDao;

  public volatile ListStore __listStore;

  public volatile ListSource __listSource;

  public volatile BenefitStatusStore __benefitStatusStore;

  @Override
  public b6.h_2 h(final x5.g_2 _configuration) {
    final x5.u_2 _openCallback = new x5.u_2(_configuration,
        new x5.u_2.b_2(2) {
      @Override
      public void a(final g_2 _db) {
        // IF NOT EXISTS leaves any table that is already present untouched, rows and columns
        // included. An existing table with a different shape therefore survives this step and is
        // caught only by the validation step.
        _db.A("CREATE TABLE IF NOT EXISTS `user_info` (`id` TEXT NOT NULL, `userToken` TEXT, `autoLoginYn` TEXT, `renewalVersion` TEXT, PRIMARY KEY(`id`))");
        _db.A("CREATE TABLE IF NOT EXISTS `response_json_data` (`id` TEXT NOT NULL, `minVersion` TEXT, `maxVersion` TEXT, `autoLoginYn` TEXT, `loginPageURL` TEXT, `autoLoginPageURL` TEXT, `introPageURL` TEXT, `bottomList` TEXT, `gatewayPageURL` TEXT, `renewalVersion` TEXT, `logoImgPath` TEXT, `gnbMnuList` TEXT, `mobileSearchAdsKeywordVoList` TEXT, `topMnuList` TEXT, `topMnuTypeList` TEXT, `middleMnuList` TEXT, `bottomMnuList` TEXT, `benefitLetter` TEXT, `benefitBanner` TEXT, `eventBannerList` TEXT, `myComMenuList` TEXT, `csCenterList` TEXT, `leftMnuList` TEXT, `snackBarData` TEXT, `mySvcList` TEXT, `chgCpnListUrl` TEXT, `brggBottomList` TEXT, PRIMARY KEY(`id`))");
        // AUTOINCREMENT never reuses a deleted row's id. After rows 1 to 3 are inserted and row 3
        // is deleted, the next insert gets 4, not 3.
        _db.A("CREATE TABLE IF NOT EXISTS `gnb_mnu_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mnuId` TEXT, `mnuNm` TEXT, `mnuImgUrl` TEXT, `mnuUrl` TEXT, `newBadgeFg` TEXT)");
        _db.A("CREATE TABLE IF NOT EXISTS `service_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `memberId` TEXT, `coNm` TEXT, `coCd` TEXT, `dispNo` INTEGER)");
        _db.A("CREATE TABLE IF NOT EXISTS `bottom_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imgUrl` TEXT, `mnuId` TEXT, `mnuNm` TEXT, `mnuMsg` TEXT, `mnuUrl` TEXT, `linkTyp` TEXT, `selectedImgUrl` TEXT, `imgResourceID` INTEGER)");
        _db.A("CREATE TABLE IF NOT EXISTS `brgg_bottom_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `brdId` TEXT, `bizcoId` TEXT, `brdNm` TEXT, `brdTag` TEXT, `bgCol` TEXT, `newDispImgPath` TEXT, `brdFixYn` TEXT, `dscRate` TEXT, `barcodeYn` TEXT, `widYn` TEXT, `imgResourceID` INTEGER, `itemType` INTEGER)");
        // This is the only table whose non-key columns are declared NOT NULL. Every one of its
        // eight INTEGER counters must be given a value on insert, while regDate stays nullable.
        _db.A("CREATE TABLE IF NOT EXISTS `benefit_status` (`id` TEXT NOT NULL, `regDate` TEXT, `assnPnt` INTEGER NOT NULL, `doneAtt` INTEGER NOT NULL, `doneWk` INTEGER NOT NULL, `doneFr` INTEGER NOT NULL, `frWalkCnt` INTEGER NOT NULL, `walkCnt` INTEGER NOT NULL, `leftPnt` INTEGER NOT NULL, `pntUnitWalk` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE lets the create step run again without failing on the primary key,
        // because it overwrites the single row. The hash written here is the same literal passed
        // as the first string after the callback below. A schema change has to keep the two
        // identical.
        _db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37a9897f7f9c20923dd6efe533cf360d')");
      }

      @Override
      public void b(final g_2 _db) {
        // IF EXISTS lets this step run even when some tables are missing. room_master_table is not
        // dropped. All tables are gone before any callback runs, so callbacks see the emptied
        // schema.
        _db.A("DROP TABLE IF EXISTS `user_info`");
        _db.A("DROP TABLE IF EXISTS `response_json_data`");
        _db.A("DROP TABLE IF EXISTS `gnb_mnu_list`");
        _db.A("DROP TABLE IF EXISTS `service_list`");
        _db.A("DROP TABLE IF EXISTS `bottom_list`");
        _db.A("DROP TABLE IF EXISTS `brgg_bottom_list`");
        _db.A("DROP TABLE IF EXISTS `benefit_status`");
        // A null list means no callback runs. Otherwise every entry gets its b with the same
        // handle, in list order.
        final List<? extends x5.s_2.b_2> _callbacks = AppDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (x5.s_2.b_2 _callback : _callbacks) {
            _callback.b(_db);
          }
        }
      }

      @Override
      public void c(final g_2 _db) {
        // No table work happens here. Only the registered callbacks' a runs, and nothing runs when
        // the list is null.
        final List<? extends x5.s_2.b_2> _callbacks = AppDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (x5.s_2.b_2 _callback : _callbacks) {
            _callback.a(_db);
          }
        }
      }

      @Override
      public void d(final g_2 _db) {
        // The field is assigned before y and the callbacks run, so they already find this handle
        // stored on the instance.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.y(_db);
        final List<? extends x5.s_2.b_2> _callbacks = AppDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (x5.s_2.b_2 _callback : _callbacks) {
            _callback.c(_db);
          }
        }
      }

      @Override
      public void e(final g_2 _db) {
      }

      @Override
      public void f(final g_2 _db) {
        z5.b_2.b(_db);
      }

      @Override
      public x5.u_2.c_2 g(final g_2 _db) {
        // Each descriptor must agree with the CREATE TABLE for the same table in the create step.
        // The boolean follows NOT NULL and the next number follows the primary-key position, so
        // `id` gets true, 1 and nullable columns get false, 0. A column added to the DDL but not
        // here, or the reverse, makes the comparison below fail.
        final HashMap<String, z5.e_2.a_2> _columnsUserInfo = new HashMap<String, z5.e_2.a_2>(4);
        _columnsUserInfo.put("id", new z5.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsUserInfo.put("userToken", new z5.e_2.a_2("userToken", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("autoLoginYn", new z5.e_2.a_2("autoLoginYn", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("renewalVersion", new z5.e_2.a_2("renewalVersion", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysUserInfo = new HashSet(0);
        final HashSet _indicesUserInfo = new HashSet(0);
        final z5.e_2 _infoUserInfo = new z5.e_2("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final z5.e_2 _existingUserInfo = z5.e_2.a(_db, "user_info");
        // Tables are checked in a fixed order, and the first mismatch returns at once. The message
        // names only that table, with its expected description, the one found and the model class.
        // Tables after it are not compared.
        if (!_infoUserInfo.equals(_existingUserInfo)) {
          return new x5.u_2.c_2(false, "user_info(com.sk.benepia.data.model.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // A capacity of 27 matches the 27 columns of response_json_data. It only sizes the map, so
        // a wrong count changes no result.
        final HashMap<String, z5.e_2.a_2> _columnsResponseJsonData = new HashMap<String, z5.e_2.a_2>(27);
        _columnsResponseJsonData.put("id", new z5.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsResponseJsonData.put("minVersion", new z5.e_2.a_2("minVersion", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("maxVersion", new z5.e_2.a_2("maxVersion", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("autoLoginYn", new z5.e_2.a_2("autoLoginYn", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("loginPageURL", new z5.e_2.a_2("loginPageURL", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("autoLoginPageURL", new z5.e_2.a_2("autoLoginPageURL", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("introPageURL", new z5.e_2.a_2("introPageURL", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("bottomList", new z5.e_2.a_2("bottomList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("gatewayPageURL", new z5.e_2.a_2("gatewayPageURL", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("renewalVersion", new z5.e_2.a_2("renewalVersion", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("logoImgPath", new z5.e_2.a_2("logoImgPath", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("gnbMnuList", new z5.e_2.a_2("gnbMnuList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("mobileSearchAdsKeywordVoList", new z5.e_2.a_2("mobileSearchAdsKeywordVoList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("topMnuList", new z5.e_2.a_2("topMnuList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("topMnuTypeList", new z5.e_2.a_2("topMnuTypeList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("middleMnuList", new z5.e_2.a_2("middleMnuList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("bottomMnuList", new z5.e_2.a_2("bottomMnuList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("benefitLetter", new z5.e_2.a_2("benefitLetter", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("benefitBanner", new z5.e_2.a_2("benefitBanner", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("eventBannerList", new z5.e_2.a_2("eventBannerList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("myComMenuList", new z5.e_2.a_2("myComMenuList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("csCenterList", new z5.e_2.a_2("csCenterList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("leftMnuList", new z5.e_2.a_2("leftMnuList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("snackBarData", new z5.e_2.a_2("snackBarData", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("mySvcList", new z5.e_2.a_2("mySvcList", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("chgCpnListUrl", new z5.e_2.a_2("chgCpnListUrl", "TEXT", false, 0, null, 1));
        _columnsResponseJsonData.put("brggBottomList", new z5.e_2.a_2("brggBottomList", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysResponseJsonData = new HashSet(0);
        final HashSet _indicesResponseJsonData = new HashSet(0);
        final z5.e_2 _infoResponseJsonData = new z5.e_2("response_json_data", _columnsResponseJsonData, _foreignKeysResponseJsonData, _indicesResponseJsonData);
        final z5.e_2 _existingResponseJsonData = z5.e_2.a(_db, "response_json_data");
        if (!_infoResponseJsonData.equals(_existingResponseJsonData)) {
          return new x5.u_2.c_2(false, "response_json_data(com.sk.benepia.data.ResponseJSONData).\n"
                  + " Expected:\n" + _infoResponseJsonData + "\n"
                  + " Found:\n" + _existingResponseJsonData);
        }
        final HashMap<String, z5.e_2.a_2> _columnsGnbMnuList = new HashMap<String, z5.e_2.a_2>(6);
        _columnsGnbMnuList.put("id", new z5.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsGnbMnuList.put("mnuId", new z5.e_2.a_2("mnuId", "TEXT", false, 0, null, 1));
        _columnsGnbMnuList.put("mnuNm", new z5.e_2.a_2("mnuNm", "TEXT", false, 0, null, 1));
        _columnsGnbMnuList.put("mnuImgUrl", new z5.e_2.a_2("mnuImgUrl", "TEXT", false, 0, null, 1));
        _columnsGnbMnuList.put("mnuUrl", new z5.e_2.a_2("mnuUrl", "TEXT", false, 0, null, 1));
        _columnsGnbMnuList.put("newBadgeFg", new z5.e_2.a_2("newBadgeFg", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysGnbMnuList = new HashSet(0);
        final HashSet _indicesGnbMnuList = new HashSet(0);
        final z5.e_2 _infoGnbMnuList = new z5.e_2("gnb_mnu_list", _columnsGnbMnuList, _foreignKeysGnbMnuList, _indicesGnbMnuList);
        final z5.e_2 _existingGnbMnuList = z5.e_2.a(_db, "gnb_mnu_list");
        if (!_infoGnbMnuList.equals(_existingGnbMnuList)) {
          return new x5.u_2.c_2(false, "gnb_mnu_list(com.sk.benepia.data.model.GnbMnuList).\n"
                  + " Expected:\n" + _infoGnbMnuList + "\n"
                  + " Found:\n" + _existingGnbMnuList);
        }
        final HashMap<String, z5.e_2.a_2> _columnsServiceList = new HashMap<String, z5.e_2.a_2>(5);
        _columnsServiceList.put("id", new z5.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsServiceList.put("memberId", new z5.e_2.a_2("memberId", "TEXT", false, 0, null, 1));
        _columnsServiceList.put("coNm", new z5.e_2.a_2("coNm", "TEXT", false, 0, null, 1));
        _columnsServiceList.put("coCd", new z5.e_2.a_2("coCd", "TEXT", false, 0, null, 1));
        _columnsServiceList.put("dispNo", new z5.e_2.a_2("dispNo", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysServiceList = new HashSet(0);
        final HashSet _indicesServiceList = new HashSet(0);
        final z5.e_2 _infoServiceList = new z5.e_2("service_list", _columnsServiceList, _foreignKeysServiceList, _indicesServiceList);
        final z5.e_2 _existingServiceList = z5.e_2.a(_db, "service_list");
        if (!_infoServiceList.equals(_existingServiceList)) {
          return new x5.u_2.c_2(false, "service_list(com.sk.benepia.data.model.ServiceList).\n"
                  + " Expected:\n" + _infoServiceList + "\n"
                  + " Found:\n" + _existingServiceList);
        }
        final HashMap<String, z5.e_2.a_2> _columnsBottomList = new HashMap<String, z5.e_2.a_2>(9);
        _columnsBottomList.put("id", new z5.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsBottomList.put("imgUrl", new z5.e_2.a_2("imgUrl", "TEXT", false, 0, null, 1));
        _columnsBottomList.put("mnuId", new z5.e_2.a_2("mnuId", "TEXT", false, 0, null, 1));
        _columnsBottomList.put("mnuNm", new z5.e_2.a_2("mnuNm", "TEXT", false, 0, null, 1));
        _columnsBottomList.put("mnuMsg", new z5.e_2.a_2("mnuMsg", "TEXT", false, 0, null, 1));
        _columnsBottomList.put("mnuUrl", new z5.e_2.a_2("mnuUrl", "TEXT", false, 0, null, 1));
        _columnsBottomList.put("linkTyp", new z5.e_2.a_2("linkTyp", "TEXT", false, 0, null, 1));
        _columnsBottomList.put("selectedImgUrl", new z5.e_2.a_2("selectedImgUrl", "TEXT", false, 0, null, 1));
        _columnsBottomList.put("imgResourceID", new z5.e_2.a_2("imgResourceID", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysBottomList = new HashSet(0);
        final HashSet _indicesBottomList = new HashSet(0);
        final z5.e_2 _infoBottomList = new z5.e_2("bottom_list", _columnsBottomList, _foreignKeysBottomList, _indicesBottomList);
        final z5.e_2 _existingBottomList = z5.e_2.a(_db, "bottom_list");
        if (!_infoBottomList.equals(_existingBottomList)) {
          return new x5.u_2.c_2(false, "bottom_list(com.sk.benepia.data.model.BottomList).\n"
                  + " Expected:\n" + _infoBottomList + "\n"
                  + " Found:\n" + _existingBottomList);
        }
        final HashMap<String, z5.e_2.a_2> _columnsBrggBottomList = new HashMap<String, z5.e_2.a_2>(13);
        _columnsBrggBottomList.put("id", new z5.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsBrggBottomList.put("brdId", new z5.e_2.a_2("brdId", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("bizcoId", new z5.e_2.a_2("bizcoId", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("brdNm", new z5.e_2.a_2("brdNm", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("brdTag", new z5.e_2.a_2("brdTag", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("bgCol", new z5.e_2.a_2("bgCol", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("newDispImgPath", new z5.e_2.a_2("newDispImgPath", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("brdFixYn", new z5.e_2.a_2("brdFixYn", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("dscRate", new z5.e_2.a_2("dscRate", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("barcodeYn", new z5.e_2.a_2("barcodeYn", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("widYn", new z5.e_2.a_2("widYn", "TEXT", false, 0, null, 1));
        _columnsBrggBottomList.put("imgResourceID", new z5.e_2.a_2("imgResourceID", "INTEGER", false, 0, null, 1));
        _columnsBrggBottomList.put("itemType", new z5.e_2.a_2("itemType", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysBrggBottomList = new HashSet(0);
        final HashSet _indicesBrggBottomList = new HashSet(0);
        final z5.e_2 _infoBrggBottomList = new z5.e_2("brgg_bottom_list", _columnsBrggBottomList, _foreignKeysBrggBottomList, _indicesBrggBottomList);
        final z5.e_2 _existingBrggBottomList = z5.e_2.a(_db, "brgg_bottom_list");
        if (!_infoBrggBottomList.equals(_existingBrggBottomList)) {
          return new x5.u_2.c_2(false, "brgg_bottom_list(com.sk.benepia.data.model.BrggBottomList).\n"
                  + " Expected:\n" + _infoBrggBottomList + "\n"
                  + " Found:\n" + _existingBrggBottomList);
        }
        final HashMap<String, z5.e_2.a_2> _columnsBenefitStatus = new HashMap<String, z5.e_2.a_2>(10);
        _columnsBenefitStatus.put("id", new z5.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsBenefitStatus.put("regDate", new z5.e_2.a_2("regDate", "TEXT", false, 0, null, 1));
        // true here mirrors the NOT NULL on these counters in the benefit_status DDL. Dropping the
        // constraint from either side alone fails validation.
        _columnsBenefitStatus.put("assnPnt", new z5.e_2.a_2("assnPnt", "INTEGER", true, 0, null, 1));
        _columnsBenefitStatus.put("doneAtt", new z5.e_2.a_2("doneAtt", "INTEGER", true, 0, null, 1));
        _columnsBenefitStatus.put("doneWk", new z5.e_2.a_2("doneWk", "INTEGER", true, 0, null, 1));
        _columnsBenefitStatus.put("doneFr", new z5.e_2.a_2("doneFr", "INTEGER", true, 0, null, 1));
        _columnsBenefitStatus.put("frWalkCnt", new z5.e_2.a_2("frWalkCnt", "INTEGER", true, 0, null, 1));
        _columnsBenefitStatus.put("walkCnt", new z5.e_2.a_2("walkCnt", "INTEGER", true, 0, null, 1));
        _columnsBenefitStatus.put("leftPnt", new z5.e_2.a_2("leftPnt", "INTEGER", true, 0, null, 1));
        _columnsBenefitStatus.put("pntUnitWalk", new z5.e_2.a_2("pntUnitWalk", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysBenefitStatus = new HashSet(0);
        final HashSet _indicesBenefitStatus = new HashSet(0);
        final z5.e_2 _infoBenefitStatus = new z5.e_2("benefit_status", _columnsBenefitStatus, _foreignKeysBenefitStatus, _indicesBenefitStatus);
        final z5.e_2 _existingBenefitStatus = z5.e_2.a(_db, "benefit_status");
        if (!_infoBenefitStatus.equals(_existingBenefitStatus)) {
          return new x5.u_2.c_2(false, "benefit_status(com.sk.benepia.walk.model.BenefitStatus).\n"
                  + " Expected:\n" + _infoBenefitStatus + "\n"
                  + " Found:\n" + _existingBenefitStatus);
        }
        // This is reached only when all seven tables match their descriptors.
        return new x5.u_2.c_2(true, null);
      }
    }, "37a9897f7f9c20923dd6efe533cf360d", "a478b084c14804b0be88be5eb842d4d9");
    final b6.h_2.b_2 _sqliteConfig = b6.h_2.b_2.a(_configuration.a).d(_configuration.b).c(_openCallback).b();
    final b6.h_2 _helper = _configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker g() {
    final HashMap _shadowTablesMap = new HashMap(0);
    final HashMap _viewTables = new HashMap(0);
    // Only the tables named here are tracked, so observers hear of writes to these tables alone. A
    // table added in the create step also has to be added to this list, spelled exactly as in its
    // DDL.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_info","response_json_data","gnb_mnu_list","service_list","bottom_list","brgg_bottom_list","benefit_status");
  }

  // A new empty set is returned on every call.
  @Override
  public Set p() {
    return new HashSet();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> q() {
    // Each key is the interface whose getter below builds the impl named beside it. For example,
    // UserRepository pairs with UserInfoDaoImpl in notificationDao. The value stored is whatever
    // that impl's static method returns.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserRepository.class, UserInfoDaoImpl.emptyUserList());
    _typeConvertersMap.put(ResponseDao.class, ResponseJsonDaoImpl.getDependencies());
    _typeConvertersMap.put(ListCache.class, GnbMnuListDaoImpl.emptyList());
    _typeConvertersMap.put(ServiceListDao.class, ServiceListDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ListStore.class, ListStoreImpl.getRequiredConverters());
    _typeConvertersMap.put(ListSource.class, BrggBottomListDaoImpl.emptyList());
    _typeConvertersMap.put(BenefitStatusStore.class, BenefitStatusStoreImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // The given map is not read, and a new empty list is returned on every call.
  @Override
  public List j(final Map autoMigrationSpecs) {
    return new ArrayList();
  }

  // This is double-checked lazy creation. The first caller builds UserInfoDaoImpl under the lock
  // on this database, and later callers get the same instance without locking. Two threads racing
  // in still share one instance. Every getter below follows this pattern with its own field.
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
