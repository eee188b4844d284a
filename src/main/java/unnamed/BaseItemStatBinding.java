package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views ItemStatBinding binds, held by their ids; ItemStatBinding sets them up.
 */
public abstract class BaseItemStatBinding extends ViewDataBinding {

    @NonNull
    public final android.support.v7.widget.AppCompatTextView tvPercent;

    @NonNull
    public final android.support.v7.widget.AppCompatTextView tvType;

    @NonNull
    public final android.support.v7.widget.AppCompatTextView tvValue;

    protected BaseItemStatBinding(Object _bindingComponent, View _root, int _localFieldCount, android.support.v7.widget.AppCompatTextView tvPercent, android.support.v7.widget.AppCompatTextView tvType, android.support.v7.widget.AppCompatTextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPercent = tvPercent;
        this.tvType = tvType;
        this.tvValue = tvValue;
    }

}
