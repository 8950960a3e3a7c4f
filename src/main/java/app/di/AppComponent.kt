/*
 * Wires the application's object graph by hand. Each provider field wraps a SwitchingProvider
 * whose numeric id picks the object to build, and the DoubleCheck or SingleCheck wrapper caches
 * the first result, so each binding is a lazily built single instance per component. Objects are
 * built only when first requested and pull their dependencies from the other provider fields at
 * that moment. injectMainApplication is the entry point that fills the application's fields: a
 * worker factory for AuthPolling and RedeemWorker, a user data manager and a lifecycle listener.
 */
package app.di

import android.content.Context
import androidx.compose.ui.platform.h1_2
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.api.ApiUtils
import app.platform.ContextModule as AppModule
import app.auth.Analytics
import auth.TimeSource
import com.app.tgtg.AppLifecycleListener
import com.app.tgtg.MainApplication
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.services.user.AuthPolling
import com.app.tgtg.tasks.RedeemWorker
import dagger.internal.DoubleCheck
import dagger.internal.SingleCheck
import app.order.LocationHelper as AuthStore
import app.order.LatestValueHolder
import app.order.DaoOrder as SettingsDao
import app.order.SettingsStore
import app.remote.api.ApiClientProvider
import app.remote.api.RemoteApiService
import app.resources.ViewExtensions
import java.util.Collections
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.modules.ActivityNavigator
import order.OrderRepository
import app.repository.AuthRepository
import app.repository.ContactUsRepository
import app.repository.EventRepository
import app.repository.ItemRepository
import app.repository.ServiceBundle
import app.repository.StoreRepository
import app.repository.UserRepository
import app.repository.VoucherRepository
import app.modules.WorkModule as WidgetHelper

/**
 * The constructor modules are stored unchanged. appModule supplies the Context that every
 * context-needing branch checks for null. networkModule supplies the JWT token generator and the
 * encrypted settings store. workModule supplies the preferences DataStore.
 */
@Suppress("unused")
class AppComponent(
    appModule: AppModule,
    notificationModule: ViewExtensions,
    networkModule: ActivityNavigator,
    workModule: WidgetHelper,
    databaseModule: ApiUtils,
    platform: h1_2,
) : ServiceComponentBase() {
    /**
     * The builders below receive self rather than this.
     */
    val self: AppComponent = this
    val platform: h1_2 = platform
    val appModule: AppModule = appModule
    val notificationModule: ViewExtensions = notificationModule
    @JvmField val networkModule: ActivityNavigator = networkModule
    val databaseModule: ApiUtils = databaseModule
    val workModule: WidgetHelper = workModule
    /**
     * All provider fields are lateinit and are assigned in init. Because init runs inside the
     * constructor, every field is set before the component can be used.
     */
    lateinit var remoteApiServiceProvider: Provider<RemoteApiService>
    lateinit var authRepositoryProvider: Provider<AuthRepository>
    lateinit var coroutineScopeProvider: Provider<CoroutineScope>
    lateinit var authStoreProvider: Provider<AuthStore>
    lateinit var localDatabaseProvider: Provider<LocalDatabase>
    lateinit var userRepositoryProvider: Provider<UserRepository>
    lateinit var dataStoreFactoryProvider: Provider<DataStore<Preferences>>
    lateinit var eventRepositoryProvider: Provider<EventRepository>
    /**
     * This is typed as Provider<Any> so that both worker factories fit one map value type. The
     * cast to the worker factory map type happens in injectMainApplication.
     */
    lateinit var childWorkerFactoryProvider: Provider<Any>
    lateinit var childWorkerFactoryProvider2: Provider<Any>
    lateinit var timeSourceProvider: Provider<TimeSource>
    lateinit var voucherRepositoryProvider: Provider<VoucherRepository>
    lateinit var contactUsRepositoryProvider: Provider<ContactUsRepository>
    lateinit var itemRepositoryProvider: Provider<ItemRepository>
    lateinit var latestValueHolderProvider: Provider<LatestValueHolder>
    lateinit var serviceBundleProvider: Provider<ServiceBundle>
    lateinit var storeRepositoryProvider: Provider<StoreRepository>

    /**
     * Each SwitchingProvider captures this component, but it reads the other fields only inside
     * get(), so assigning them out of id order is harmless. For example, id 1 is assigned after id
     * 2, yet id 1 resolves id 2 only when it is first requested. DoubleCheck caches the first
     * result under a lock, which gives one instance per component.
     */
    init {
        remoteApiServiceProvider = DoubleCheck.provider(SwitchingProvider(this, 2))
        authRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 1))
        coroutineScopeProvider = DoubleCheck.provider(SwitchingProvider(this, 4))
        authStoreProvider = DoubleCheck.provider(SwitchingProvider(this, 5))
        localDatabaseProvider = DoubleCheck.provider(SwitchingProvider(this, 6))
        userRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 3))
        dataStoreFactoryProvider = DoubleCheck.provider(SwitchingProvider(this, 8))
        eventRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 7))
        // SingleCheck caches without locking, so concurrent first calls may build the factory more
        // than once. Any copy behaves the same, because these factory objects capture only the
        // component.
        childWorkerFactoryProvider = SingleCheck.provider(SwitchingProvider(this, 0))
        childWorkerFactoryProvider2 = SingleCheck.provider(SwitchingProvider(this, 9))
        timeSourceProvider = DoubleCheck.provider(SwitchingProvider(this, 10))
        voucherRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 11))
        contactUsRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 12))
        itemRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 13))
        latestValueHolderProvider = DoubleCheck.provider(SwitchingProvider(this, 14))
        serviceBundleProvider = DoubleCheck.provider(SwitchingProvider(this, 15))
        storeRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 16))
    }

    /**
     * Always returns an empty, immutable set.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = Collections.emptySet()

    /**
     * Each call makes a new builder that is given this component.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceComponentBuilder(
        this.self
    )

    override fun retainedComponentBuilder(): ActivityComponentBuilder =
        ActivityComponentBuilder(
            this.self
        )

    /**
     * Calling this builds UserRepository and EventRepository eagerly, and through them the
     * database, the coroutine scope, the remote API and the DataStore. It throws
     * IllegalStateException if appModule.context is null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun injectMainApplication(application: MainApplication) {
        // Worker factories keyed by the worker class name, looked up by HiltWorkerFactory
        val workerFactories = LinkedHashMap<String, Provider<Any>>(2)
        workerFactories["com.app.tgtg.services.user.AuthPolling"] = childWorkerFactoryProvider
        workerFactories["com.app.tgtg.tasks.RedeemWorker"] = childWorkerFactoryProvider2
        // The map is wrapped in an unmodifiable view, so the worker factory cannot change the
        // registrations.
        val map: Map<String, Provider<Any>> =
            if (workerFactories.isEmpty()) Collections.emptyMap() else Collections.unmodifiableMap(workerFactories)
        // The unchecked cast succeeds at runtime because generic types are erased. Each value
        // really is a WorkerAssistedFactory, built by ids 0 and 9.
        application.workerFactory =
            WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map as Map<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>)
        application.userDataManager = networkModule.provideJwtTokenGenerator()
        val context: Context = checkNotNull(appModule.context)
        val userRepository: UserRepository = userRepositoryProvider.get()
        val eventRepository: EventRepository = this.eventRepositoryProvider.get()
        application.appLifecycleListener = AppLifecycleListener(context, userRepository, eventRepository)
    }

    /**
     * One Provider class serves every binding: sourceId selects the branch in get(). Adding a
     * binding therefore needs a new id here and a matching field in init. The class does no
     * caching itself; a bare instance builds a new object on every get(). An id outside 0 to 16
     * throws an AssertionError that carries the id.
     */
    class SwitchingProvider<T>(
        val component: AppComponent,
        val sourceId: Int,
    ) : Provider<T> {
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            val id: Int = sourceId
            when (id) {
                0 -> {
                    // Each create call builds a new AuthPolling and fetches the three repositories
                    // at that moment. They are therefore resolved on the first worker run, not
                    // when the factory is made.
                    val t0 = object : WorkerAssistedFactory<ListenableWorker> {
                        override fun create(context: Context, parameters: WorkerParameters): ListenableWorker =
                            AuthPolling(
                                context,
                                parameters,
                                component.authRepositoryProvider.get(),
                                component.userRepositoryProvider.get(),
                                component.eventRepositoryProvider.get(),
                            )
                    }
                    return t0 as T
                }
                1 -> {
                    val t0: AuthRepository = AuthRepository(component.remoteApiServiceProvider.get())
                    return t0 as T
                }
                2 -> {
                    // A process-wide ApiClientProvider is reused if one exists, otherwise it is
                    // created. checkNotNull throws IllegalStateException if its api is null.
                    if (ApiClientProvider.instance == null) {
                        ApiClientProvider.instance = ApiClientProvider()
                    }
                    val clientProvider: ApiClientProvider = ApiClientProvider.instance!!
                    val t0: RemoteApiService = checkNotNull(clientProvider.api)
                    return t0 as T
                }
                3 -> {
                    val context: Context = checkNotNull(component.appModule.context)
                    val networkModule = component.networkModule
                    // Both DAOs come from the same cached LocalDatabase. UserRepository also
                    // receives that database's orderDao through proxyProvideSettingsDao.
                    val userDao = checkNotNull(component.localDatabaseProvider.get().impressionDao())
                    val cacheDao = checkNotNull(component.localDatabaseProvider.get().settingsStore())
                    val t0: UserRepository = UserRepository(
                        context,
                        component.coroutineScopeProvider.get(),
                        component.remoteApiServiceProvider.get(),
                        networkModule.provideJwtTokenGenerator(),
                        networkModule.provideEncryptedSettingsStore(),
                        userDao,
                        cacheDao,
                        AppComponent.proxyProvideSettingsDao(component),
                        AppComponent.proxyProvideNotificationManager(component),
                    )
                    return t0 as T
                }
                4 -> {
                    // SupervisorJob keeps one failing child coroutine from cancelling the scope
                    // and its other children. The work runs on Dispatchers.Default.
                    val job = SupervisorJob()
                    val t0: CoroutineScope = CoroutineScope(Dispatchers.Default + job)
                    return t0 as T
                }
                5 -> {
                    val context: Context = checkNotNull(component.appModule.context)
                    val t0: AuthStore = AuthStore(context)
                    return t0 as T
                }
                6 -> {
                    val context: Context = checkNotNull(component.appModule.context)
                    val t0: LocalDatabase = LocalDatabase.getInstance(context)
                    return t0 as T
                }
                7 -> {
                    val context: Context = checkNotNull(component.appModule.context)
                    // The scope, API and database here are the same cached instances that
                    // UserRepository receives, so the two repositories share them.
                    val scope: CoroutineScope = component.coroutineScopeProvider.get()
                    val api: RemoteApiService = component.remoteApiServiceProvider.get()
                    val jwtTokenGenerator = component.networkModule.provideJwtTokenGenerator()
                    val userDao = checkNotNull(component.localDatabaseProvider.get().impressionDao())
                    val dataStore: DataStore<Preferences> = component.dataStoreFactoryProvider.get()
                    val t0: EventRepository = EventRepository(context, scope, api, jwtTokenGenerator, userDao, dataStore)
                    return t0 as T
                }
                8 -> {
                    val context: Context = checkNotNull(component.appModule.context)
                    val t0: DataStore<Preferences> = component.workModule.provideDataStore(context)
                    return t0 as T
                }
                9 -> {
                    // Each RedeemWorker gets a fresh OrderRepository, because
                    // proxyProvideOrderRepository is not cached. The database, API and
                    // UserRepository inside it are still the shared instances.
                    val t0 = object : WorkerAssistedFactory<ListenableWorker> {
                        override fun create(context: Context, parameters: WorkerParameters): ListenableWorker =
                            RedeemWorker(context, parameters, AppComponent.proxyProvideOrderRepository(component))
                    }
                    return t0 as T
                }
                10 -> {
                    val t0: TimeSource = TimeSource()
                    return t0 as T
                }
                11 -> {
                    val t0: VoucherRepository = VoucherRepository(
                        component.remoteApiServiceProvider.get(),
                        component.networkModule.provideJwtTokenGenerator(),
                    )
                    return t0 as T
                }
                12 -> {
                    val t0: ContactUsRepository = ContactUsRepository(component.remoteApiServiceProvider.get())
                    return t0 as T
                }
                13 -> {
                    // Analytics is constructed anew here rather than taken from a provider.
                    // Building ItemRepository forces UserRepository, and with it the database and
                    // scope.
                    val t0: ItemRepository = ItemRepository(
                        component.remoteApiServiceProvider.get(),
                        component.userRepositoryProvider.get(),
                        component.authStoreProvider.get(),
                        Analytics(),
                    )
                    return t0 as T
                }
                14 -> {
                    val t0: LatestValueHolder = LatestValueHolder()
                    return t0 as T
                }
                15 -> {
                    // This branch throws IllegalStateException when the context is null, before
                    // any dependency is fetched.
                    val context: Context = checkNotNull(component.appModule.context)
                    val t0: ServiceBundle = ServiceBundle(
                        context,
                        component.remoteApiServiceProvider.get(),
                        component.networkModule.provideEncryptedSettingsStore(),
                    )
                    return t0 as T
                }
                16 -> {
                    val t0: StoreRepository = StoreRepository(component.remoteApiServiceProvider.get())
                    return t0 as T
                }
                else -> throw AssertionError(id)
            }
        }
    }

    companion object {
        /**
         * Returns the database's orderDao, typed here as SettingsDao. It throws
         * IllegalStateException if that DAO is null.
         */
        @JvmStatic
        fun proxyProvideSettingsDao(component: AppComponent): SettingsDao {
            val database: LocalDatabase = component.localDatabaseProvider.get()
            return checkNotNull(database.orderDao())
        }

        /**
         * Builds a new OrderRepository on every call. The first call forces the database, the
         * remote API and UserRepository to be built.
         */
        @JvmStatic
        fun proxyProvideOrderRepository(component: AppComponent): OrderRepository {
            val context: Context = checkNotNull(component.appModule.context)
            val database: LocalDatabase = component.localDatabaseProvider.get()
            val cacheDao = checkNotNull(database.settingsStore())
            val api: RemoteApiService = component.remoteApiServiceProvider.get()
            val userRepository: UserRepository = component.userRepositoryProvider.get()
            return OrderRepository(context, cacheDao, api, userRepository)
        }

        /**
         * Returns the same settingsStore DAO that id 3 and proxyProvideOrderRepository read
         * directly from the cached database.
         */
        @JvmStatic
        fun provideCacheDao(component: AppComponent): SettingsStore {
            val database: LocalDatabase = component.localDatabaseProvider.get()
            return checkNotNull(database.settingsStore())
        }

        /**
         * NotificationManagerCompat.from is called on each request, so each caller gets its own
         * wrapper around the system notification service.
         */
        @JvmStatic
        fun proxyProvideNotificationManager(component: AppComponent): NotificationManagerCompat {
            val context: Context = checkNotNull(component.appModule.context)
            return NotificationManagerCompat.from(context)
        }
    }
}
