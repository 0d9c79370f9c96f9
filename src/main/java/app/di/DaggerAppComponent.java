/*
 * Builds the application's dependency graph for Hilt as a tree of nested component
 * implementations: one app-wide component, and per-service, activity-retained, view-model,
 * activity and fragment components, each made by its own builder. Every child holds references to
 * its parents and reads shared objects through the app component's provider fields. App-wide
 * objects are created lazily behind memoizing providers, so the first request for the database,
 * HTTP client or API client also builds everything they depend on. Objects below app scope are
 * mostly rebuilt on each request and then filled through member-injection helpers in a fixed
 * order.
 */
package app.di;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import app.auth.dialog.PatternAuthDialogFragment;
import auth.PatternAuthDialogFragmentInjector;
import app.auth.dialog.PinCodeFragment;
import auth.PinCodeFragmentInjector;

import ui.menu.benefitfriend.BenefitFriendMenu;
import benefit.BenefitFriendMenuFactory;
import benefit.BenefitFriendMenuInjector;

import app.brand.BrandDetailScreen;
import app.brand.CouponListFactory;
import app.brand.CouponListBinder;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.sk.benepia.BenepiaApplication;
import com.sk.benepia.data.AppDatabase;
import com.sk.benepia.data.ResponseJSONData;
import com.sk.benepia.ui.MainActivity;
import com.sk.benepia.ui.SplashFragment;
import com.sk.benepia.ui.footer.BenepiaMainFooterPayment;
import com.sk.benepia.ui.menu.mymenu.MyMenu;
import com.sk.benepia.ui.popup.PopupStack;
import com.sk.benepia.ui.popup.WebViewPopup;
import com.sk.benepia.viewmodels.AppAuthViewModel;
import com.sk.benepia.viewmodels.AuthViewModel;
import com.sk.benepia.viewmodels.BenefitViewModel;
import com.sk.benepia.viewmodels.BenepiaViewModel;
import com.sk.benepia.viewmodels.ContentViewModel;
import com.sk.benepia.viewmodels.MainViewModel;
import com.sk.benepia.viewmodels.MainViewModel2;
import com.sk.benepia.walk.WalkService;
import com.squareup.moshi.Moshi;

import app.adapter.BottomListListAdapter;
import app.adapter.GnbMnuListAdapter;
import app.adapter.MobileSearchAdsKeywordVoListAdapter;
import app.adapter.RightTopMenuListAdapter;
import app.adapter.RightMiddleMenuListAdapter;
import app.adapter.RightBottomMenuListAdapter;
import app.adapter.MyPageBeneFitLetterAdapter;
import app.adapter.MyPageBeneFitBannerAdapter;
import app.adapter.MyPageEventBannerListAdapter;
import app.adapter.MyPageMyComMenuListAdapter;
import app.adapter.MyPageCsCenterListAdapter;
import app.adapter.LeftMenuListAdapter;
import app.adapter.ServiceListAdapter;
import app.adapter.BrggBottomListListAdapter;
import app.adapter.SnackBarDataAdapter;

import di.AppDaoProvider;
import di.BenefitStatusStoreProvider;
import di.BottomListConverterProvider;
import di.BrggBottomListConverterProvider;
import di.ContextServiceProvider;
import di.CoroutineModule;
import di.DatabaseProvider;
import di.GnbMnuListConverterProvider;
import di.GsonProvider;
import di.LeftMenuListConverterProvider;
import di.ListCacheProvider;
import di.ListSourceProvider;
import di.ListStoreProvider;
import di.MainApiServiceProvider;
import di.MobileSearchAdsKeywordConverterProvider;
import di.MoshiProvider;
import di.MyPageBeneFitBannerConverterProvider;
import di.MyPageBeneFitLetterConverterProvider;
import di.MyPageCsCenterConverterProvider;
import di.MyPageEventBannerConverterProvider;
import di.MyPageMyComMenuConverterProvider;
import di.NetworkModule;
import di.PopupInstanceProvider;
import di.PopupProvider;
import di.PopupRepositoryProvider;
import di.PreferencesProvider;
import di.RecommendationDaoProvider;
import di.RepositoryProvider;
import di.RequestBuilderProvider;
import di.RequestProvider;
import di.ResponseDaoProvider;
import di.ResponseJsonProvider;
import di.RightBottomMenuConverterProvider;
import di.RightMiddleMenuConverterProvider;
import di.RightTopMenuConverterProvider;
import di.ServiceListConverterProvider;
import di.ServiceListDaoProvider;
import di.SnackBarDataConverterProvider;
import di.SubApiServiceProvider;
import app.network.BenefitStatusStore;
import app.network.ListCache;
import app.network.ListSource;
import app.network.ListStore;
import app.network.UserRepository;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.network.ApiClient;
import data.ApiClientFactory;
import data.ApiClientInjector;
import app.network.LocalRepository;
import app.network.NavigationTimer;
import app.network.ResponseDao;
import app.network.ServiceListDao;

import app.galmenex.GalmeNexMenuPopup;
import galmenex.GalmeNexMenuPopupFactory;
import galmenex.GalmeNexMenuPopupInjector;

import footer.BenepiaMainFooterPaymentFactory;
import footer.BenepiaMainFooterPaymentInjector;
import app.model.ue.BottomMenuPresenter;
import footer.BottomMenuPresenterFactory;
import footer.BottomMenuPresenterInjector;

import giftcontact.GiftContactScreen;
import gift.GiftContactScreenFactory;
import gift.GiftContactScreenInjector;

import ui.main.MainHeader;
import header.MainHeaderFactory;
import header.MainHeaderInjector;

import app.image.ImageLoader;

import java.util.Map;
import java.util.Set;

import menu.LeftSlideMenu;
import menu.LeftSlideMenuFactory;
import menu.LeftSlideMenuInjector;


import mymenu.MyMenuFactory;
import mymenu.MyMenuInjector;

import app.solritro.MapPoiController;

import okhttp3.OkHttpClient;

import app.fragment.WebViewPopupMembersInjector;

import messaging.FcmTokenProvider;

import de.DataSource;
import de.RemoteService;

import app.home.HomeWebFragment;
import screen.HomeWebFragmentInjector;
import screen.MainActivityInjector;
import screen.SplashFragmentInjector;

import filter.SearchBottomSheet;
import search.SearchBottomSheetInjector;

import app.auth2.AppCookiesInterceptor;
import app.auth2.TokenManager;

import app.util.AuthMigrator;
import app.util.PermissionHelper;
import app.util.SecureAuthStore;

import viewmodel.AppAuthViewModelKeyModule;
import viewmodel.AuthViewModelKeyModule;
import viewmodel.BenefitViewModelKeyModule;
import viewmodel.BenepiaViewModelKeyModule;
import viewmodel.ContentViewModelKeyModule;
import viewmodel.MainViewModel2Factory;
import viewmodel.MainViewModel2Injector;
import viewmodel.MainViewModel2KeyModule;
import viewmodel.MainViewModelFactory;
import viewmodel.MainViewModelInjector;
import viewmodel.MainViewModelKeyModule;

import walk.WalkHelper;
import app.walk.WalkManager;

import walkservice.WalkServiceInjector;

import app.webbridge.BenepiaChromeClient;
import app.webbridge.BenepiaWebViewClient;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public abstract class DaggerAppComponent {
  // Entry point for creating the app-wide component. The returned builder must receive an
  // ApplicationContextModule before build() is called.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the modules the app component needs. Both fields are public, so a caller can also
  // assign appModule directly instead of going through a setter.
  public static final class Builder {
    /**
     * Required module; build() fails without it. Each
     * ApplicationContextModule_ProvideContextFactory.provideContext call in this file reads the
     * application Context from it.
     */
    public ApplicationContextModule applicationContextModule;

    /**
     * Source of the coroutine scope that the token manager receives (binding 13); it is passed to
     * both RequestBuilderProvider and RequestProvider.
     */
    public CoroutineModule appModule;

    public Builder() {
    }

    /**
     * Dagger's Preconditions.checkNotNull throws a NullPointerException on null. A null argument
     * is therefore rejected here, not later in build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AppSingletonComponent build() {
      // Throws an IllegalStateException naming the module when the setter was never called. This
      // is the only hard requirement of the builder.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // CoroutineModule is optional: when the public field is left null, a default instance is created.
      if (appModule == null) {
        this.appModule = new CoroutineModule();
      }
      // Every call to build() makes a new, independent graph with its own singletons. An
      // application normally keeps the single instance it builds.
      return new AppComponentImpl(applicationContextModule, appModule);
    }
  }

  // App-scope component. Most fields are memoizing providers for singletons, and all of them are
  // filled by initialize() during construction. Accessor methods either read those providers, so
  // repeated calls return the same object, or build a fresh object on every call. Examples of the
  // second kind are the DAO, converter, permission-helper and FCM token accessors.
  public static final class AppComponentImpl extends AppSingletonComponent {
    /**
     * Each provider field is assigned exactly once in initialize() and read on demand by the
     * SwitchingProvider cases. A field read before initialize() ran would be null.
     */
    public Provider<Gson> gsonProvider;

    public Provider<PopupStack> popupStackProvider;

    public Provider<Moshi> moshiProvider;

    public Provider<AppDatabase> appDatabaseProvider;

    public Provider<ResponseJSONData> responseJSONDataProvider;

    public Provider<LocalRepository> localRepositoryProvider;

    public Provider<kotlinx.coroutines.flow.Flow> menuFlowProvider;

    public Provider<AppCookiesInterceptor> appCookiesInterceptorProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<RemoteService> remoteServiceProvider;

    public Provider<DataSource> dataSourceProvider;

    public Provider<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider;

    public Provider<TokenManager> tokenManagerProvider;

    public Provider<ApiClient> apiClientProvider;

    public Provider<BenepiaWebViewClient> webViewClientProvider;

    public Provider<SecureAuthStore> secureAuthStoreProvider;

    public Provider<AuthMigrator> authMigratorProvider;

    public Provider<NavigationTimer> navigationTimerProvider;

    public Provider<WalkManager> walkManagerProvider;

    /**
     * Self-reference that child builders and SwitchingProviders receive. Field initializers run
     * before the constructor body, so it is already set when initialize() passes it on.
     */
    public final AppComponentImpl appComponentImpl = this;

    public final ApplicationContextModule applicationContextModule;

    public final CoroutineModule appModule;

    /**
     * The module references are stored before initialize(). SwitchingProvider cases read
     * applicationContextModule and appModule from this instance when they create objects, not when
     * they are constructed.
     */
    public AppComponentImpl(ApplicationContextModule applicationContextModuleParam,
        CoroutineModule appModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.appModule = appModuleParam;
      // Only wires the providers; it creates no bindings. Nothing is built until some accessor or
      // injection first calls get().
      initialize(applicationContextModuleParam, appModuleParam);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // A new service builder on each call. The caller must supply the Service before build().
      return new ServiceCBuilder(appComponentImpl);
    }

    @Override
    public Gson gson() {
      // First call runs binding 0 and caches its result. Later calls return that same Gson.
      return gsonProvider.get();
    }

    @Override
    public AppCookiesInterceptor appCookiesInterceptor() {
      return appCookiesInterceptorProvider.get();
    }

    /**
     * Not memoized: each call asks BenefitStatusStoreProvider for a new BenefitStatusStore, built
     * from the singleton AppDatabase. The first such call opens the database through binding 3.
     */
    public final BenefitStatusStore benefitStatusDao() {
      return BenefitStatusStoreProvider.provide(appDatabaseProvider.get());
    }

    @Override
    public FcmTokenProvider fcmTokenProvider() {
      // Unscoped: every call constructs a new FcmTokenProvider around the application context.
      // MainViewModel creation (view-model binding 2) therefore receives its own instance each
      // time.
      return new FcmTokenProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    public final ListStore auditDao() {
      return ListStoreProvider.provide(appDatabaseProvider.get());
    }

    @Override
    public PopupStack popupStack() {
      return popupStackProvider.get();
    }

    /**
     * Moshi-backed adapter handed to the database factory in binding 3. Like the other converter
     * accessors here, it creates a new adapter per call but reuses the single Moshi.
     */
    public final BottomListListAdapter objectConverter() {
      return BottomListConverterProvider.provide(moshiProvider.get());
    }

    @Override
    public ApiClient apiClient() {
      return apiClientProvider.get();
    }

    public final ListCache tokenAuditDao() {
      return ListCacheProvider.provide(appDatabaseProvider.get());
    }

    @Override
    public PermissionHelper permissionHelper() {
      // Unscoped: each call makes a new PermissionHelper. Binding 14 calls this once, while the
      // web view client is being built.
      return new PermissionHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    public final BrggBottomListListAdapter brggBrandListVoConverter() {
      return BrggBottomListConverterProvider.provide(moshiProvider.get());
    }

    /**
     * Returns an empty immutable set. Hilt reads this set to decide whether to turn off its
     * fragment getContext fix; with an empty set, nothing is turned off.
     */
    @Override
    public Set getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    public final ServiceListDao serviceListDao() {
      return ServiceListDaoProvider.provide(appDatabaseProvider.get());
    }

    @Override
    public LocalRepository localRepository() {
      return localRepositoryProvider.get();
    }

    public final GnbMnuListAdapter serviceIntroAuditVoConverter() {
      return GnbMnuListConverterProvider.provide(moshiProvider.get());
    }

    @Override
    public void injectApplication(BenepiaApplication benepiaApplication) {
    }

    /**
     * Only wraps SwitchingProviders, so the order of these assignments does not matter. The
     * cross-references between bindings are resolved through fields only when get() runs. All 19
     * fields must be assigned before any get(), which holds because the constructor calls this
     * first.
     */
    public final void initialize(ApplicationContextModule applicationContextModuleParam,
        CoroutineModule appModuleParam) {
      // DoubleCheck memoizes the first result with thread-safe double-checked locking. Two threads
      // asking for Gson at the same time still receive one shared instance.
      this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(appComponentImpl, 0));
      this.popupStackProvider = DoubleCheck.provider(new SwitchingProvider<PopupStack>(appComponentImpl, 1));
      this.moshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(appComponentImpl, 4));
      // The database binding (3) needs Moshi (4) for its 15 converters. Both are memoized, so
      // building the database parses nothing twice and does not create Moshi a second time.
      this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(appComponentImpl, 3));
      this.responseJSONDataProvider = DoubleCheck.provider(new SwitchingProvider<ResponseJSONData>(appComponentImpl, 5));
      this.localRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LocalRepository>(appComponentImpl, 2));
      this.menuFlowProvider = DoubleCheck.provider(new SwitchingProvider<kotlinx.coroutines.flow.Flow>(appComponentImpl, 10));
      this.appCookiesInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AppCookiesInterceptor>(appComponentImpl, 9));
      this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(appComponentImpl, 8));
      this.remoteServiceProvider = DoubleCheck.provider(new SwitchingProvider<RemoteService>(appComponentImpl, 7));
      this.dataSourceProvider = DoubleCheck.provider(new SwitchingProvider<DataSource>(appComponentImpl, 11));
      this.coroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<kotlinx.coroutines.CoroutineScope>(appComponentImpl, 13));
      this.tokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<TokenManager>(appComponentImpl, 12));
      // Binding 6 is the deepest chain. Its first get() pulls in RemoteService (7), which needs
      // Moshi (4) and OkHttpClient (8). OkHttpClient needs the cookie interceptor (9), which needs
      // the Flow (10), which opens AppDatabase (3). DataSource (11) and TokenManager (12, needing
      // 13 and 2) follow, and all of this happens on the calling thread.
      this.apiClientProvider = DoubleCheck.provider(new SwitchingProvider<ApiClient>(appComponentImpl, 6));
      this.webViewClientProvider = DoubleCheck.provider(new SwitchingProvider<BenepiaWebViewClient>(appComponentImpl, 14));
      this.secureAuthStoreProvider = DoubleCheck.provider(new SwitchingProvider<SecureAuthStore>(appComponentImpl, 16));
      this.authMigratorProvider = DoubleCheck.provider(new SwitchingProvider<AuthMigrator>(appComponentImpl, 15));
      this.navigationTimerProvider = DoubleCheck.provider(new SwitchingProvider<NavigationTimer>(appComponentImpl, 17));
      this.walkManagerProvider = DoubleCheck.provider(new SwitchingProvider<WalkManager>(appComponentImpl, 18));
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(appComponentImpl);
    }

    /**
     * Field injection after construction. ApiClientFactory.newInstance does not receive Moshi, so
     * it is set here before the client is returned from binding 6.
     */
    public final ApiClient injectApiClient(ApiClient instance) {
      ApiClientInjector.injectMoshi(instance, moshiProvider.get());
      return instance;
    }

    public final LeftMenuListAdapter userCtgInfoVoConverter() {
      return LeftMenuListConverterProvider.provide(moshiProvider.get());
    }

    public final MobileSearchAdsKeywordVoListAdapter mobileSearchAdsKeywordVoConverter() {
      return MobileSearchAdsKeywordConverterProvider.provide(moshiProvider.get());
    }

    public final MyPageBeneFitBannerAdapter authAuditVoConverter() {
      return MyPageBeneFitBannerConverterProvider.provide(moshiProvider.get());
    }

    public final MyPageBeneFitLetterAdapter saveAppAuditVoConverter() {
      return MyPageBeneFitLetterConverterProvider.provide(moshiProvider.get());
    }

    public final MyPageCsCenterListAdapter gnbMnuListVoConverter() {
      return MyPageCsCenterConverterProvider.provide(moshiProvider.get());
    }

    public final MyPageEventBannerListAdapter eventVoForAppListConverter() {
      return MyPageEventBannerConverterProvider.provide(moshiProvider.get());
    }

    public final MyPageMyComMenuListAdapter popupConverter() {
      return MyPageMyComMenuConverterProvider.provide(moshiProvider.get());
    }

    /**
     * Fresh UserRepository from the shared database. It is used only as the first argument when
     * LocalRepository (binding 2) is built.
     */
    public final UserRepository userDao() {
      return AppDaoProvider.provide(appDatabaseProvider.get());
    }

    public final RightBottomMenuListAdapter sooappMbshipPointInfoVoConverter() {
      return RightBottomMenuConverterProvider.provide(moshiProvider.get());
    }

    public final RightMiddleMenuListAdapter pointCardAuditVoConverter() {
      return RightMiddleMenuConverterProvider.provide(moshiProvider.get());
    }

    public final RightTopMenuListAdapter shipAddressVoConverter() {
      return RightTopMenuConverterProvider.provide(moshiProvider.get());
    }

    public final ResponseDao responseDao() {
      return ResponseDaoProvider.provide(appDatabaseProvider.get());
    }

    public final ServiceListAdapter brandMnuListVOConverter() {
      return ServiceListConverterProvider.provide(moshiProvider.get());
    }

    public final SnackBarDataAdapter orderListAuditVoConverter() {
      return SnackBarDataConverterProvider.provide(moshiProvider.get());
    }

    public final ListSource sourceDao() {
      return ListSourceProvider.provide(appDatabaseProvider.get());
    }

    // Creates the singleton binding that belongs to the given index.
    public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Shared graph that each case reads its dependencies from when get() runs, so the providers
       * observe fields assigned after this object was created.
       */
      public final AppComponentImpl appComponentImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      /**
       * Called through the DoubleCheck wrappers, so each case normally runs at most once per
       * graph. A case that calls get() on another provider triggers that binding first,
       * depth-first.
       */
      @Override
      public T get() {
        switch (id) {
          case 0: // com.google.gson.Gson
          return (T) GsonProvider.provide();

          case 1: // com.sk.benepia.ui.popup.PopupStack
          return (T) PopupInstanceProvider.provide();

          case 2: // app.network.LocalRepository
          // Gathers seven DAO-like stores from one shared AppDatabase plus the singleton
          // ResponseJSONData. The first LocalRepository request therefore opens the database if
          // nothing else has yet.
          return (T) new LocalRepository(appComponentImpl.userDao(), appComponentImpl.responseDao(), appComponentImpl.tokenAuditDao(), appComponentImpl.serviceListDao(), appComponentImpl.auditDao(), appComponentImpl.sourceDao(), appComponentImpl.benefitStatusDao(), appComponentImpl.responseJSONDataProvider.get());

          case 3: // com.sk.benepia.data.AppDatabase
          // The database factory receives the application context and 15 adapters, each created by
          // its accessor above from the shared Moshi. The argument order must match what
          // DatabaseProvider.provide expects.
          return (T) DatabaseProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.objectConverter(), appComponentImpl.serviceIntroAuditVoConverter(), appComponentImpl.mobileSearchAdsKeywordVoConverter(), appComponentImpl.shipAddressVoConverter(), appComponentImpl.pointCardAuditVoConverter(), appComponentImpl.sooappMbshipPointInfoVoConverter(), appComponentImpl.saveAppAuditVoConverter(), appComponentImpl.authAuditVoConverter(), appComponentImpl.eventVoForAppListConverter(), appComponentImpl.popupConverter(), appComponentImpl.gnbMnuListVoConverter(), appComponentImpl.userCtgInfoVoConverter(), appComponentImpl.brandMnuListVOConverter(), appComponentImpl.brggBrandListVoConverter(), appComponentImpl.orderListAuditVoConverter());

          case 4: // com.squareup.moshi.Moshi
          return (T) MoshiProvider.provide();

          case 5: // com.sk.benepia.data.ResponseJSONData
          return (T) ResponseJsonProvider.provide();

          case 6: // app.network.ApiClient
          // Builds the client from the context, RemoteService, DataSource and TokenManager, then
          // passes it through injectApiClient so Moshi is set before any caller sees it.
          return (T) appComponentImpl.injectApiClient(ApiClientFactory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.remoteServiceProvider.get(), appComponentImpl.dataSourceProvider.get(), appComponentImpl.tokenManagerProvider.get()));

          case 7: // de.RemoteService
          // RemoteService and DataSource (binding 11) are created from the same Moshi and the same
          // OkHttpClient, so they share one cookie interceptor.
          return (T) SubApiServiceProvider.provide(appComponentImpl.moshiProvider.get(), appComponentImpl.okHttpClientProvider.get());

          case 8: // okhttp3.OkHttpClient
          // The single OkHttpClient is built around the shared cookie interceptor. Any caller that
          // changes that interceptor, as BenefitViewModel does through its injected field, affects
          // requests from both services.
          return (T) NetworkModule.INSTANCE.provideOkHttpClient(appComponentImpl.appCookiesInterceptorProvider.get());

          case 9: // app.auth2.AppCookiesInterceptor
          // The interceptor needs the Flow from binding 10, so creating it also opens AppDatabase
          // through RecommendationDaoProvider.
          return (T) ContextServiceProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.menuFlowProvider.get());

          case 10: // kotlinx.coroutines.flow.Flow
          // Produces a Flow from the shared database. The Flow is memoized like the other
          // singletons, so the interceptor and any later reader hold the same Flow object.
          return (T) RecommendationDaoProvider.provide(appComponentImpl.appDatabaseProvider.get());

          case 11: // de.DataSource
          return (T) MainApiServiceProvider.provide(appComponentImpl.moshiProvider.get(), appComponentImpl.okHttpClientProvider.get());

          case 12: // app.auth2.TokenManager
          // TokenManager shares the singleton scope, LocalRepository and interceptor with the rest
          // of the graph. It is built as part of ApiClient's first creation.
          return (T) new TokenManager(appComponentImpl.coroutineScopeProvider.get(), appComponentImpl.localRepositoryProvider.get(), appComponentImpl.appCookiesInterceptorProvider.get());

          case 13: // kotlinx.coroutines.CoroutineScope
          // The scope comes from appModule in two steps:
          // RequestBuilderProvider.provide(appModule), then RequestProvider.provide with appModule
          // and that result. If Builder.build() supplied appModule, it is the default
          // CoroutineModule instance.
          return (T) RequestProvider.provide(appComponentImpl.appModule, RequestBuilderProvider.provide(appComponentImpl.appModule));

          case 14: // app.webbridge.BenepiaWebViewClient
          // The web view client gets the context, shared interceptor, shared PopupStack and a
          // newly built PermissionHelper. It is memoized, so every screen that injects it holds
          // one instance.
          return (T) PopupRepositoryProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.appCookiesInterceptorProvider.get(), appComponentImpl.popupStackProvider.get(), appComponentImpl.permissionHelper());

          case 15: // app.util.AuthMigrator
          // Building AuthMigrator first resolves SecureAuthStore (binding 16), so the migrator and
          // the auth fragments share one store.
          return (T) new AuthMigrator(appComponentImpl.secureAuthStoreProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 16: // app.util.SecureAuthStore
          return (T) PreferencesProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 17: // app.network.NavigationTimer
          // No dependencies. DoubleCheck still makes it a singleton, so every MainViewModel
          // receives the same NavigationTimer.
          return (T) new NavigationTimer();

          case 18: // app.walk.WalkManager
          // Requesting WalkManager can trigger the LocalRepository and full ApiClient chains. The
          // first walk service injection may therefore open the database and build the HTTP stack.
          return (T) RepositoryProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.localRepositoryProvider.get(), appComponentImpl.apiClientProvider.get());

          // Ids 0 to 18 are the only ones assigned in initialize(). Any other value fails fast
          // instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Per-service component. It keeps only the parent reference; the Service passed in is not
  // stored.
  public static final class ServiceCImpl extends AppServiceComponent {
    public final ServiceCImpl serviceCImpl = this;

    public final AppComponentImpl appComponentImpl;

    public ServiceCImpl(AppComponentImpl appComponentImpl, Service serviceParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void injectWalkService(WalkService walkService) {
      injectWalkService2(walkService);
    }

    /**
     * Sets the singleton WalkManager on the service and returns the same instance.
     * injectWalkService delegates here and discards the return value.
     */
    public final WalkService injectWalkService2(WalkService instance) {
      WalkServiceInjector.injectWalkManager(instance, appComponentImpl.walkManagerProvider.get());
      return instance;
    }
  }

  // Component that outlives activity configuration changes. Its only own binding is the retained
  // lifecycle, and it is the parent for activity and view-model components.
  public static final class ActivityRetainedCImpl extends AppActivityRetainedComponent {
    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public final AppComponentImpl appComponentImpl;

    public ActivityRetainedCImpl(AppComponentImpl appComponentImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(savedStateHandleHolderParam);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(appComponentImpl, activityRetainedCImpl);
    }

    public final void initialize(SavedStateHandleHolder savedStateHandleHolderParam) {
      // Memoized per retained component: each ActivityRetainedCImpl gets one lifecycle object,
      // returned on every getActivityRetainedLifecycle() call.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponentImpl, activityRetainedCImpl, 0));
    }

    public static final class SwitchingProvider<T> implements Provider<T> {
      public final AppComponentImpl appComponentImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // Id 0 is the only case; the lifecycle comes from Hilt's own factory and needs no graph
          // dependencies.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Per-view-model component. Its providers are not memoized, so each get() constructs a new view
  // model. The view models draw on app singletons such as LocalRepository and ApiClient.
  public static final class ViewModelCImpl extends AppViewModelComponent {
    public Provider<AppAuthViewModel> appAuthViewModelProvider;

    public Provider<AuthViewModel> authViewModelProvider;

    public Provider<MainViewModel> mainViewModelProvider;

    public Provider<BenefitViewModel> benefitViewModelProvider;

    public Provider<BenepiaViewModel> benepiaViewModelProvider;

    public Provider<ContentViewModel> contentViewModelProvider;

    public Provider<MainViewModel2> mainViewModel2Provider;

    public final ViewModelCImpl viewModelCImpl = this;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    @Override
    public Map getHiltViewModelMap() {
      // Maps each view model's class name to its provider. The builder is sized for the seven
      // entries added. LazyClassKeyMap lets lookups by Class match these string keys without
      // loading the classes up front.
      return LazyClassKeyMap.of(ImmutableMap.<String, Provider<?>>builderWithExpectedSize(7).put(ViewModelKeys.appAuthViewModel, appAuthViewModelProvider).put(ViewModelKeys.authViewModel, authViewModelProvider).put(ViewModelKeys.mainViewModel, mainViewModelProvider).put(ViewModelKeys.benefitViewModel, benefitViewModelProvider).put(ViewModelKeys.benepiaViewModel, benepiaViewModelProvider).put(ViewModelKeys.contentViewModel, contentViewModelProvider)
          .put(ViewModelKeys.mainViewModel2, mainViewModel2Provider).build());
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
      // No view model here is built with assisted injection, so the assisted map is empty.
      return ImmutableMap.of();
    }

    public final void initialize(SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      // Plain SwitchingProviders without DoubleCheck, unlike the app component. Holding one of
      // these providers does not keep a view model alive.
      this.appAuthViewModelProvider = new SwitchingProvider<AppAuthViewModel>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.authViewModelProvider = new SwitchingProvider<AuthViewModel>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.mainViewModelProvider = new SwitchingProvider<MainViewModel>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.benefitViewModelProvider = new SwitchingProvider<BenefitViewModel>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.benepiaViewModelProvider = new SwitchingProvider<BenepiaViewModel>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.contentViewModelProvider = new SwitchingProvider<ContentViewModel>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.mainViewModel2Provider = new SwitchingProvider<MainViewModel2>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 6);
    }

    /**
     * MainViewModelFactory.newInstance does not take the interceptor, so it is set afterwards from
     * the app singleton. Case 2 calls this before returning the instance.
     */
    public final MainViewModel injectMainViewModel(MainViewModel instance) {
      MainViewModelInjector.injectCookiesInterceptor(instance, appComponentImpl.appCookiesInterceptorProvider.get());
      return instance;
    }

    public final MainViewModel2 injectMainViewModel2(MainViewModel2 instance) {
      MainViewModel2Injector.injectCookiesInterceptor(instance, appComponentImpl.appCookiesInterceptorProvider.get());
      return instance;
    }

    public static final class SwitchingProvider<T> implements Provider<T> {
      public final AppComponentImpl appComponentImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // com.sk.benepia.viewmodels.AppAuthViewModel
          // Ids 0 to 6 match the order of the providers in initialize(); each case builds a new
          // instance from app-scope singletons.
          return (T) new AppAuthViewModel(appComponentImpl.localRepositoryProvider.get());

          case 1: // com.sk.benepia.viewmodels.AuthViewModel
          return (T) new AuthViewModel(appComponentImpl.localRepositoryProvider.get());

          case 2: // com.sk.benepia.viewmodels.MainViewModel
          // MainViewModel gets five constructor arguments, including a fresh FcmTokenProvider and
          // the singleton NavigationTimer. It then passes through injectMainViewModel for the
          // interceptor field.
          return (T) viewModelCImpl.injectMainViewModel(MainViewModelFactory.newInstance(appComponentImpl.localRepositoryProvider.get(), appComponentImpl.apiClientProvider.get(), appComponentImpl.navigationTimerProvider.get(), appComponentImpl.fcmTokenProvider(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule)));

          case 3: // com.sk.benepia.viewmodels.BenefitViewModel
          // Its token refresh sets the app token on the shared cookie interceptor.
          BenefitViewModel benefitViewModel = new BenefitViewModel(appComponentImpl.localRepositoryProvider.get(), appComponentImpl.apiClientProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
          benefitViewModel.appCookiesInterceptor = appComponentImpl.appCookiesInterceptorProvider.get();
          return (T) benefitViewModel;

          case 4: // com.sk.benepia.viewmodels.BenepiaViewModel
          // BenepiaViewModel and ContentViewModel share the same three-argument shape but receive
          // no field injection.
          return (T) new BenepiaViewModel(appComponentImpl.localRepositoryProvider.get(), appComponentImpl.apiClientProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 5: // com.sk.benepia.viewmodels.ContentViewModel
          return (T) new ContentViewModel(appComponentImpl.localRepositoryProvider.get(), appComponentImpl.apiClientProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 6: // com.sk.benepia.viewmodels.MainViewModel2
          // Same pattern as MainViewModel but with three constructor arguments. The interceptor is
          // again injected after construction.
          return (T) viewModelCImpl.injectMainViewModel2(MainViewModel2Factory.newInstance(appComponentImpl.localRepositoryProvider.get(), appComponentImpl.apiClientProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule)));

          default: throw new AssertionError(id);
        }
      }
    }

    // Class names used as lazy map keys.
    public abstract static class ViewModelKeys {
      /**
       * Each string is a fully qualified class name. For a lookup by Class to find the matching
       * provider, the string has to equal that class's name.
       */
      public static String authViewModel = "com.sk.benepia.viewmodels.AuthViewModel";

      public static String benefitViewModel = "com.sk.benepia.viewmodels.BenefitViewModel";

      public static String appAuthViewModel = "com.sk.benepia.viewmodels.AppAuthViewModel";

      public static String mainViewModel = "com.sk.benepia.viewmodels.MainViewModel";

      public static String mainViewModel2 = "com.sk.benepia.viewmodels.MainViewModel2";

      public static String benepiaViewModel = "com.sk.benepia.viewmodels.BenepiaViewModel";

      public static String contentViewModel = "com.sk.benepia.viewmodels.ContentViewModel";
    }
  }

  // Per-activity component. It holds the Activity, which the factories for the header, footer,
  // bottom menu, side menu and my-menu receive. Several of its helpers return a new object on
  // every call, including imageLoader() and the chrome client provider.
  public static final class ActivityCImpl extends AppActivityComponent {
    public Provider<BenepiaChromeClient> benepiaChromeClientProvider;

    /**
     * Raw provider of whatever PopupProvider.provide returns (case 1). MainActivity receives the
     * provider itself, so nothing is built until the activity calls get().
     */
    public Provider activityControllerProvider;

    public final ActivityCImpl activityCImpl = this;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final Activity activity;

    public ActivityCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
      initialize(activityParam);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines the view-model key set with a new ViewModelCBuilder tied to this activity's
      // retained component. The factory must set both the SavedStateHandle and the
      // ViewModelLifecycle before build(), or build() throws.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl));
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(appComponentImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * A new presenter per call. Its injection also builds a new MyMenu through myMenu().
     */
    public final BottomMenuPresenter bottomMenuPresenter() {
      return injectBottomMenuPresenter(BottomMenuPresenterFactory.newInstance(activity));
    }

    public final BenepiaMainFooterPayment benepiaMainFooterPayment() {
      return injectBenepiaMainFooterPayment(BenepiaMainFooterPaymentFactory.newInstance(activity));
    }

    public final MainHeader mainHeader() {
      return injectMainHeader(MainHeaderFactory.newInstance(activity));
    }

    public Map getViewModelKeys() {
      // Boolean value per view-model class name, from each key module. The keys are this class's
      // nested ViewModelKeys and must list the same seven names as the provider map in
      // ViewModelCImpl so the two maps line up.
      return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(7).put(ViewModelKeys.appAuthViewModel, AppAuthViewModelKeyModule.provide()).put(ViewModelKeys.authViewModel, AuthViewModelKeyModule.provide()).put(ViewModelKeys.mainViewModel, MainViewModelKeyModule.provide())
          .put(ViewModelKeys.benefitViewModel, BenefitViewModelKeyModule.provide()).put(ViewModelKeys.benepiaViewModel, BenepiaViewModelKeyModule.provide()).put(ViewModelKeys.contentViewModel, ContentViewModelKeyModule.provide()).put(ViewModelKeys.mainViewModel2, MainViewModel2KeyModule.provide()).build());
    }

    /**
     * Not cached: each call returns a new ImageLoader on the application context. Injecting
     * MainActivity alone creates six: its own, the header's, the presenter's, the MyMenu's, the
     * footer's and the side menu's.
     */
    public final ImageLoader imageLoader() {
      return new ImageLoader(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
    }

    public final void initialize(Activity activityParam) {
      // Not wrapped in DoubleCheck, so every get() builds a new chrome client. MainActivity, the
      // side menu and each fragment injection each receive a separate one.
      this.benepiaChromeClientProvider = new SwitchingProvider<BenepiaChromeClient>(appComponentImpl, activityRetainedCImpl, activityCImpl, 0);
      // The diamond lets the raw field take a typed SwitchingProvider; the type argument comes
      // from case 1's return value.
      this.activityControllerProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, activityCImpl, 1);
    }

    /**
     * Order follows the calls: image loader, shared PopupStack, then a newly built MyMenu. The
     * presenter holds its own MyMenu, separate from any other.
     */
    public final BottomMenuPresenter injectBottomMenuPresenter(BottomMenuPresenter instance) {
      BottomMenuPresenterInjector.injectImageLoader(instance, imageLoader());
      BottomMenuPresenterInjector.injectPopupStack(instance, appComponentImpl.popupStackProvider.get());
      BottomMenuPresenterInjector.injectMyMenu(instance, myMenu());
      return instance;
    }

    public final BenepiaMainFooterPayment injectBenepiaMainFooterPayment(BenepiaMainFooterPayment instance) {
      BenepiaMainFooterPaymentInjector.injectImageLoader(instance, imageLoader());
      return instance;
    }

    public final MainHeader injectMainHeader(MainHeader instance) {
      MainHeaderInjector.injectImageLoader(instance, imageLoader());
      MainHeaderInjector.injectPopupStack(instance, appComponentImpl.popupStackProvider.get());
      return instance;
    }

    public final LeftSlideMenu injectLeftSlideMenu(LeftSlideMenu instance) {
      LeftSlideMenuInjector.injectImageLoader(instance, imageLoader());
      LeftSlideMenuInjector.injectPopupStack(instance, appComponentImpl.popupStackProvider.get());
      LeftSlideMenuInjector.injectWebViewClient(instance, appComponentImpl.webViewClientProvider.get());
      LeftSlideMenuInjector.injectChromeClient(instance, benepiaChromeClientProvider.get());
      return instance;
    }

    /**
     * Fills nine MainActivity members. The web view client and PopupStack are app singletons,
     * while the chrome client, header, presenter, footer, side menu and image loader are new
     * objects for this call.
     */
    public final MainActivity injectMainActivity2(MainActivity instance) {
      MainActivityInjector.injectWebViewClient(instance, appComponentImpl.webViewClientProvider.get());
      MainActivityInjector.injectChromeClient(instance, benepiaChromeClientProvider.get());
      MainActivityInjector.injectMainHeader(instance, mainHeader());
      MainActivityInjector.injectBottomMenuPresenter(instance, bottomMenuPresenter());
      MainActivityInjector.injectBenepiaMainFooterPayment(instance, benepiaMainFooterPayment());
      MainActivityInjector.injectPopupStack(instance, appComponentImpl.popupStackProvider.get());
      // Hands over the provider rather than an instance. The popup it creates is made only when
      // MainActivity asks, and each call makes another one.
      MainActivityInjector.injectActivityControllerProvider(instance, activityControllerProvider);
      MainActivityInjector.injectLeftSlideMenu(instance, leftSlideMenu());
      MainActivityInjector.injectImageLoader(instance, imageLoader());
      return instance;
    }

    public final MyMenu injectMyMenu(MyMenu instance) {
      MyMenuInjector.injectImageLoader(instance, imageLoader());
      MyMenuInjector.injectPopupStack(instance, appComponentImpl.popupStackProvider.get());
      return instance;
    }

    /**
     * Built with the current Activity and injected with an image loader, the shared PopupStack,
     * the singleton web view client and a new chrome client.
     */
    public final LeftSlideMenu leftSlideMenu() {
      return injectLeftSlideMenu(LeftSlideMenuFactory.newInstance(activity));
    }

    public final MyMenu myMenu() {
      return injectMyMenu(MyMenuFactory.newInstance(activity));
    }

    /**
     * Ids 0 and 1 are built per call from the app component and this activity.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final AppComponentImpl appComponentImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ActivityCImpl activityCImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // app.webbridge.BenepiaChromeClient
          return (T) new BenepiaChromeClient(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.popupStackProvider.get());

          case 1:
          // Passes the two providers, not their values. Each get() that PopupProvider makes on the
          // chrome client provider constructs another chrome client, while the web view client
          // provider always returns the singleton.
          return (T) PopupProvider.provide(activityCImpl.activity, appComponentImpl.webViewClientProvider, activityCImpl.benepiaChromeClientProvider);

          default: throw new AssertionError(id);
        }
      }
    }

    // Class names used as lazy map keys.
    public abstract static class ViewModelKeys {
      /**
       * Must list the same seven view-model names as ViewModelCImpl.ViewModelKeys; only the field
       * order differs.
       */
      public static String mainViewModel2 = "com.sk.benepia.viewmodels.MainViewModel2";

      public static String mainViewModel = "com.sk.benepia.viewmodels.MainViewModel";

      public static String appAuthViewModel = "com.sk.benepia.viewmodels.AppAuthViewModel";

      public static String benepiaViewModel = "com.sk.benepia.viewmodels.BenepiaViewModel";

      public static String benefitViewModel = "com.sk.benepia.viewmodels.BenefitViewModel";

      public static String contentViewModel = "com.sk.benepia.viewmodels.ContentViewModel";

      public static String authViewModel = "com.sk.benepia.viewmodels.AuthViewModel";
    }
  }

  // Per-fragment component. The Fragment given to it is not stored, so every object here is built
  // from the app and activity components.
  public static final class FragmentCImpl extends AppFragmentComponent {
    public final FragmentCImpl fragmentCImpl = this;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public FragmentCImpl(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component. Fragments in the same activity therefore resolve view
      // models with the activity's key set and retained component, and the call still creates a
      // new factory each time.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectSearchBottomSheet(SearchBottomSheet searchBottomSheet) {
      injectSearchBottomSheet2(searchBottomSheet);
    }

    @Override
    public void injectSplash(SplashFragment splashFragment) {
      injectSplashFragment2(splashFragment);
    }

    @Override
    public void injectPinCodeFragment(PinCodeFragment pinCodeFragment) {
      injectPinCodeFragment2(pinCodeFragment);
    }

    @Override
    public void injectWebView(WebViewPopup webViewPopup) {
      injectWebViewPopup2(webViewPopup);
    }

    @Override
    public void injectPatternAuthDialogFragment(PatternAuthDialogFragment patternAuthDialogFragment) {
      injectPatternAuthDialogFragment2(patternAuthDialogFragment);
    }

    @Override
    public void injectHomeWebFragment(HomeWebFragment homeWebFragment) {
      injectHomeWebFragment2(homeWebFragment);
    }

    /**
     * Built from the application context and the host activity. Only the shared PopupStack is
     * injected afterwards.
     */
    public final BenefitFriendMenu benefitFriendMenu() {
      return injectBenefitFriendMenu(BenefitFriendMenuFactory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), activityCImpl.activity));
    }

    public final BrandDetailScreen brandDetailScreen() {
      // CouponListFactory.create receives both the application context and the host activity. The
      // screen then gets an image loader and the PopupStack through CouponListBinder.
      return injectBrandDetailScreen(CouponListFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), activityCImpl.activity));
    }

    public final GiftContactScreen giftContactScreen() {
      return injectGiftContactScreen(GiftContactScreenFactory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), activityCImpl.activity));
    }

    public final PatternAuthDialogFragment injectPatternAuthDialogFragment2(PatternAuthDialogFragment instance) {
      PatternAuthDialogFragmentInjector.injectSecureAuthStore(instance, appComponentImpl.secureAuthStoreProvider.get());
      return instance;
    }

    public final PinCodeFragment injectPinCodeFragment2(PinCodeFragment instance) {
      PinCodeFragmentInjector.injectSecureAuthStore(instance, appComponentImpl.secureAuthStoreProvider.get());
      return instance;
    }

    public final BenefitFriendMenu injectBenefitFriendMenu(BenefitFriendMenu instance) {
      BenefitFriendMenuInjector.injectPopupStack(instance, appComponentImpl.popupStackProvider.get());
      return instance;
    }

    public final BrandDetailScreen injectBrandDetailScreen(BrandDetailScreen instance) {
      // Uses the activity component's imageLoader(), so each BrandDetailScreen gets a new
      // ImageLoader.
      CouponListBinder.setFilter(instance, activityCImpl.imageLoader());
      CouponListBinder.setPopupListener(instance, appComponentImpl.popupStackProvider.get());
      return instance;
    }

    public final GiftContactScreen injectGiftContactScreen(GiftContactScreen instance) {
      GiftContactScreenInjector.injectImageLoader(instance, activityCImpl.imageLoader());
      return instance;
    }

    public final GalmeNexMenuPopup injectGalmeNexMenuPopup(GalmeNexMenuPopup instance) {
      GalmeNexMenuPopupInjector.injectImageLoader(instance, activityCImpl.imageLoader());
      GalmeNexMenuPopupInjector.injectPopupStack(instance, appComponentImpl.popupStackProvider.get());
      return instance;
    }

    /**
     * The web view client and PopupStack are app singletons; the chrome client is newly built for
     * this sheet.
     */
    public final SearchBottomSheet injectSearchBottomSheet2(SearchBottomSheet instance) {
      SearchBottomSheetInjector.injectWebViewClient(instance, appComponentImpl.webViewClientProvider.get());
      SearchBottomSheetInjector.injectChromeClient(instance, activityCImpl.benepiaChromeClientProvider.get());
      SearchBottomSheetInjector.injectPopupStack(instance, appComponentImpl.popupStackProvider.get());
      return instance;
    }

    /**
     * Five members are set in order: a new image loader, the singleton web view client, a new
     * chrome client, the shared cookie interceptor and the singleton AuthMigrator. AuthMigrator
     * shares SecureAuthStore with the pattern and PIN fragments.
     */
    public final SplashFragment injectSplashFragment2(SplashFragment instance) {
      SplashFragmentInjector.injectImageLoader(instance, activityCImpl.imageLoader());
      SplashFragmentInjector.injectWebViewClient(instance, appComponentImpl.webViewClientProvider.get());
      SplashFragmentInjector.injectChromeClient(instance, activityCImpl.benepiaChromeClientProvider.get());
      SplashFragmentInjector.injectCookiesInterceptor(instance, appComponentImpl.appCookiesInterceptorProvider.get());
      // The first request for AuthMigrator builds SecureAuthStore (binding 16) as well, through
      // binding 15.
      SplashFragmentInjector.injectAuthMigrator(instance, appComponentImpl.authMigratorProvider.get());
      return instance;
    }

    public final HomeWebFragment injectHomeWebFragment2(HomeWebFragment instance) {
      HomeWebFragmentInjector.injectWebViewClient(instance, appComponentImpl.webViewClientProvider.get());
      HomeWebFragmentInjector.injectChromeClient(instance, activityCImpl.benepiaChromeClientProvider.get());
      return instance;
    }

    /**
     * Sets eleven members. Each screen-like helper and the presenter and footer are created fresh
     * for this popup, while the web view client and PopupStack are shared singletons. The chrome
     * client is new.
     */
    public final WebViewPopup injectWebViewPopup2(WebViewPopup instance) {
      // Each of the following helpers runs its own factory and injector, so this popup owns its
      // BrandDetailScreen, GalmeNexMenuPopup, MapPoiController, BenefitFriendMenu and
      // GiftContactScreen.
      WebViewPopupMembersInjector.injectLoader(instance, brandDetailScreen());
      WebViewPopupMembersInjector.injectFactory(instance, galmeNexMenuPopup());
      WebViewPopupMembersInjector.injectFactory(instance, mapPoiController());
      WebViewPopupMembersInjector.injectDelegate(instance, benefitFriendMenu());
      WebViewPopupMembersInjector.injectFactory(instance, giftContactScreen());
      WebViewPopupMembersInjector.injectCallback(instance, appComponentImpl.webViewClientProvider.get());
      WebViewPopupMembersInjector.injectListener(instance, activityCImpl.benepiaChromeClientProvider.get());
      WebViewPopupMembersInjector.injectDialog(instance, appComponentImpl.popupStackProvider.get());
      // Builds a new presenter through the activity component, including its own MyMenu and two
      // more image loaders.
      WebViewPopupMembersInjector.injectHandler(instance, activityCImpl.bottomMenuPresenter());
      WebViewPopupMembersInjector.injectFooter(instance, activityCImpl.benepiaMainFooterPayment());
      // WalkHelper is rebuilt per call from the application context alone.
      WebViewPopupMembersInjector.injectTracker(instance, walkHelper());
      return instance;
    }

    public final GalmeNexMenuPopup galmeNexMenuPopup() {
      return injectGalmeNexMenuPopup(GalmeNexMenuPopupFactory.newInstance(activityCImpl.activity));
    }

    public final MapPoiController mapPoiController() {
      return new MapPoiController(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), activityCImpl.activity);
    }

    public final WalkHelper walkHelper() {
      return new WalkHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
    }
  }

  // Builder for the per-service component. The owning Service must be supplied before build().
  public static final class ServiceCBuilder implements ServiceComponentBuilder {
    public Service service;

    public final AppComponentImpl appComponentImpl;

    public ServiceCBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AppServiceComponent build() {
      // Throws IllegalStateException if service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(appComponentImpl, service);
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects null with a NullPointerException, so build() can only see a set value or the unset
      // default.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  // Builder for the per-view-model component. Both the SavedStateHandle and the ViewModelLifecycle
  // are mandatory.
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public AppViewModelComponent build() {
      // Both values are checked before construction; a missing one raises IllegalStateException
      // naming its type.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(appComponentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
  }

  // Builder for the per-fragment component. It carries the app, retained and activity components
  // from the activity that created it.
  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    public Fragment fragment;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public FragmentCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public AppFragmentComponent build() {
      // Fails with IllegalStateException unless fragment(...) ran first.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(appComponentImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  // Builder for the per-activity component. It is created by the retained component, so activities
  // built from one retained component share its lifecycle.
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    public Activity activity;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppActivityComponent build() {
      // The Activity must be set; the resulting component keeps it for the view factories.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appComponentImpl, activityRetainedCImpl, activity);
    }
  }

  // Builder for the activity-retained component; it needs a SavedStateHandleHolder before build().
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public SavedStateHandleHolder savedStateHandleHolder;

    public final AppComponentImpl appComponentImpl;

    public ActivityRetainedCBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AppActivityRetainedComponent build() {
      // Throws IllegalStateException when savedStateHandleHolder(...) was not called, even though
      // the component only receives the holder in its constructor.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(appComponentImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }
  }
}
