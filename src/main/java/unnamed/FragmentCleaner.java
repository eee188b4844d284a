/*
 * Walks a live FragmentActivity and hands its views and windows to ViewCleaner and WindowCleaner.
 * It covers each attached fragment's view, the window of a fragment's dialog, the content view and
 * the activity window. A lifecycle callback extends this to fragment views created later.
 * cleanActivity also marks a start with RiskDataCollector and registers the activity with
 * ActivityTracker6; releaseActivity removes that registration.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.DialogFragment;
import android.view.View;

import java.util.List;

class FragmentCleaner {
    static void cleanActivity(FragmentActivity activity) {
        // Nothing is collected, tracked or cleaned for an activity that ViewUtils5 reports as
        // dead.
        if (!ViewUtils5.isActivityDead(activity)) {
            RiskDataCollector.getInstance().markStart();
            ActivityTracker6.track(activity);

            try {
                // Flushing pending transactions first lets fragments that were added but not yet
                // committed appear in the list below; any failure here is ignored and cleaning
                // goes on with whatever list exists.
                activity.getSupportFragmentManager().executePendingTransactions();
            } catch (Exception ignored) {
            }

            // Only fragments whose views already exist are handled here; the callback registered
            // next handles views created afterwards. Because that call passes true, it also
            // reaches fragments nested inside other fragments.
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    cleanFragment(fragment);
                }
            }
            // Also handle fragments whose views are created later
            activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new android.support.v4.app.FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(android.support.v4.app.FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                    super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                    cleanFragment(f);
                }
            }, true);
            cleanView(activity.findViewById(android.R.id.content));
            WindowCleaner.clean(activity.getWindow());
        }
    }

    private static void cleanFragment(Fragment fragment) {
        if (fragment != null) {
            // The fragment's view may still be null at this point; it is handed to ViewCleaner as
            // is.
            ViewCleaner.clean(fragment.getView());
            if (fragment instanceof c) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null) {
                    WindowCleaner.clean(dialog.getWindow());
                }
            }
        }
    }

    static void cleanView(View view) {
        ViewCleaner.clean(view);
    }

    public static void releaseActivity(FragmentActivity activity) {
        ActivityTracker6.untrack(activity);
    }
}
