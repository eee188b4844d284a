package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

/**
 * Views of the e-restaurant page (ng_fragment_e_restaurant): the header picture, one tab a menu
 * category, and the list of the categories with their menu entries.
 */
public final class FragmentERestaurantBinding {

    @NonNull
    private final View root;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final NGTabLayout tabLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentERestaurantBinding(@NonNull View root) {
        this.root = root;
        headerImage = root.findViewById(R.id.ng_e_restaurant_header);
        tabLayout = root.findViewById(R.id.ng_e_restaurant_tabs);
        recyclerView = root.findViewById(R.id.ng_e_restaurant_list);
    }

    /**
     * Inflates ng_fragment_e_restaurant into parent (attached when attachToParent is true).
     */
    @NonNull
    public static FragmentERestaurantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentERestaurantBinding(inflater.inflate(R.layout.ng_fragment_e_restaurant, parent, attachToParent));
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
