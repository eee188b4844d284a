/*
 * Declares what a host supplies: its activity and context, activity launching with a result
 * callback, and a lifecycle-state accessor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * <p>
 * Activity 宿主
 */
public interface ActivityHost {


    Activity getActivity();


    Context getContext();


    void startActivityForResult(int reqCode, Intent intent, ActivityResultCallback listener);


    android.arch.lifecycle.Lifecycle.State getViewModelFactory();
}
