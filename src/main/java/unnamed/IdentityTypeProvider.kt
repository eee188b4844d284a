package unnamed

/**
 * Hands the home view model the live identity (role) type of the main screen.
 */
interface IdentityTypeProvider {
    /** The observable identity type, e.g. MainViewModel.appTypeLiveData. */
    fun provide(): ObservableValue<Int>
}
