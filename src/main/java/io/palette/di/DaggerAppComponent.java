/*
 * Wires the application's object graph with Dagger providers. The builder collects the Application
 * and three modules, and the constructor runs initialize once to chain every provider in
 * dependency order. Application-wide objects such as the network stack, Firebase clients,
 * repositories, schedulers and the view model factory are memoized with DoubleCheck, so each
 * exists once per component. Activities and the messaging service are injected through
 * DispatchingAndroidInjector maps keyed by class, whose entries hand out fresh builders. Each
 * builder is seeded with its target and builds a small inner injector, which writes fields from
 * the outer component's shared providers; the home activity's injector adds its own fragment map,
 * fragment manager and navigator.
 */
package io.palette.di;

import okhttp3.OkHttpClient;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.arch.lifecycle.ViewModel;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.SharedPreferences;

import com.google.common.collect.ImmutableMap;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.palette.AppModule;
import io.palette.PaletteApplication;
import io.palette.PaletteApplicationMembersInjector;
import io.palette.ProvidesValueFactory;
import io.palette.data.api.Api;
import io.palette.di.module.AboutActivityModule;
import io.palette.di.module.ApiFactory;
import io.palette.di.module.ApplicationServiceFactory;
import io.palette.di.module.AppUtilitiesFactory;
import io.palette.di.module.DetailActivityModule;
import io.palette.di.module.FirebaseAuthFactory;
import io.palette.di.module.FirebaseFirestoreFactory;
import io.palette.di.module.FirebaseModule;
import io.palette.di.module.GsonFactory;
import io.palette.di.module.HomeActivityModule;
import io.palette.di.module.MessagingServiceModule;
import io.palette.di.module.NetworkModule;
import io.palette.di.module.NotificationHelperFactory;
import io.palette.di.module.RetrofitFactory;
import io.palette.di.module.SettingsActivityModule;
import io.palette.di.module.SharedPreferencesFactory;
import io.palette.repository.ApiDataSourceFactory;
import io.palette.repository.DetailRepository;
import io.palette.repository.LocalSourceFactory;
import io.palette.repository.PickRepository;
import io.palette.repository.ProfileRepository;
import io.palette.repository.RemoteSourceFactory;
import io.palette.repository.Repositories;
import io.palette.repository.RepositoryFactory;
import io.palette.repository.UnsplashRepository;
import io.palette.repository.UseCaseFactory;
import io.palette.ui.about.AboutActivity;
import io.palette.ui.detail.DetailActivity;
import io.palette.ui.detail.DetailActivity_MembersInjector;
import io.palette.ui.detail.DetailViewModel;
import io.palette.ui.detail.DetailViewModelFactory;
import io.palette.ui.home.HomeActivity;
import io.palette.ui.home.HomeActivity_MembersInjector;
import io.palette.ui.home.HomeFragmentManagerFactory;
import io.palette.ui.home.HomeNavigator;
import io.palette.ui.home.HomeNavigatorFactory;
import io.palette.ui.home.HomePickModule;
import io.palette.ui.home.HomeProfileModule;
import io.palette.ui.home.HomeUnsplashModule;
import io.palette.ui.pick.PickActivityInjector;
import io.palette.ui.pick.PickFragment;
import io.palette.ui.pick.PickViewModel;
import io.palette.ui.pick.PickViewModelFactory;
import io.palette.ui.profile.ProfileActivity;
import io.palette.ui.profile.ProfileActivityInjector;
import io.palette.ui.profile.ProfileViewModel;
import io.palette.ui.profile.ProfileViewModelFactory;
import io.palette.ui.settings.SettingsActivity;
import io.palette.ui.settings.SettingsActivity_MembersInjector;
import io.palette.ui.unsplash.UnsplashActivityInjector;
import io.palette.ui.unsplash.UnsplashFragment;
import io.palette.ui.unsplash.UnsplashViewModel;
import io.palette.ui.unsplash.UnsplashViewModelFactory;
import io.palette.utility.notification.MyFirebaseMessagingService;
import io.palette.utility.notification.MyFirebaseMessagingService_MembersInjector;
import io.palette.utility.notification.NotificationChannels;
import io.palette.utility.prefs.PreferenceStore;
import io.palette.utility.prefs.PreferenceStoreFactory;
import io.palette.utility.scheduler.SchedulerProvider;
import io.palette.viewmodel.ViewModelFactory;
import io.palette.viewmodel.ViewModelFactoryProvider;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Every provider is held as a field so the inner injector classes can reach it through
 * DaggerAppComponent.this; the unchecked suppression covers the raw Provider casts used
 * throughout.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each builder provider below returns a new builder on every get and is a plain anonymous
   * provider, not memoized, so every activity or service instance injected gets its own
   * subcomponent.
   */
  private Provider<HomeActivityModule.HomeActivitySubcomponent.Builder>
      homeActivityBuilderProvider;

  private Provider<DetailActivityModule.DetailActivitySubcomponent.Builder>
      detailActivityBuilderProvider;

  private Provider<SettingsActivityModule.SettingsActivitySubcomponent.Builder>
      settingsActivityBuilderProvider;

  private Provider<AboutActivityModule.AboutActivitySubcomponent.Builder>
      aboutActivityBuilderProvider;

  private Provider<MessagingServiceModule.MessagingServiceSubcomponent.Builder>
      messagingServiceBuilderProvider;

  /**
   * Wraps the Application given to the builder; it is the root of the notification, cache,
   * Retrofit, preferences and repository chains.
   */
  private Provider<Application> applicationProvider;

  /**
   * Single NotificationChannels instance, read only when a PaletteApplication is injected.
   */
  private Provider<NotificationChannels> notificationHelperProvider;

  private Provider<PickRepository> pickRepositoryProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  /**
   * HTTP cache built by NetworkModule from the Application; it feeds the OkHttp client builder
   * below.
   */
  private Provider<okhttp3.Cache> cacheProvider;

  private Provider<OkHttpClient.Builder> httpClientBuilderProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<Api> apiProvider;

  private Provider<UnsplashRepository> unsplashRepositoryProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Held as a factory rather than a DoubleCheck provider, unlike its neighbours, and passed
   * straight to RepositoryFactory.
   */
  private PreferenceStoreFactory preferenceStoreFactory;

  private Provider<FirebaseAuth> firebaseAuthProvider;

  private Provider<FirebaseFirestore> firestoreProvider;

  private Provider<DetailRepository> detailRepositoryProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Aggregate of the pick, Unsplash, detail and profile repositories; the view model factories
   * depend on it rather than on the individual repositories.
   */
  private Provider<Repositories> repositoriesProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  /**
   * The four view model factories are not wrapped in DoubleCheck, so they are not memoized here;
   * only the singletons they draw on are.
   */
  private PickViewModelFactory pickViewModelFactory;

  private UnsplashViewModelFactory unsplashViewModelFactory;

  private DetailViewModelFactory detailViewModelFactory;

  private ProfileViewModelFactory profileViewModelFactory;

  /**
   * Map from view model class to its factory; it is the sole input of ViewModelFactoryProvider
   * below.
   */
  private Provider<
          Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      viewModelCreators;

  /**
   * One memoized ViewModelFactory shared by every fragment and activity that receives a view model
   * factory.
   */
  private Provider<ViewModelFactory> viewModelFactory;

  /**
   * Reachable only through DaggerAppComponentBuilder.build, which has already checked the
   * Application and filled in default modules.
   */
  private DaggerAppComponent(DaggerAppComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Callers must set the Application before calling build, otherwise build throws
   * IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponentBuilder();
  }

  /**
   * Assignment order matters: each factory captures the provider objects passed to it at call
   * time, so a provider must be assigned before any line that uses it, or the factory receives
   * null. For example apiProvider needs retrofitProvider, which needs gsonProvider and
   * httpClientBuilderProvider, which in turn needs cacheProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DaggerAppComponentBuilder builder) {
    this.homeActivityBuilderProvider =
        new Provider<HomeActivityModule.HomeActivitySubcomponent.Builder>() {
          @Override
          public HomeActivityModule.HomeActivitySubcomponent.Builder get() {
            return new HomeActivityBuilder();
          }
        };
    this.detailActivityBuilderProvider =
        new Provider<DetailActivityModule.DetailActivitySubcomponent.Builder>() {
          @Override
          public DetailActivityModule.DetailActivitySubcomponent.Builder get() {
            return new DetailActivityBuilder();
          }
        };
    this.settingsActivityBuilderProvider =
        new Provider<
            SettingsActivityModule.SettingsActivitySubcomponent.Builder>() {
          @Override
          public SettingsActivityModule.SettingsActivitySubcomponent.Builder get() {
            return new SettingsActivityBuilder();
          }
        };
    this.aboutActivityBuilderProvider =
        new Provider<AboutActivityModule.AboutActivitySubcomponent.Builder>() {
          @Override
          public AboutActivityModule.AboutActivitySubcomponent.Builder get() {
            return new AboutActivityBuilder();
          }
        };
    this.messagingServiceBuilderProvider =
        new Provider<MessagingServiceModule.MessagingServiceSubcomponent.Builder>() {
          @Override
          public MessagingServiceModule.MessagingServiceSubcomponent.Builder get() {
            return new MessagingServiceInjectorBuilder();
          }
        };
    // InstanceFactory returns the same Application on every get; builder.application cannot be
    // null here because build checked it.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // The raw cast only drops the generic type argument; the same Application provider object is
    // passed.
    this.notificationHelperProvider = DoubleCheck.provider(NotificationHelperFactory.create((Provider) applicationProvider));
    // DoubleCheck memoizes the first result, so the local pick repository is created lazily on
    // first use and then reused for the life of the component.
    this.pickRepositoryProvider = DoubleCheck.provider(LocalSourceFactory.create());
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.networkModule));
    this.cacheProvider = DoubleCheck.provider(ApplicationServiceFactory.create(builder.networkModule, applicationProvider));
    // The OkHttp client builder comes from AppModule and is configured with the memoized cache;
    // Retrofit below takes this builder rather than a built client.
    this.httpClientBuilderProvider = DoubleCheck.provider(ProvidesValueFactory.create(builder.appModule, cacheProvider));
    // Retrofit depends on the Application, Gson and the client builder, and apiProvider then
    // derives the Api from this single Retrofit.
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(builder.networkModule, (Provider) applicationProvider, gsonProvider, httpClientBuilderProvider));
    this.apiProvider = DoubleCheck.provider(ApiFactory.create(builder.networkModule, retrofitProvider));
    // The Unsplash repository is backed by the Api, so its first access triggers construction of
    // the whole network chain through the nested DoubleCheck providers, and later accesses reuse
    // it.
    this.unsplashRepositoryProvider = DoubleCheck.provider(ApiDataSourceFactory.create(apiProvider));
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create((Provider) applicationProvider));
    // Passed to RepositoryFactory below; it is separate from createPreferences, which builds
    // stores for injected screens.
    this.preferenceStoreFactory = PreferenceStoreFactory.create(sharedPreferencesProvider);
    // Both Firebase clients are memoized; auth reaches the detail and profile repositories and the
    // Unsplash, detail and profile view model factories, while Firestore reaches only the two
    // repositories.
    this.firebaseAuthProvider = DoubleCheck.provider(FirebaseAuthFactory.create(builder.firebaseModule));
    this.firestoreProvider = DoubleCheck.provider(FirebaseFirestoreFactory.create(builder.firebaseModule));
    // The detail repository draws on the Application, preferences, both Firebase clients and the
    // Api, so it joins the local, network and Firebase chains.
    this.detailRepositoryProvider = DoubleCheck.provider(RepositoryFactory.create((Provider) applicationProvider, preferenceStoreFactory, firebaseAuthProvider, firestoreProvider, apiProvider));
    this.profileRepositoryProvider = DoubleCheck.provider(RemoteSourceFactory.create(firebaseAuthProvider, firestoreProvider));
    // Combines the four repositories into one object, so it must follow all four of their
    // assignments above.
    this.repositoriesProvider = DoubleCheck.provider(UseCaseFactory.create(pickRepositoryProvider, unsplashRepositoryProvider, detailRepositoryProvider, profileRepositoryProvider));
    this.schedulerProvider = DoubleCheck.provider(AppUtilitiesFactory.create());
    // The four view model factories all share repositoriesProvider and schedulerProvider, so every
    // view model sees the same repository and scheduler instances.
    this.pickViewModelFactory = PickViewModelFactory.create(applicationProvider, repositoriesProvider, schedulerProvider);
    this.unsplashViewModelFactory = UnsplashViewModelFactory.create(repositoriesProvider, firebaseAuthProvider, schedulerProvider);
    this.detailViewModelFactory = DetailViewModelFactory.create(repositoriesProvider, schedulerProvider, firebaseAuthProvider);
    this.profileViewModelFactory = ProfileViewModelFactory.create(repositoriesProvider, schedulerProvider, firebaseAuthProvider);
    // builder(4) presizes the map for the four puts that follow; the raw casts let each typed
    // factory sit under the ViewModel value type.
    this.viewModelCreators =
        MapProviderFactory
            .<Class<? extends ViewModel>, ViewModel>builder(4)
            .put(PickViewModel.class, (Provider) pickViewModelFactory)
            .put(UnsplashViewModel.class, (Provider) unsplashViewModelFactory)
            .put(DetailViewModel.class, (Provider) detailViewModelFactory)
            .put(ProfileViewModel.class, (Provider) profileViewModelFactory)
            .build();
    // The whole map is wrapped in one memoized factory, so every injection site below receives the
    // same ViewModelFactory object.
    this.viewModelFactory = DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelCreators));
  }

  /**
   * Fills only the five dispatching injectors; the notification helper is set only by the
   * PaletteApplication overload.
   */
  @Override
  public void inject(DaggerApplication application) {
    injectDaggerApplication(application);
  }

  @Override
  public void inject(PaletteApplication application) {
    injectPaletteApplication(application);
  }

  /**
   * Each dispatcher is built fresh by its helper on this call; injectSetInjected runs last, after
   * all five dispatchers are in place, to mark the application as injected.
   */
  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, activityInjector());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, broadcastReceiverInjector());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, fragmentInjector());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, serviceInjector());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, contentProviderInjector());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    return instance;
  }

  /**
   * Same five steps as injectDaggerApplication, then the notification helper from the memoized
   * provider, so every injection hands over the one NotificationChannels instance.
   */
  private PaletteApplication injectPaletteApplication(PaletteApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, activityInjector());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, broadcastReceiverInjector());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, fragmentInjector());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, serviceInjector());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, contentProviderInjector());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    PaletteApplicationMembersInjector.setNotificationHelper(
        instance, notificationHelperProvider.get());
    return instance;
  }

  /**
   * Keys are the concrete activity classes; the dispatcher looks up an activity by its class,
   * calls get on the matching provider for a fresh builder, seeds it and injects. An activity
   * class not among these four has no injector in this component.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      activityInjectors() {
    return ImmutableMap.<Class<? extends Activity>,
        Provider<AndroidInjector.Factory<? extends Activity>>>of(
        HomeActivity.class, (Provider) homeActivityBuilderProvider,
        DetailActivity.class, (Provider) detailActivityBuilderProvider,
        SettingsActivity.class, (Provider) settingsActivityBuilderProvider,
        AboutActivity.class, (Provider) aboutActivityBuilderProvider);
  }

  /**
   * Builds a new dispatcher over a new map on each call, once per application injection.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.<Activity>newDispatchingAndroidInjector(
        activityInjectors());
  }

  /**
   * Empty map: no broadcast receiver type has an injector bound in this component.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
    return DispatchingAndroidInjector_Factory.<BroadcastReceiver>newDispatchingAndroidInjector(
        ImmutableMap.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>of());
  }

  /**
   * Empty map for framework fragments; the same dispatcher is also handed to every activity as its
   * framework fragment injector.
   */
  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
        ImmutableMap.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>of());
  }

  /**
   * MyFirebaseMessagingService is the only service with an injector; its builder provider was set
   * in initialize.
   */
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
      serviceInjectors() {
    return ImmutableMap.<Class<? extends Service>,
        Provider<AndroidInjector.Factory<? extends Service>>>of(
        MyFirebaseMessagingService.class, (Provider) messagingServiceBuilderProvider);
  }

  /**
   * Used for the application and, through MessagingServiceInjector, for the messaging service
   * itself, each call building a new dispatcher.
   */
  private DispatchingAndroidInjector<Service> serviceInjector() {
    return DispatchingAndroidInjector_Factory.<Service>newDispatchingAndroidInjector(
        serviceInjectors());
  }

  /**
   * Empty map: no content provider has an injector bound here.
   */
  private DispatchingAndroidInjector<ContentProvider> contentProviderInjector() {
    return DispatchingAndroidInjector_Factory.<ContentProvider>newDispatchingAndroidInjector(
        ImmutableMap.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>of());
  }

  /**
   * Returns a new PreferenceStore on every call, each wrapping the same memoized
   * SharedPreferences, so stores injected into different screens are distinct objects over one
   * SharedPreferences instance.
   */
  private PreferenceStore createPreferences() {
    return new PreferenceStore(sharedPreferencesProvider.get());
  }

  /**
   * Collects the Application and the three modules; build replaces any null module with a new
   * default instance before creating the component.
   */
  private static final class DaggerAppComponentBuilder
      implements AppComponent.Builder {
    private NetworkModule networkModule;

    private AppModule appModule;

    private FirebaseModule firebaseModule;

    private Application application;

    /**
     * Delegates to setApplication, which rejects null at once through checkNotNull instead of
     * waiting for build.
     */
    @Override
    public AppComponent.Builder application(Application application) {
      return setApplication(application);
    }

    /**
     * Modules default to new instances when unset, but the Application has no default: build
     * throws IllegalStateException naming the Application class if application was never called.
     */
    @Override
    public AppComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public DaggerAppComponentBuilder setApplication(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Inner, non-static class so the injector it builds can reach the outer component's providers;
   * seedInstance must be called with the activity before build.
   */
  private final class HomeActivityBuilder
      extends HomeActivityModule.HomeActivitySubcomponent.Builder {
    private HomeActivity activity;

    @Override
    public void seedInstance(HomeActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    /**
     * Throws IllegalStateException when seedInstance was never called; the seeded activity becomes
     * homeActivityProvider in the injector.
     */
    @Override
    public HomeActivityModule.HomeActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(HomeActivity.class.getCanonicalName() + " must be set");
      }
      return new HomeActivityInjector(this);
    }
  }

  /**
   * Per-activity subcomponent: its fragment manager and navigator are memoized per injector
   * instance, so each HomeActivity gets its own pair while still sharing the application-wide
   * singletons.
   */
  private final class HomeActivityInjector
      implements HomeActivityModule.HomeActivitySubcomponent {
    private Provider<HomePickModule.PickSubcomponent.Builder>
        pickFragmentBuilderProvider;

    private Provider<HomeUnsplashModule.UnsplashSubcomponent.Builder>
        unsplashFragmentBuilderProvider;

    private Provider<HomeProfileModule.ProfileSubcomponent.Builder>
        profileFragmentBuilderProvider;

    /**
     * Wraps the seeded HomeActivity and is the source of the fragment manager.
     */
    private Provider<HomeActivity> homeActivityProvider;

    private Provider<android.support.v4.app.FragmentManager> fragmentManagerProvider;

    private Provider<HomeNavigator> navigatorProvider;

    private HomeActivityInjector(HomeActivityBuilder builder) {
      initialize(builder);
    }

    /**
     * Keys must match the runtime class of the object being injected; each provider returns a
     * fresh builder, so every fragment instance gets its own subcomponent.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>,
          Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        fragmentInjectors() {
      return ImmutableMap
          .<Class<? extends android.support.v4.app.Fragment>,
              Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
              of(
          PickFragment.class, (Provider) pickFragmentBuilderProvider,
          UnsplashFragment.class, (Provider) unsplashFragmentBuilderProvider,
          ProfileActivity.class, (Provider) profileFragmentBuilderProvider);
    }

    /**
     * Fragment builder providers come first; the activity provider must precede the fragment
     * manager, and both must precede the navigator that consumes them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final HomeActivityBuilder builder) {
      this.pickFragmentBuilderProvider =
          new Provider<HomePickModule.PickSubcomponent.Builder>() {
            @Override
            public HomePickModule.PickSubcomponent.Builder get() {
              return new PickFragmentBuilder();
            }
          };
      this.unsplashFragmentBuilderProvider =
          new Provider<HomeUnsplashModule.UnsplashSubcomponent.Builder>() {
            @Override
            public HomeUnsplashModule.UnsplashSubcomponent.Builder get() {
              return new UnsplashFragmentBuilder();
            }
          };
      this.profileFragmentBuilderProvider =
          new Provider<HomeProfileModule.ProfileSubcomponent.Builder>() {
            @Override
            public HomeProfileModule.ProfileSubcomponent.Builder get() {
              return new ProfileFragmentBuilder();
            }
          };
      this.homeActivityProvider = InstanceFactory.create(builder.activity);
      // Memoized within this injector only: a second HomeActivity gets a new injector and thus a
      // new fragment manager and navigator.
      this.fragmentManagerProvider = DoubleCheck.provider(HomeFragmentManagerFactory.create(homeActivityProvider));
      // The navigator combines the outer component's Application provider with this activity's
      // fragment manager.
      this.navigatorProvider = DoubleCheck.provider(HomeNavigatorFactory.create((Provider) DaggerAppComponent.this.applicationProvider, fragmentManagerProvider));
    }

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    /**
     * New dispatcher on each call; it is given to the activity and also to each child fragment as
     * its child fragment injector.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment>
        supportFragmentInjector() {
      return DispatchingAndroidInjector_Factory
          .<android.support.v4.app.Fragment>newDispatchingAndroidInjector(
              fragmentInjectors());
    }

    /**
     * Sets the support and framework fragment dispatchers before the navigator; the navigator get
     * is the first access and builds the fragment manager lazily.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.fragmentInjector());
      HomeActivity_MembersInjector.injectNavigator(
          instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Same seed-then-build contract as the activity builders: a null seed fails in seedInstance,
     * and an unseeded build fails with IllegalStateException.
     */
    private final class PickFragmentBuilder
        extends HomePickModule.PickSubcomponent.Builder {
      private PickFragment fragment;

      @Override
      public void seedInstance(PickFragment instance) {
        this.fragment = Preconditions.checkNotNull(instance);
      }

      @Override
      public HomePickModule.PickSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(PickFragment.class.getCanonicalName() + " must be set");
        }
        return new PickFragmentInjector(this);
      }
    }

    /**
     * Holds no state; everything it injects comes from the enclosing home injector or the outer
     * component.
     */
    private final class PickFragmentInjector
        implements HomePickModule.PickSubcomponent {
      private PickFragmentInjector(PickFragmentBuilder builder) {
      }

      @Override
      public void inject(PickFragment fragment) {
        injectPickFragment(fragment);
      }

      /**
       * The child fragment injector is the home activity's support map, so fragments nested inside
       * a pick fragment resolve against the same three entries.
       */
      private PickFragment injectPickFragment(PickFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivityInjector.this.supportFragmentInjector());
        PickActivityInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactory.get());
        return instance;
      }
    }

    /**
     * Seeded with the UnsplashFragment that the home fragment map resolved by class.
     */
    private final class UnsplashFragmentBuilder
        extends HomeUnsplashModule.UnsplashSubcomponent.Builder {
      private UnsplashFragment fragment;

      @Override
      public void seedInstance(UnsplashFragment instance) {
        this.fragment = Preconditions.checkNotNull(instance);
      }

      @Override
      public HomeUnsplashModule.UnsplashSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(UnsplashFragment.class.getCanonicalName() + " must be set");
        }
        return new UnsplashFragmentInjector(this);
      }
    }

    /**
     * Stateless like the pick injector; it differs only in also supplying a preference store.
     */
    private final class UnsplashFragmentInjector
        implements HomeUnsplashModule.UnsplashSubcomponent {
      private UnsplashFragmentInjector(UnsplashFragmentBuilder builder) {
      }

      @Override
      public void inject(UnsplashFragment fragment) {
        injectUnsplashFragment(fragment);
      }

      /**
       * Adds a PreferenceStore to the pick fragment's two fields; the store is a new instance
       * wrapping the shared SharedPreferences.
       */
      private UnsplashFragment injectUnsplashFragment(UnsplashFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivityInjector.this.supportFragmentInjector());
        UnsplashActivityInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactory.get());
        UnsplashActivityInjector.injectPreferenceStore(
            instance, DaggerAppComponent.this.createPreferences());
        return instance;
      }
    }

    /**
     * Seeded with a ProfileActivity and registered in the home fragment map under that class.
     */
    private final class ProfileFragmentBuilder
        extends HomeProfileModule.ProfileSubcomponent.Builder {
      private ProfileActivity profileActivity;

      @Override
      public void seedInstance(ProfileActivity instance) {
        this.profileActivity = Preconditions.checkNotNull(instance);
      }

      @Override
      public HomeProfileModule.ProfileSubcomponent build() {
        if (profileActivity == null) {
          throw new IllegalStateException(ProfileActivity.class.getCanonicalName() + " must be set");
        }
        return new ProfileFragmentInjector(this);
      }
    }

    /**
     * Stateless; it reaches the enclosing home injector for the child dispatcher and the outer
     * component for the rest.
     */
    private final class ProfileFragmentInjector
        implements HomeProfileModule.ProfileSubcomponent {
      private ProfileFragmentInjector(ProfileFragmentBuilder builder) {
      }

      @Override
      public void inject(ProfileActivity fragment) {
        injectProfileFragment(fragment);
      }

      /**
       * Injects the same three fields as the Unsplash fragment: child fragment injector, shared
       * view model factory and a new preference store.
       */
      private ProfileActivity injectProfileFragment(ProfileActivity instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivityInjector.this.supportFragmentInjector());
        ProfileActivityInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactory.get());
        ProfileActivityInjector.injectPreferenceStore(
            instance, DaggerAppComponent.this.createPreferences());
        return instance;
      }
    }
  }

  /**
   * Built fresh for each DetailActivity by detailActivityBuilderProvider; build requires a prior
   * seedInstance call.
   */
  private final class DetailActivityBuilder
      extends DetailActivityModule.DetailActivitySubcomponent.Builder {
    private DetailActivity activity;

    @Override
    public void seedInstance(DetailActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public DetailActivityModule.DetailActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(DetailActivity.class.getCanonicalName() + " must be set");
      }
      return new DetailActivityInjector(this);
    }
  }

  /**
   * Stateless; unlike the home injector it keeps no per-activity providers.
   */
  private final class DetailActivityInjector
      implements DetailActivityModule.DetailActivitySubcomponent {
    private DetailActivityInjector(DetailActivityBuilder builder) {
    }

    @Override
    public void inject(DetailActivity activity) {
      injectDetailActivity(activity);
    }

    /**
     * Empty support fragment map: no support fragment under DetailActivity has an injector here.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment>
        supportFragmentInjector() {
      return DispatchingAndroidInjector_Factory
          .<android.support.v4.app.Fragment>newDispatchingAndroidInjector(
              ImmutableMap.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>of());
    }

    /**
     * Receives the shared view model factory and a fresh preference store in addition to the two
     * fragment dispatchers.
     */
    private DetailActivity injectDetailActivity(DetailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.fragmentInjector());
      DetailActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactory.get());
      DetailActivity_MembersInjector.injectPreferenceStore(
          instance, DaggerAppComponent.this.createPreferences());
      return instance;
    }
  }

  /**
   * Built fresh for each SettingsActivity; a missing seed makes build throw IllegalStateException.
   */
  private final class SettingsActivityBuilder
      extends SettingsActivityModule.SettingsActivitySubcomponent.Builder {
    private SettingsActivity activity;

    @Override
    public void seedInstance(SettingsActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public SettingsActivityModule.SettingsActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingsActivityInjector(this);
    }
  }

  /**
   * Stateless; it injects from the outer component only.
   */
  private final class SettingsActivityInjector
      implements SettingsActivityModule.SettingsActivitySubcomponent {
    private SettingsActivityInjector(SettingsActivityBuilder builder) {
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    /**
     * Empty support fragment map, as for the detail and about activities.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment>
        supportFragmentInjector() {
      return DispatchingAndroidInjector_Factory
          .<android.support.v4.app.Fragment>newDispatchingAndroidInjector(
              ImmutableMap.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>of());
    }

    /**
     * Beyond the fragment dispatchers the settings activity receives only a new preference store,
     * with no view model factory.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.fragmentInjector());
      SettingsActivity_MembersInjector.injectPreferenceStore(
          instance, DaggerAppComponent.this.createPreferences());
      return instance;
    }
  }

  /**
   * Built fresh for each AboutActivity; a missing seed makes build throw IllegalStateException.
   */
  private final class AboutActivityBuilder
      extends AboutActivityModule.AboutActivitySubcomponent.Builder {
    private AboutActivity activity;

    @Override
    public void seedInstance(AboutActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public AboutActivityModule.AboutActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(AboutActivity.class.getCanonicalName() + " must be set");
      }
      return new AboutActivityInjector(this);
    }
  }

  /**
   * Stateless; it supplies nothing beyond the fragment dispatchers.
   */
  private final class AboutActivityInjector
      implements AboutActivityModule.AboutActivitySubcomponent {
    private AboutActivityInjector(AboutActivityBuilder builder) {
    }

    @Override
    public void inject(AboutActivity activity) {
      injectAboutActivity(activity);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment>
        supportFragmentInjector() {
      return DispatchingAndroidInjector_Factory
          .<android.support.v4.app.Fragment>newDispatchingAndroidInjector(
              ImmutableMap.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>of());
    }

    /**
     * Both dispatchers set here are backed by empty maps.
     */
    private AboutActivity injectAboutActivity(AboutActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, supportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.fragmentInjector());
      return instance;
    }
  }

  /**
   * Returned by messagingServiceBuilderProvider, the only entry in serviceInjectors; build
   * requires the service to be seeded first.
   */
  private final class MessagingServiceInjectorBuilder
      extends MessagingServiceModule.MessagingServiceSubcomponent.Builder {
    private MyFirebaseMessagingService service;

    @Override
    public void seedInstance(MyFirebaseMessagingService instance) {
      this.service = Preconditions.checkNotNull(instance);
    }

    @Override
    public MessagingServiceModule.MessagingServiceSubcomponent build() {
      if (service == null) {
        throw new IllegalStateException(MyFirebaseMessagingService.class.getCanonicalName() + " must be set");
      }
      return new MessagingServiceInjector(this);
    }
  }

  /**
   * Stateless; it draws the preference store and service dispatcher from the outer component.
   */
  private final class MessagingServiceInjector
      implements MessagingServiceModule.MessagingServiceSubcomponent {
    private MessagingServiceInjector(MessagingServiceInjectorBuilder builder) {
    }

    @Override
    public void inject(MyFirebaseMessagingService service) {
      injectMessagingService(service);
    }

    /**
     * Gives the service its own new preference store and a service dispatcher built from
     * serviceInjectors, whose only entry is this service's own builder.
     */
    private MyFirebaseMessagingService injectMessagingService(MyFirebaseMessagingService instance) {
      MyFirebaseMessagingService_MembersInjector.injectPreferenceStore(
          instance, DaggerAppComponent.this.createPreferences());
      MyFirebaseMessagingService_MembersInjector.injectServiceInjector(
          instance, DaggerAppComponent.this.serviceInjector());
      return instance;
    }
  }
}
