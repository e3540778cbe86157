/*
 * Connects BillingManager to the app. It supplies the sku lists that BillingManager asks for,
 * receives its callbacks, and turns them into rows of the iab_info table, LiveData values and
 * per-sku PurchaseCallback results. The BillingManager built at construction is tied to the shared
 * BillingDataSource and a BillingClient only by startDataSourceConnections. Database work runs in
 * GlobalScope coroutines under ContestLock. A callback in callbacks is removed the first time its
 * sku gets a result, so each registration fires at most once.
 */
package billing

import ads.revenue.AnalyticsReporter
import revenue.RevenueReporter
import analytics.util.AbTests
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.context.AppContext
import app.contest.AppServices
import app.contest.ContestLock
import app.database.DatabaseProvider
import app.push.PuzzleUtil
import kotlin.runtime.AppContextHolder
import billing2.BillingListener
import billing2.BillingManager
import billing2.BillingResult
import billing2.BillingConfig
import billing2.PurchaseInfo
import billing2.PurchaseListenerAdapter
import billing2.SkuInfo
import billingdata.BillingDataSource
import com.android.billingclient.api.BillingClient
import com.norsalix.art.NumberPuzzleApplication
import com.norsalix.art.database.entity.IabInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Repository, an das die Billing-Daten geliefert werden und das sie als LiveData bereitstellt.
 */
class IabRepository(private val context: Context) : BillingListener {

    // instance implementierung für ein Repo.
    companion object {
        /**
         * Volatile together with the synchronized re-check in getInstance makes a fully built
         * instance visible to every thread.
         */
        @Volatile
        private var instance: IabRepository? = null

        /**
         * Only the context of the very first call is stored; contexts passed to later calls are
         * ignored.
         */
        fun getInstance(context: Context): IabRepository {
            return instance ?: synchronized(this) {
                instance ?: IabRepository(context).also { instance = it }
            }
        }
    }

    /**
     * Callers put one of these into callbacks under a sku; whichever result arrives first removes
     * it and calls onSuccess or onFailed.
     */
    interface PurchaseCallback {
        fun onSuccess(sku: String)
        fun onFailed(sku: String, error: String?)
    }

    /**
     * der GooglePlay-Service muss der Repo-Instanz Daten liefern ..
     */
    private lateinit var billingDataSource: BillingManager

    /**
     * Receives one value per sku from onPurchaseHistoryItem.
     */
    val pendingPurchases = PendingLiveData<PurchaseInfo>()

    /**
     * The purchase updates, as the beginner pack dialog observes them.
     */
    val liveData: PendingLiveData<PurchaseInfo> get() = pendingPurchases

    /**
     * Whether "4.99_remove_ads" is among the owned purchases in iab_info, and when that table was
     * last read (ms); read while observed, and again after each change of the table.
     */
    private val ownedRows = DatabaseProvider.instance.get().iabInfoDao().getAllInfoLive()
    val entitlementState = MediatorLiveData<Boolean>().apply {
        addSource(ownedRows) { owned -> value = owned.any { (it as IabInfo).skuId == "4.99_remove_ads" } }
    }
    val modifiedTime = MediatorLiveData<Long>().apply {
        addSource(ownedRows) { value = System.currentTimeMillis() }
    }

    // SKU-ID -> Callback
    val callbacks = HashMap<String, PurchaseCallback>()

    /**
     * Both maps are keyed by sku and filled by onSkuDetailsResult; onPurchaseResult reads them for
     * price and currency, and both stay null until the first successful details result.
     */
    val inAppDetails = MutableLiveData<HashMap<String, SkuInfo>>()
    val subsDetails = MutableLiveData<HashMap<String, SkuInfo>>()

    private val connected = MutableLiveData<Boolean>()
    private val service = MutableLiveData<Boolean>()

    /**
     * postValue lets the repository be built off the main thread; no billing connection starts
     * here.
     */
    init {
        connected.postValue(false)
        service.postValue(false)
        billingDataSource = BillingManager(this)
    }

    override fun onConnected() {
    }

    /**
     * The getter builds a new list on each read, so a caller that changes it does not affect later
     * reads.
     */
    override val skuList: MutableList<String>
        get() = mutableListOf(
            "4.99_remove_ads",

            "beginner_pack",

            "250_coins",
            "500_coins",
            "1500_coins",
            "5000_coins",
            "10000_coins"
        )

    /**
     * A sku with no registered callback is skipped, and a repeated sku fires only once because the
     * first pass removes it.
     */
    override fun onPurchasesLoaded(skus: ArrayList<String>) {
        for (sku in skus) {
            val callback = callbacks.remove(sku)
            callback?.onSuccess(sku)
        }
    }

    /**
     * Same entries as skuList except "4.99_remove_ads", again as a fresh list per read.
     */
    override val purchaseList: MutableList<String>
        get() = mutableListOf(
            "250_coins",
            "500_coins",
            "1500_coins",
            "5000_coins",
            "10000_coins",
            "beginner_pack"
        )

    /**
     * Every listed sku that has a callback gets onFailed, with responseCode passed as the error
     * text.
     */
    override fun onHistoryLoaded(responseCode: String, skus: ArrayList<String>) {
        for (sku in skus) {
            val callback = callbacks.remove(sku)
            callback?.onFailed(sku, responseCode)
        }
    }

    override fun disconnect() {
    }

    /**
     * Brings iab_info in line with the current purchases. An empty list clears the table.
     * Otherwise rows whose sku appears in no purchase are deleted, and nothing is inserted here
     * (rows come from onPurchaseCompleted). For example, rows A and B with purchases holding B and
     * C delete A and leave C absent.
     */
    override fun onPurchasesUpdated(purchasesList: ArrayList<PurchaseInfo>) {
        GlobalScope.launch {
            if (purchasesList.isEmpty()) {
                // ContestLock serializes these DAO calls with every other block that locks on it.
                synchronized(ContestLock) {
                    DatabaseProvider.instance.get().iabInfoDao().clearAll()
                }
            } else {
                val fromOwner = arrayListOf<String>()
                // neue Liste machen
                var owned: ArrayList<IabInfo>
                // The read and each delete take the lock separately, so other holders of
                // ContestLock can run in between.
                synchronized(ContestLock) {
                    owned = DatabaseProvider.instance.get().iabInfoDao().getAllInfo()
                }

                for (product in owned) {
                    // Rows with an empty skuId are never collected, so this pass never deletes
                    // them.
                    if (product.skuId != "") {
                        fromOwner.add(product.skuId)
                    }
                }

                // was nicht mehr in der neuen Liste auftaucht, muss gelöscht werden
                val fromPurchase = ArrayList<String>()
                for (purchase in purchasesList) {
                    // A purchase can carry several skus, and all of them count as still owned.
                    fromPurchase.addAll(purchase.skus)
                }

                // skus die in fromOwner sind, aber nicht mehr in fromPurchase, müssen gelösch werden
                for (sku in fromOwner) {
                    if (!fromPurchase.contains(sku)) {

                        synchronized(ContestLock) {
                            DatabaseProvider.instance.get().iabInfoDao().deleteBySku(sku)
                        }
                    }
                }
            }
        }
    }

    override fun onSkuDetailsResult(skuType: String?, billingResult: BillingResult, skuDetailsList: ArrayList<SkuInfo>) {

        // Only response code 0 is handled as success; any other code goes to analytics.
        if (billingResult.responseCode == 0) {
            // An empty successful result posts nothing, so the previous map stays in place.
            if (skuDetailsList.isNotEmpty()) {
                val details = HashMap<String, SkuInfo>()
                skuDetailsList.forEach {
                    // If a sku appears twice, the later entry wins.
                    details[it.sku] = it
                }

                // Any skuType other than "inapp", null included, updates subsDetails.
                if (skuType == "inapp") {
                    inAppDetails.postValue(details)
                } else {
                    subsDetails.postValue(details)
                }
            }
        } else {

            // Reported as "iab_gp_on_sku_err", with the code under "c" and the debug message under
            // "m".
            val bundle = Bundle().apply {
                putInt("c", billingResult.responseCode)
                putString("m", billingResult.debugMessage)
            }
            AnalyticsReporter.logEvent(bundle, "iab_gp_on_sku_err")
        }
    }

    /**
     * Writes one row per sku on the IO dispatcher while holding ContestLock, with isAutoRenewing
     * stored as 1 or 0.
     */
    override fun onPurchaseCompleted(purchase: PurchaseInfo) {
        GlobalScope.launch(Dispatchers.IO) {
            synchronized(ContestLock) {
                for (sku in purchase.skus) {
                    DatabaseProvider.instance.get().iabInfoDao().insert(
                        IabInfo(
                            sku,
                            purchase.purchaseToken,
                            if (purchase.isAutoRenewing) {
                                1
                            } else {
                                0
                            },
                            purchase.purchaseState
                        )
                    )
                }
            }
        }
    }


    /**
     * On code 0, each sku is reported as revenue, stored and resolved as a success; on any other
     * code, each sku's callback gets onFailed with the debug message.
     */
    override fun onPurchaseResult(billingResult: BillingResult, purchaseInfo: PurchaseInfo) {
        if (billingResult.responseCode == 0) {
            // The price is micros divided by 1,000,000 (4990000 gives 4.99). The in-app details
            // are checked first, then the subs details, and 0.0 is used when neither knows the
            // sku.
            purchaseInfo.skus.forEach { sku ->
                val ret = inAppDetails.value?.get(sku)?.priceAmountMicros?.div(1000000.0)
                    ?: subsDetails.value?.get(sku)?.priceAmountMicros?.div(1000000.0) ?: 0.0
                // Falls back to "USD" when no details are known for this sku.
                val currency =
                    inAppDetails.value?.get(sku)?.priceCurrencyCode
                        ?: subsDetails.value?.get(sku)?.priceCurrencyCode
                        ?: "USD"
                // A flat key/value array, turned into a JSON object by the loop below.
                val params = arrayOf<Any>(
                    "pcc",
                    currency,
                    "r",
                    ret,
                    "is_revenue_event",
                    true
                )
                // A RuntimeException from the reporter is passed to reportError; a JSONException
                // is caught and dropped.
                try {
                    if (RevenueReporter.isInitialized()) {
                        // The event is sent only when AbTests.shouldSkip returns false for the
                        // event's own key.
                        if (!AbTests.shouldSkip("lxz0zs")) {
                            try {
                                var i = 0
                                val eventJson = JSONObject()
                                // i steps by two: 0 gives pcc=currency, 2 gives r=price, 4 gives
                                // is_revenue_event=true.
                                while (i < params.size) {
                                    eventJson.put(params[i] as String, params[i + 1])
                                    i += 2
                                }
                                RevenueReporter.trackEvent("lxz0zs", eventJson)
                            } catch (ex: JSONException) {
                            }
                        }
                    }
                } catch (ex: RuntimeException) {
                    RevenueReporter.reportError(ex)
                }

                // This runs once per sku of the purchase, and each run inserts rows for all of the
                // purchase's skus.
                onPurchaseCompleted(purchaseInfo)

                // Removing the callback before calling it means a later result for the same sku
                // finds nothing.
                val callback = callbacks.remove(sku)
                callback?.onSuccess(sku)
            }

        } else {
            purchaseInfo.skus.forEach { sku ->
                val callback = callbacks.remove(sku)
                callback?.onFailed(sku, billingResult.debugMessage)
            }
        }
    }

    /**
     * Builds an adapter and a config around BillingManager, gets or creates the shared
     * BillingDataSource, and makes it the manager's observer on every call. A new BillingClient is
     * built and connected only when none exists or the current one is not ready, so repeated calls
     * while connected do not reconnect.
     */
    fun startDataSourceConnections() {
        val manager = billingDataSource
        val purchaseListener = PurchaseListenerAdapter(manager)
        val config = BillingConfig(manager)
        // Checked again under the lock so that one BillingDataSource exists; once it exists, the
        // listener and config built here are not passed to it.
        val dataSource = BillingDataSource.instance ?: synchronized(BillingDataSource) {
            BillingDataSource.instance ?: BillingDataSource(context, purchaseListener, config)
                .also { BillingDataSource.instance = it }
        }
        manager.observer = dataSource
        Log.d("BillingRepository", "startDataSourceConnections")
        val client = dataSource.billingClient
        // Nur neu verbinden, wenn noch kein bereiter Client existiert
        if (client == null || !client.isReady) {
            dataSource.billingClient = BillingClient.newBuilder(dataSource.context.applicationContext)
                .setListener(dataSource)
                .enablePendingPurchases()
                .build()
            dataSource.startConnection()
        }
    }

    /**
     * Grants the in-game rewards for each sku, posts the purchase, and resolves the sku's
     * callback. Skus that are neither the beginner pack nor a coin pack, such as
     * "4.99_remove_ads", grant nothing but are still posted and resolved.
     */
    override fun onPurchaseHistoryItem(purchaseInfo: PurchaseInfo) {
        purchaseInfo.skus.forEach { sku ->
            IabManager.getInstance()
            val ctx = AppContextHolder.contextRef?.get() ?: AppContext.getContext()
                ?: NumberPuzzleApplication.instance!!
            if (sku == "beginner_pack") {
                AppServices.coinCounter.addCount(1000)
                AppServices.hammerCounter.addCount(5)
                AppServices.addCount(3, true)
                AppServices.hintCounter.addCount(10)
                // Records that the beginner pack was bought.
                PuzzleUtil.saveBoolean("prefHasBuyBeginnerPack", true)
            } else {
                var coinCount = 0
                // Each coin pack grants the number in its name; for example "1500_coins" adds
                // 1500.
                when (sku) {
                    "250_coins" -> {
                        coinCount = 250
                    }
                    "500_coins" -> {
                        coinCount = 500
                    }
                    "1500_coins" -> {
                        coinCount = 1500
                    }
                    "5000_coins" -> {
                        coinCount = 5000
                    }
                    "10000_coins" -> {
                        coinCount = 10000
                    }
                }
                // An unmatched sku leaves coinCount at 0, so no coins are added.
                if (coinCount > 0) {
                    AppServices.coinCounter.addCount(coinCount)
                }
            }
            // Posted once per sku; when several posts happen before the main thread runs, LiveData
            // delivers only the last one.
            pendingPurchases.postValue(purchaseInfo)
            callbacks.remove(sku)?.onSuccess(sku)
        }
    }
}
