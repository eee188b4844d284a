/*
 * Base data-binding class for the message card layout, exposing two image views and two text views
 * as final fields that the constructor sets once. Both inflate overloads pass no parent and
 * attachToParent false to inflateInternal, so the caller must add the returned root view to a
 * hierarchy itself. The one-argument form uses the default binding component set in
 * DataBindingUtil, and the two-argument form lets the caller supply a component.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;

public abstract class HomeMessageCardItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageLeft;

    @NonNull
    public final AppCompatImageView imageRight;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    protected HomeMessageCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imageLeft, AppCompatImageView imageRight, AppCompatTextView titleView, AppCompatTextView subtitleView
    ) {
        // The base class takes the binding component, the root view and the count of local
        // observable fields it should track.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static HomeMessageCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeMessageCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, LayoutRes4.ng_home_message_card_item, null, false,
                component);
    }
}
