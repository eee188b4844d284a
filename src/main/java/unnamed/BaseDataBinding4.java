package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Views of one home to-do card page (ng_home_todo_card_item): amount (tv_amount), description
 * (tv_desc), action link (tv_jump), title (tv_name) and tag (tv_tag).
 */
public abstract class BaseDataBinding4 extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView amountView;

    @NonNull
    public final AppCompatTextView descriptionView;

    @NonNull
    public final AppCompatTextView actionView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView tagView;

    protected BaseDataBinding4(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView amountView
            , AppCompatTextView descriptionView
            , AppCompatTextView actionView
            , AppCompatTextView titleView
            , AppCompatTextView tagView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountView = amountView;
        this.descriptionView = descriptionView;
        this.actionView = actionView;
        this.titleView = titleView;
        this.tagView = tagView;
    }

    /**
     * Inflates ng_home_todo_card_item, unattached, with the default binding component.
     */
    @NonNull
    public static BaseDataBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates ng_home_todo_card_item, unattached, with the given binding component.
     */
    @Deprecated
    @NonNull
    public static BaseDataBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BaseDataBinding4>inflateInternal(inflater, R.layout.ng_home_todo_card_item, null, false, component);
    }
}
