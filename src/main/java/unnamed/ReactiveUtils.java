/*
 * Combines the current account stream with the token stream, and flattens the observable that the
 * caller's function builds from each pair.
 */
package unnamed;

import android.support.annotation.RestrictTo;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class ReactiveUtils {
    private static Action1<Throwable> errorHandler = throwable -> ignoreError(throwable);

    public static <R> Observable<R> combineLatestWithAccount(Func2<String, String, Observable<R>> zipFunction) {
        // flatMap merges the inner observables, so one built for an earlier account and token
        // keeps emitting after a newer pair arrives.
        return Observable.combineLatest(ConfigManager.getInstance().getAccountProvider().getAccountObservable(), currentTokenObservable(), zipFunction).flatMap(observable -> identity(observable));
    }

    private static Observable<String> currentTokenObservable() {
        UuidProvider uuidProvider = UuidProvider.getInstance();
        if (uuidProvider != null) {
            return uuidProvider.getUuidObservable();
        }
        return null;
    }

    private static Observable identity(Observable observable) {
        return observable;
    }

    private static void ignoreError(Throwable throwable) {
    }
}
