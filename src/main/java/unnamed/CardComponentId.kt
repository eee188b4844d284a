package unnamed

/**
 * Card component codes (ReportPageType2 codes) of the home data-card header. needsReload: a card
 * update of this type redraws the header's cards. This build reads it as the top banner notices
 * that the header holds (codes 31-33 and 49-52); the tree states no list.
 */
object CardComponentId {

    private val HEADER_CARDS = setOf(
        ReportPageType2.TOP_BANNER_NOTICE_BOSS.code,
        ReportPageType2.TOP_BANNER_NOTICE_ADMIN.code,
        ReportPageType2.TOP_BANNER_NOTICE_CHAIN.code,
        ReportPageType2.TOP_BANNER_BOSS.code,
        ReportPageType2.TOP_BANNER_ADMIN.code,
        ReportPageType2.TOP_BANNER_CHAIN.code,
        ReportPageType2.TOP_BANNER.code
    )

    @JvmStatic
    fun needsReload(type: Int): Boolean {
        return HEADER_CARDS.contains(type)
    }
}
