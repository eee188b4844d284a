package unnamed

/**
 * The two forms of the home page's takeaway dialog: the goods list, and the order of one goods.
 */
enum class TakeawayDialogType {
    LIST,
    ORDER
}
