/*
 * Links the collapse state of app bars to a callback. When the given view is a CoordinatorLayout,
 * bindScrollState first disables the config of the supplied AnimationBuilder2. It then attaches an
 * offset listener to every direct AppBarLayout child, and each listener reports whether that bar
 * is fully expanded or fully collapsed. Any other view type is ignored, and exceptions are printed
 * instead of thrown.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

/**
 * <p>
 *     绑定滚动状态
 * </p>
 *
 */
public class AppBarScrollHelper {

    public static void bindScrollState(View coordinatorView, final AnimationBuilder2 appBarContainer
            , final FlagCallback callback) {
        try {
            if (coordinatorView instanceof CoordinatorLayout) {
                // The config is disabled only in the CoordinatorLayout case, and before any
                // listener is attached.
                appBarContainer.getConfig().setEnabled(false);
                final ViewGroup coordinatorLayout = (ViewGroup) coordinatorView;
                // Walks the children from last to first; each AppBarLayout child gets its own
                // listener, so with two bars the callback fires for both.
                for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
                    View child = coordinatorLayout.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        AppBarLayout appBarLayout = (AppBarLayout) child;
                        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // Example with a scroll range of 200: an offset of 0 gives top
                                // true and bottom false, -200 gives top false and bottom true, and
                                // -100 gives both false.
                                boolean isTop = verticalOffset >= 0;
                                boolean isBottom = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
                                callback.onFlagsChanged(isTop, isBottom);
                            }
                        });
                    }
                }
            }
        } catch (Throwable throwable) {
            // Failures are swallowed after printing, so the callback may simply never be
            // registered.
            throwable.printStackTrace();
        }
    }

}
