package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Views of a section title row in the home list (ng_home_title_item): the title and its "more"
 * link. It has no variables, so binding does nothing.
 */
public class HomeTitleItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView moreView;

    private HomeTitleItemBinding(@NonNull View root) {
        super((Object) null, root, 0);
        titleView = root.findViewById(R.id.ng_home_title_text);
        moreView = root.findViewById(R.id.ng_home_title_more);
    }

    /**
     * Inflates ng_home_title_item and binds its views.
     */
    @NonNull
    public static HomeTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.ng_home_title_item, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new HomeTitleItemBinding(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
