package unnamed;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.view.View;

import rx.Observable;

public final class ViewClicks {
    /**
     * Create an observable of click events for {@code view}.
     *
     * @param view The view instance to observe.
     * @return An observable of click events for the view.
     */
    @CheckResult
    @NonNull
    public static Observable<Void> clicks(@NonNull View view) {
        java.util.Objects.requireNonNull(view, "view == null");
        // Nothing is attached to the view until the returned observable is subscribed, which is
        // why the result must be used.
        return Observable.create(new ClickObservable(view));
    }
}
