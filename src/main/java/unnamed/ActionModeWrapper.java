/*
 * An action mode drawn by an ActionBarContextView. Title, subtitle, custom view and the
 * title-optional flag are pushed straight to that view. Menu preparation, item clicks and teardown
 * go to the supplied callback. The menu is a MenuBuilder built from the bar view's context and
 * given this object as its callback, so its a and b calls come back here and are passed on to the
 * callback. finish takes effect once: the finished flag makes every later call return at once.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.ActionBarContextView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.lang.ref.WeakReference;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class ActionModeWrapper extends ActionModeBase implements MenuBuilder.Callback {
    private Context context;
    // Held weakly so the mode does not keep a detached custom view alive; getCustomView returns
    // null once the view is collected.
    private WeakReference<View> customViewRef;
    private MenuBuilder menu;
    private ActionBarContextView actionBarView;
    private ActionModeBase.ActionModeCallback callback;
    private boolean titleOptional2;
    // Set by the first finish call and never cleared, so onDestroyActionMode reaches the callback
    // at most once.
    private boolean finished;

    public ActionModeWrapper(Context context, ActionBarContextView actionBarView, ActionModeBase.ActionModeCallback callback, boolean titleOptional2) {
        this.context = context;
        this.actionBarView = actionBarView;
        this.callback = callback;
        this.menu = new MenuBuilder(actionBarView.getContext()).W(1);
        this.menu.V(this);
        this.titleOptional2 = titleOptional2;
    }

    @Override
    public void a(MenuBuilder menu) {
        // Asks the callback to prepare the menu again before calling the bar view's l().
        invalidate();
        this.actionBarView.l();
    }

    @Override
    public void finish() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        // 32 is AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, sent before the callback is told the
        // mode is destroyed.
        this.actionBarView.sendAccessibilityEvent(32);
        this.callback.onDestroyActionMode(this);
    }

    @Override
    public View getCustomView() {
        WeakReference<View> weakReference = this.customViewRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override
    public Menu getMenu() {
        return this.menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // Each call makes a new inflater bound to the bar view's context, not to the context given
        // to the constructor.
        return new ActionMenuInflater(this.actionBarView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return this.actionBarView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return this.actionBarView.getTitle();
    }

    @Override
    public void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public boolean isUiFocusable() {
        return this.actionBarView.j();
    }

    @Override
    public void setCustomView(View view) {
        this.actionBarView.setCustomView(view);
        // Passing null clears the bar view's custom view and drops the stored reference.
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public void setSubtitle(int resId) {
        // Resource ids are resolved with the constructor's context, then take the CharSequence
        // path to the bar view.
        setSubtitle(this.context.getString(resId));
    }

    @Override
    public void setTitle(int resId) {
        setTitle(this.context.getString(resId));
    }

    @Override
    public void setTitleOptional(boolean titleOptional) {
        // Updates both the base class flag and the bar view, so getters on either side agree.
        super.setTitleOptional(titleOptional);
        this.actionBarView.setTitleOptional(titleOptional);
    }

    @Override
    public boolean b(MenuBuilder menu, MenuItem item) {
        // The callback's boolean is returned unchanged as this menu callback's result.
        return this.callback.onActionItemClicked(this, item);
    }

    @Override
    public void setSubtitle(CharSequence charSequence) {
        this.actionBarView.setSubtitle(charSequence);
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        this.actionBarView.setTitle(charSequence);
    }
}
