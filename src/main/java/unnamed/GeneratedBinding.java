package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;

/**
 * Data-binding base for layout ng_home_important_message_card_page_item: one page of the important
 * message card, holding the bindings of its two included message items.
 */
public abstract class GeneratedBinding extends ViewDataBinding {

    @NonNull
    public final MessageCardModel firstItem;

    @NonNull
    public final MessageCardModel secondItem;

    protected GeneratedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MessageCardModel firstItem, MessageCardModel secondItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    /**
     * Inflates with the default binding component.
     */
    @NonNull
    public static GeneratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only while ng_home_important_message_card_page_item inflates to this binding type.
     */
    @NonNull
    @Deprecated
    public static GeneratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (GeneratedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_home_important_message_card_page_item, root, attachToRoot, component);
    }
}
