package unnamed;

/**
 * The time filter chosen for the home page, carried by MainViewModel.timeFilterLiveData. HomeFragment hands
 * it to the app bar as it is; nothing in this build reads a field of it, so it has none yet.
 */
public class TimeFilterOption {
}
