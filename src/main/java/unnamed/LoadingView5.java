package unnamed;

/**
 * A passport dialog page that shows a loading state around one request and takes its response
 * (SimpleDialogFragment and its pages; the page's presenter answers through onResponse).
 */
public interface LoadingView5<T> {

    void dismissLoading();

    void onResponse(T response);
}
