package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.sankuai.ngboss.R;

/**
 * Binding for ng_comment_setting_fragment: the group list and the list of comment phrases.
 */
public abstract class CommentSettingBinding extends ViewDataBinding {

    @NonNull
    public final ListView groupList;

    @NonNull
    public final ListView commentListView;

    protected CommentSettingBinding(Object bindingComponent, View root, int localFieldCount, ListView groupList, ListView commentListView) {
        super(bindingComponent, root, localFieldCount);
        this.groupList = groupList;
        this.commentListView = commentListView;
    }

    /**
     * Inflates the layout into parent (attached when attachToParent is true) with the default binding component.
     */
    @NonNull
    public static CommentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (CommentSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_comment_setting_fragment, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
