package unnamed

/**
 * The last row of the home list: the store-switch entry that MerchantSwitchViewBinder shows.
 * It carries no data; its presence in the list makes the row appear.
 */
class HomeBottomVO
