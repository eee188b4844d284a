package unnamed

/**
 * Re-triggers home guides when afterSalesEntry gets a shop id.
 */
class GuideTriggerObserver : ValueObserver<String> {

    override fun onChanged(shopId: String?) {
        // Null and empty ids are ignored.
        if (TextUtil.isNotEmpty(shopId)) {
            GuideManager.trigger(GuidePage.HOME_V3)
        }
    }
}
