/*
 * Builds the discover feed as a BucketSection, either by returning the repository's cached section
 * or by loading buckets and turning each into a row. The cache check reads and updates shared
 * state on the repository (discoverData, timestamp, userId) and an app setting for changed
 * favorites. On a reload, BucketsLoader runs on the IO dispatcher. Each returned bucket is then
 * matched by bucketType and displayType to a row class, in response order. The new section and its
 * timestamp are written back to the repository, which the next call's cache check relies on.
 */
package app.repository

import com.app.tgtg.activities.tabdiscover.model.buckets.AlmostSoldOutBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketKind
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketSection
import com.app.tgtg.activities.tabdiscover.model.buckets.CareersBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.CarouselBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DonationBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.HowItWorksBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.LocationCardBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.NearbyItemBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.NotLiveHereBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.NothingNearbyBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.RatingBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.SearchAndFilterBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.SupermarketBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.UserReferralBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import config.AppConfig
import app.favorites.FavoritesCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

internal class DiscoverFeedCoroutine(
    private val forceRefresh: Boolean,
    private val repository: ItemRepository,
    private val location: FavoritesCallback?,
    private val isShowLeastPopular: Boolean?,
) {
    /**
     * Returns the cached section or a newly built one; a fresh load replaces the repository cache
     * before returning.
     */
    suspend fun run(): BucketSection? {
        // Ten minutes, i.e. 600000 ms, is the longest a stored feed may be reused.
        val expiredInMs: Long = TimeUnit.MINUTES.toMillis(10).toLong()
        // Reuse the cached feed while it is fresh, the user is the same and favorites and location allow it
        if (!forceRefresh) {
            repository.discoverData?.let { data ->
                if (data.rows?.size != 0 && repository.timestamp != 0L) {
                    val isUserChanged = repository.userId != repository.userRepository.getCurrentSession().getUserId()
                    // When the session user differs, the new id is recorded and the call falls
                    // through to a fresh load, so the next call compares against the new user.
                    if (isUserChanged) {
                        repository.userId = repository.userRepository.getCurrentSession().getUserId()
                    } else {
                        // Example: a feed stored 540000 ms ago is within 600000 and may be reused;
                        // one stored 660000 ms ago is reloaded.
                        if (System.currentTimeMillis() - repository.timestamp <= expiredInMs) {
                            // The flag is cleared as soon as it is read, so one favorites change
                            // forces one reload rather than one on every call.
                            val hasFavoritesChanged = AppConfig.appsettings.getBoolean("hasFavoritesChanged", false)
                            if (hasFavoritesChanged) {
                                AppConfig.setHasFavoritesChanged(false)
                            }
                            // A latitude or longitude of exactly 0.0 also forces a reload.
                            if (!(hasFavoritesChanged || AppConfig.latitude == 0.0 || AppConfig.longitude == 0.0)) {
                                return repository.discoverData
                            }
                        }
                    }
                }
            }
        }
        // One bucket per BucketKind constant, in declaration order, is passed to the loader.
        val discoverBuckets = BucketKind.values().mapTo(ArrayList()) { it.bucket }
        // run suspends here until the load on the IO dispatcher finishes.
        val response = withContext(Dispatchers.IO) {
            BucketsLoader(repository, location, isShowLeastPopular, discoverBuckets).load()
        }
        // The location card and the search and filter rows are always the first two rows, before
        // any loaded bucket.
        val discoverData = BucketSection(response.itemAvailabilityStatus, ArrayList()).apply {
            addRow(LocationCardBucket())
            addRow(SearchAndFilterBucket())
            // Buckets with displayType VERTICAL are skipped here; they are only used by the nearby
            // block at the end.
            response.discoverBuckets.forEach { bucket: DiscoverBucket ->
                if (bucket.displayType != "VERTICAL") {
                    if (bucket.bucketType == BucketKind.ACTION.name) {
                        // ACTION buckets with a displayType not listed below add no row.
                        when (bucket.displayType) {
                            "HOW_IT_WORKS" -> {
                                if (repository.userRepository.isHowItWorksEnabled) {
                                    addRow(CarouselBucket(arrayListOf(HowItWorksBucket(bucket))))
                                }
                            }
                            "JOB_APPLICATION" -> if (repository.userRepository.isJobApplicationEnabled) {
                                addRow(CarouselBucket(arrayListOf(CareersBucket(bucket))))
                            }
                            "RATE_ORDER" -> AppConfig.appsettings.getString("_orderratingdismissed", null)?.let {
                                if (!it.contains(bucket.ratingOrder!!.orderId)) {
                                    addRow(RatingBucket(bucket))
                                }
                            } ?: addRow(RatingBucket(bucket))
                            "USER_REFERRAL" -> addRow(UserReferralBucket(bucket))
                            "CAROUSEL" -> {
                                // Only enabled HOW_IT_WORKS and JOB_APPLICATION actions are
                                // collected; any other inner displayType is dropped.
                                val list = arrayListOf<DiscoverRow>()
                                bucket.actions?.forEach { innerRow: DiscoverBucket ->
                                    when (innerRow.displayType) {
                                        "HOW_IT_WORKS" -> {
                                            if (repository.userRepository.isHowItWorksEnabled) {
                                                list.add(HowItWorksBucket(innerRow))
                                            }
                                        }
                                        "JOB_APPLICATION" -> if (repository.userRepository.isJobApplicationEnabled) {
                                            list.add(CareersBucket(innerRow))
                                        }
                                    }
                                }
                                // A carousel whose actions were all disabled or dropped adds no
                                // row at all.
                                if (list.isNotEmpty()) {
                                    addRow(CarouselBucket(list))
                                }
                            }
                            "DONATION" -> bucket.donation?.let {
                                addRow(DonationBucket(bucket))
                            }
                        }
                    } else {
                        if (bucket.bucketType == BucketKind.HEADER.name) {
                            // SOLD_OUT and ALMOST_SOLD_OUT both produce an AlmostSoldOutBucket and
                            // differ only in the highlighted flag; other HEADER display types add
                            // nothing.
                            when (bucket.displayType) {
                                "SOLD_OUT" -> addRow(
                                    AlmostSoldOutBucket(
                                        bucket,
                                        highlighted = true,
                                    )
                                )
                                "NOTHING_NEARBY" -> addRow(NothingNearbyBucket(bucket))
                                "ALMOST_SOLD_OUT" -> addRow(
                                    AlmostSoldOutBucket(
                                        bucket,
                                        highlighted = false,
                                    )
                                )
                                "NOT_LIVE_HERE" -> addRow(NotLiveHereBucket(bucket))
                            }
                        } else {
                            // ITEM buckets are added as the bucket itself, whatever their
                            // displayType.
                            if (bucket.bucketType == BucketKind.ITEM.name) {
                                if (bucket.displayType == "RECOMMENDATIONS") {
                                    addRow(bucket)
                                } else {
                                    addRow(bucket)
                                }
                            } else {
                                // STORE buckets are wrapped as SupermarketBucket; a bucketType
                                // matching none of ACTION, HEADER, ITEM or STORE adds no row.
                                if (bucket.bucketType == BucketKind.STORE.name) {
                                    addRow(SupermarketBucket(bucket))
                                }
                            }
                        }
                    }
                }
            }
            // Nearby rows are only built under the new-navigation experiment, and they go after all other
            // rows.
            if (repository.dispatcher?.isNewNavigationEnabled() == true) {
                // Only the first VERTICAL bucket is used, and each of its items becomes its own
                // row.
                val nearbyPopularStoreListBucket = response.discoverBuckets.find { it.displayType == "VERTICAL" }
                nearbyPopularStoreListBucket?.items?.forEach { addRow(NearbyItemBucket(it)) }
                // Only the first nearby row receives the bucket's title.
                val indexOfFindItem = this.rows.indexOfFirst { it is NearbyItemBucket }
                if (indexOfFindItem != -1) {
                    (this.rows[indexOfFindItem] as? NearbyItemBucket)?.title = nearbyPopularStoreListBucket?.title.toString()
                }
            }
        }
        // Timestamp and data are stored together after the section is complete, so the cache check
        // never sees a partly built section.
        repository.timestamp = System.currentTimeMillis()
        repository.discoverData = discoverData
        return discoverData
    }
}
