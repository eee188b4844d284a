/*
 * Loads the top-ranked visible ad, passes its image loading to an AdImageManager, and decides
 * whether the ad may be displayed based on its frequency type. loadAd queries the repository on
 * MainScope and picks one candidate. It then forwards the cache manager's results to the caller
 * through a wrapping AdListener, which applies shouldShow when frequency control is on. Display
 * state is written only by recordShown, which the caller must invoke after showing an ad so that
 * later shouldShow checks see it. setCacheManager must run before loadAd, because the image step
 * goes through the cache manager.
 */
package unnamed

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ng.rms.boss.home.kmp.advertisment.model.AdBean
import com.sankuai.ng.rms.boss.home.kmp.advertisment.model.AdListResp
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class AdDisplayManager<T> {
    private val repository = AdRepository()
    private val scope = MainScope()
    /**
     * While this is null, loadAd's safe call skips image loading entirely.
     */
    private var cacheManager: AdImageManager<T>? = null
    /**
     * Off by default, so loadAd forwards results without consulting shouldShow until
     * setFrequencyControl(true) is called.
     */
    private var frequencyControl: Boolean = false

    fun setCacheManager(cacheManager: AdImageManager<T>) {
        this.cacheManager = cacheManager
    }

    fun setFrequencyControl(enabled: Boolean) {
        frequencyControl = enabled
    }

    /**
     * 检查广告是否可以展示
     *
     * @param adBean 广告信息
     * @return true 可以展示，false 不可展示
     */
    fun shouldShow(adBean: AdBean): Boolean {
        // A null frequency is treated as 3 (show once), the same default recordShown uses, so both
        // methods use the same key.
        val frequency = adBean.frequency ?: 3
        val adId = adBean.id
        // Without an id no storage key can be built, so the ad is refused rather than shown
        // unchecked.
        if (adId == null) {
            ELog.warn("RmsBossAdManager", "广告ID为空，无法进行频次控制检查")
            return false
        }
        val now = ClockHelper.currentMillis()
        val pref = StorageProvider.getPreference()
        return when (frequency) {
            1 -> { // 每日展示
                val lastShowTime = pref.getLong("ad_last_show_time_" + adId, 0L)
                // Integer division by 86,400,000 ms buckets times into whole days: a show recorded
                // at 90,000,000 is day 1, so checks are refused until now reaches 172,800,000 (day
                // 2).
                val today = now / (24 * 60 * 60 * 1000)
                val lastDay = lastShowTime / (24 * 60 * 60 * 1000)
                if (today == lastDay) {
                    ELog.warn("RmsBossAdManager", "广告频次控制：今天已展示过广告 $adBean")
                    false
                } else {
                    true
                }
            }

            2 -> { // 每次启动，本次启动如果已经显示了，就不显示
                // shownAdIds lives in the companion object, so this state is shared by every
                // instance and lasts only for the process lifetime.
                if (shownAdIds.contains(adId)) {
                    ELog.warn("RmsBossAdManager", "广告频次控制：本次启动已展示过广告 $adBean")
                    false
                } else {
                    true
                }
            }

            3 -> { // 仅一次
                // recordShown sets this flag and nothing here clears it, so once set the ad stays
                // blocked.
                val hasShown = pref.getBoolean("ad_has_shown_" + adId, false)
                if (hasShown) {
                    ELog.warn("RmsBossAdManager", "广告频次控制：广告 $adBean 已展示过，不再展示")
                    false
                } else {
                    true
                }
            }

            else -> { // 默认不允许展示
                // Any other value, such as 0 or a negative number, refuses the ad.
                ELog.warn("RmsBossAdManager", "未知的广告频次类型: $frequency，默认不允许展示")
                false
            }
        }
    }

    /**
     * 记录广告已展示
     *
     * @param adBean 广告信息
     */
    fun recordShown(adBean: AdBean) {
        val frequency = adBean.frequency ?: 3
        val adId = adBean.id
        if (adId == null) {
            ELog.warn("RmsBossAdManager", "广告ID为空，无法记录频控信息")
            return
        }
        val now = ClockHelper.currentMillis()
        val pref = StorageProvider.getPreference()
        // Keys and the in-memory set must match those read in shouldShow for the checks to take
        // effect.
        when (frequency) {
            1 -> { // 每日展示
                pref.putLong("ad_last_show_time_" + adId, now)
                ELog.info("RmsBossAdManager", "广告频次控制：记录每日展示，adId=$adId")
            }

            2 -> { // 本次启动展示
                shownAdIds.add(adId)
                ELog.info("RmsBossAdManager", "广告频次控制：记录本次启动展示，adId=$adId")
            }

            3 -> { // 仅一次
                pref.putBoolean("ad_has_shown_" + adId, true)
                ELog.info("RmsBossAdManager", "广告频次控制：记录已展示，adId=$adId")
            }

            else -> { // 默认不处理
                ELog.warn("RmsBossAdManager", "未知的广告频次类型: $frequency，跳过记录")
            }
        }
        // 同时标记广告已阅读
        scope.launch {
            repository.markAdRead(adId)
        }
    }

    /**
     * 加载并展示广告。
     *
     * @param callback 加载状态及广告内容（当广告被成功展示时）的回调。
     */
    fun loadAd(position: Int, callback: AdListener<T>) {
        scope.launch {
            val adResp = repository.queryAdList(position)
            // 取showing为true且sort权重最高的一个
            val adBean = adResp?.bannerList?.filter { it.showing == true }?.maxByOrNull { it.sort ?: 0 }
            // A null response, no showing ad, a blank image URL or a missing id all report status
            // -3.
            if (adBean == null || adBean.imgUrl.isNullOrBlank() || adBean.id == null) {
                ELog.warn("RmsBossAdManager", "adBean 为空或必要字段为空，adBean: $adBean")
                callback.onStatusChanged(-3)
                return@launch
            }

            cacheManager?.loadAdImage(adBean, object : AdListener<T> {
                override fun onStatusChanged(status: Int) {
                    callback.onStatusChanged(status)
                }

                override fun onAdLoaded(value: T, path: String, adBean: AdBean) {
                    // The gate runs only after the image has been loaded, and it only reads state;
                    // nothing here records the display.
                    if (frequencyControl && !shouldShow(adBean)) {
                        ELog.warn("RmsBossAdManager", "检查广告频次配置，被管控了,-2, adbean: $adBean")
                        callback.onStatusChanged(-2) // 被管控了
                        return
                    }

                    ELog.warn("RmsBossAdManager", "广告配置命中缓存，adBean:$adBean")
                    callback.onAdLoaded(value, path, adBean)
                }

                override fun onAdClicked(adBean: AdBean) {
                    callback.onAdClicked(adBean)
                }

                // Applies the same frequency gate as onAdLoaded before forwarding, reporting -2
                // when blocked.
                override fun onAdShown(value: T, path: String, adBean: AdBean) {
                    if (frequencyControl && !shouldShow(adBean)) {
                        ELog.warn("RmsBossAdManager", "检查广告频次配置，被管控了,-2, adbean: $adBean")
                        callback.onStatusChanged(-2) // 被管控了
                        return
                    }
                    ELog.warn("RmsBossAdManager", "广告配置未命中缓存，异步下载完毕，adBean:$adBean")
                    callback.onAdShown(value, path, adBean)
                }

            })
        }
    }

    companion object {
        private val shownAdIds = mutableSetOf<Long>() // 记录本次启动已展示广告ID
    }
}
