package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.choosestore.view.CityFilterView;

/**
 * Views of the headquarters' store list page (ng_poi_list_fragment): search box, city filter
 * button and panel, the store list and its empty view. It has no variables, so binding does
 * nothing.
 */
public class FragmentPoiListBinding extends ViewDataBinding {

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final LinearLayout selectAllButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final View loadingLayout;

    @NonNull
    public final LinearLayout tipLayout;

    @NonNull
    public final CityFilterView citySelectView;

    private FragmentPoiListBinding(@NonNull View root) {
        super((Object) null, root, 0);
        searchEdit = root.findViewById(R.id.poi_list_search_edit);
        selectAllButton = root.findViewById(R.id.poi_list_select_all_button);
        titleText = root.findViewById(R.id.poi_list_title_text);
        listLayout = root.findViewById(R.id.poi_list_list_layout);
        recyclerView = root.findViewById(R.id.poi_list_recycler_view);
        emptyLayout = root.findViewById(R.id.poi_list_empty_layout);
        loadingLayout = root.findViewById(R.id.poi_list_loading_layout);
        tipLayout = root.findViewById(R.id.poi_list_tip_layout);
        citySelectView = root.findViewById(R.id.poi_list_city_select_view);
    }

    /**
     * Inflates ng_poi_list_fragment and binds its views.
     */
    @NonNull
    public static FragmentPoiListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.ng_poi_list_fragment, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new FragmentPoiListBinding(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
