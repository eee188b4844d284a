package unnamed

import com.sankuai.ngboss.mainfeature.setting.model.Businesses

/**
 * Holds the store's business settings and account mode once the promotion pages have loaded them
 * (PromotionManageViewModel), so that the edit and detail pages can read them without a request.
 */
object BusinessProvider {

    @Volatile
    private var businesses: Businesses? = null

    @Volatile
    private var accountMode: Int? = null

    /** Returns the business settings last stored, or null before they are loaded. */
    fun getBusinesses(): Businesses? = businesses

    /** Stores the business settings loaded from the server. */
    fun setBusinesses(businesses: Businesses?) {
        this.businesses = businesses
    }

    /** Returns the account mode last stored, or null when unknown. */
    fun getAccountMode(): Int? = accountMode

    /** Stores the account mode from the merchant detail; null when the server sent none. */
    fun setAccountMode(accountMode: Int?) {
        this.accountMode = accountMode
    }
}
