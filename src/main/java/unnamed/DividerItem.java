package unnamed;

/**
 * Row of the merchant-info list that shows the business-time tip with its link to the business
 * time record page (bound by MerchantInfoBussinessTipBinder). Holds no data.
 */
public final class DividerItem {
}
