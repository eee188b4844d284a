/*
 * Lets an implementation wrap or replace a request and its response, each given the same
 * LocationOptions.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface RequestDecorator {
    @NonNull
    ResultCallback31 decorateRequest(@NonNull ResultCallback31 request, @NonNull LocationOptions locationOptions);

    @NonNull
    StatusListener decorateResponse(@NonNull StatusListener response, @NonNull LocationOptions locationOptions);
}
