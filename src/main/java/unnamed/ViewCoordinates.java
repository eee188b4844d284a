package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.facebook.react.ReactRootView;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * Finds, for a view inside a React Native page, the page's root view and the fragment manager of
 * the Activity that shows it.
 */
public class ViewCoordinates {

    /**
     * The support fragment manager of the view's Activity (a React context's current Activity, or
     * the Activity its context wraps); null when that is no FragmentActivity.
     */
    public static FragmentManager getFragmentManager(View view) {
        if (view == null) {
            return null;
        }
        Activity activity = findActivity(view.getContext());
        if (activity instanceof FragmentActivity) {
            return ((FragmentActivity) activity).getSupportFragmentManager();
        }
        return null;
    }

    /**
     * The nearest ReactRootView among the view's parents; null when it is not (yet) under one.
     */
    public static FrameLayout findReactRootView(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        while (parent != null) {
            if (parent instanceof ReactRootView) {
                return (ReactRootView) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof ThemedReactContext) {
                return ((ThemedReactContext) context).getCurrentActivity();
            }
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }
}
