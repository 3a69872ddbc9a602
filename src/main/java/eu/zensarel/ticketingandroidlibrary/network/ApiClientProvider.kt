/*
 * Builds and caches the HTTP stack behind the library's remote services: one OkHttpClient, one
 * Retrofit and one Gson held per provider, with a process-wide provider set up through initialize.
 * Each create method in the companion asks the provider for its client, then for a Retrofit over
 * that client and Gson, and wraps a Retrofit-generated interface together with the provider's
 * secure preferences and database manager. Retrofit is rebuilt only when the client has just been
 * created, so the base URL is read once per new client. Timeouts live in mutable fields that an
 * interceptor reads on every request.
 */
package eu.zensarel.ticketingandroidlibrary.network

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.user.UserService as CardRepository
import eu.zensarel.ticketingandroidlibrary.users.UserService as CardApi
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.remote.RequestFactory
import eu.zensarel.ticketingandroidlibrary.cards.InstallGateway as RequestApi
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.service2.ServiceApiClient
import eu.zensarel.ticketingandroidlibrary.servicesapi.ServicesApi
import eu.zensarel.ticketingandroidlibrary.serverurl.getBaseUrl
import eu.zensarel.ticketingandroidlibrary.shared.environnment.Environment
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.sales.SalesCallFactory as TransactionRepository
import eu.zensarel.ticketingandroidlibrary.basket.TariffBasketService as TransactionApi
import eu.zensarel.ticketingandroidlibrary.ordering.ValidationService as ValidationRepository
import eu.zensarel.ticketingandroidlibrary.services.SyncApi as ValidationApi
import eu.zensarel.ticketingandroidlibrary.zone.ZoneRepository
import eu.zensarel.ticketingandroidlibrary.zones.ZoneService as ZoneApi
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClientProvider(
  internal val roomEncryptionKeyStrongReference: SecurePreferences,
  internal val roomManagerStrongReference: DatabaseManager
) {

  companion object {
    /**
     * Process-wide provider; null until initialize succeeds, and public, so any caller may read or
     * replace it.
     */
    var instance: ApiClientProvider? = null

    fun initialize(
      roomEncryptionKeyStrongReference: SecurePreferences,
      roomManagerStrongReference: DatabaseManager
    ) {
      try {
        // A provider that already exists is kept, so a later call with other arguments does
        // nothing.
        if (instance == null) {
          instance = ApiClientProvider(roomEncryptionKeyStrongReference, roomManagerStrongReference)
          // Reads gson only to build it now rather than on the first request.
          instance?.gson
        }
      } catch (e: Exception) {
        // Failures are logged, not rethrown, so instance may stay null after this call.
        ErrorUtils.logException(e)
      }
    }

    /**
     * Every create method follows this path: the shared client with 20-second timeouts, the cached
     * Retrofit (rebuilt only if the client was just made), then a typed API proxy handed to the
     * wrapper with the provider's storage and database objects.
     */
    fun createRequestFactory(provider: ApiClientProvider): RequestFactory {
      val retrofit = provider.createRetrofit(
        provider.createHttpClient(false),
        provider.gson
      )
      return RequestFactory(
        retrofit.create(RequestApi::class.java),
        provider.roomEncryptionKeyStrongReference,
        provider.roomManagerStrongReference
      )
    }

    fun createTransactionRepository(provider: ApiClientProvider): TransactionRepository {
      val retrofit = provider.createRetrofit(
        provider.createHttpClient(false),
        provider.gson
      )
      return TransactionRepository(
        retrofit.create(TransactionApi::class.java),
        provider.roomEncryptionKeyStrongReference,
        provider.roomManagerStrongReference
      )
    }

    fun createCardRepository(provider: ApiClientProvider): CardRepository {
      val retrofit = provider.createRetrofit(
        provider.createHttpClient(false),
        provider.gson
      )
      return CardRepository(
        retrofit.create(CardApi::class.java),
        provider.roomEncryptionKeyStrongReference,
        provider.roomManagerStrongReference
      )
    }

    fun createValidationRepository(provider: ApiClientProvider): ValidationRepository {
      val retrofit = provider.createRetrofit(
        provider.createHttpClient(false),
        provider.gson
      )
      return ValidationRepository(
        retrofit.create(ValidationApi::class.java),
        provider.roomEncryptionKeyStrongReference,
        provider.roomManagerStrongReference
      )
    }

    internal fun createServiceApiClient(provider: ApiClientProvider): ServiceApiClient {
      val retrofit = provider.createRetrofit(
        provider.createHttpClient(false),
        provider.gson
      )
      return ServiceApiClient(
        retrofit.create(ServicesApi::class.java),
        provider.roomEncryptionKeyStrongReference,
        provider.roomManagerStrongReference
      )
    }

    fun createZoneRepository(provider: ApiClientProvider): ZoneRepository {
      val retrofit = provider.createRetrofit(
        provider.createHttpClient(false),
        provider.gson
      )
      return ZoneRepository(
        retrofit.create(ZoneApi::class.java),
        provider.roomEncryptionKeyStrongReference,
        provider.roomManagerStrongReference
      )
    }

    /**
     * Masks the value after an Authorization header and the value of a JSON password key, the key
     * matched case-insensitively; for example Authorization: abc123 becomes Authorization: ***,
     * and {"Password":"x"} becomes {"Password":"***"}, the lazy match stopping at the first
     * closing quote.
     */
    fun redactSecrets(s: String): String {
      var out = s
      out = out.replace(Regex("(Authorization:\\s*)\\S+"), "$1***")
      out = out.replace(Regex("(?i)(\"password\"\\s*:\\s*\").*?(\")"), "$1***$2")
      return out
    }

    /**
     * Target for each line the HTTP logging interceptor emits, passed on to the library's debug
     * log.
     */
    fun logMessage(message: String) {
      DataConverter.logDebug(message)
    }
  }

  var retrofit: Retrofit? = null

  var okHttpClient: OkHttpClient? = null

  private var gsonInstance: Gson? = null

  /**
   * Timeouts in seconds, set by createHttpClient and read by timeoutInterceptor on each call; zero
   * until createHttpClient first runs.
   */
  private var connectTimeout: Long = 0L
  private var readTimeout: Long = 0L
  private var writeTimeout: Long = 0L

  /**
   * Applies the current field values per request, so a later createHttpClient(true) drops connect,
   * read and write to 6 seconds on the cached client even though its builder set 20; the call
   * timeout fixed at build time is not changed here.
   */
  private val timeoutInterceptor = Interceptor { chain ->
    val c: Int = connectTimeout.toInt()
    val r: Int = readTimeout.toInt()
    val w: Int = writeTimeout.toInt()
    DataConverter.logDebug("CURRENT TIMEOUT IS $c")
    val newRequest = chain.request()

    chain.withConnectTimeout(c, TimeUnit.SECONDS)
      .withReadTimeout(r, TimeUnit.SECONDS)
      .withWriteTimeout(w, TimeUnit.SECONDS)
      .proceed(newRequest)

  }

  val gson: Gson
    get() {
      if (gsonInstance == null) {
        gsonInstance = GsonBuilder()
          .setPrettyPrinting()
          .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
          .excludeFieldsWithoutExposeAnnotation()
          .create()
      }
      return gsonInstance!!
    }

  fun createHttpClient(dNEED: Boolean): OkHttpClient {
    // dNEED true gives 6 seconds for every timeout, false gives 20.
    this.connectTimeout = if (dNEED) 6L else 20L
    this.readTimeout = if (dNEED) 6L else 20L
    this.writeTimeout = if (dNEED) 6L else 20L

    val logging = HttpLoggingInterceptor { message -> logMessage(message) }

    DataConverter.logDebug("CURRENT TIMEOUT IS ${if (dNEED) 6 else 20}")
    // The client is built once; later calls reuse it with the builder and call timeouts of the
    // first call, only the fields above changing.
    if ((okHttpClient == null)) {
      okHttpClient = OkHttpClient.Builder()
        .addInterceptor(logging)
        .addInterceptor(timeoutInterceptor)
        .callTimeout(if (dNEED) 6L else 20L, TimeUnit.SECONDS)
        .connectTimeout((if (dNEED) 6L else 20L), TimeUnit.SECONDS)
        .writeTimeout((if (dNEED) 6L else 20L), TimeUnit.SECONDS)
        .readTimeout((if (dNEED) 6L else 20L), TimeUnit.SECONDS)
        .build()

      retrofitNeedsRebuild = true // build a fresh Retrofit with the new client
    }
    return okHttpClient!!
  }

  /**
   * Starts true so the first createRetrofit builds; set again whenever a new client is made.
   */
  var retrofitNeedsRebuild: Boolean = true

  fun createRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
    // When no rebuild is due the cached Retrofit is returned and the okHttpClient and gson
    // arguments are ignored.
    if ((retrofit == null) || retrofitNeedsRebuild) {
      val retrofitBuilder = Retrofit.Builder()
      // The base URL falls back to a system property or a built-in default; a stored environment
      // overrides it, and any failure reading it is logged and the fallback kept.
      var baseUrl = System.getProperty("ticketing.baseUrl", "https://api.ticketing.example/v1/")
      try {
        val environment: Environment? = AppPreferences.getInstance().getEnvironment()
        if (environment != null) {
          baseUrl = getBaseUrl(environment)
        }
      } catch (e: Exception) {
        ErrorUtils.logException(e)
      }

      retrofit = retrofitBuilder
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

      retrofitNeedsRebuild = false // Reset the flag
    }
    return retrofit!!
  }
}
