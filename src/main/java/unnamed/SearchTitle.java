package unnamed;

/**
 * The search bar title of the home page, carried by MainViewModel.searchTitle. HomeFragmentV3 hands it to
 * the app bar as it is; nothing in this build reads a field of it, so it has none yet.
 */
public class SearchTitle {
}
