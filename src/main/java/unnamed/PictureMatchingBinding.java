package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.picture.PictureMatchingFragmentV2;
import com.sankuai.ngboss.mainfeature.dish.picture.PictureViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;

/**
 * Binding of ng_picture_matching_fragment_new, the second picture-matching page: finds its views by
 * id and keeps the view model and click handler, whose confirmSelection its 确定 runs; the page sets its views
 * itself.
 */
public class PictureMatchingBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        int[] ids = {R.id.search_box, R.id.search_button, R.id.top_layout, R.id.hint_text, R.id.bottom_layout,
                R.id.content_layout, R.id.loading_icon, R.id.recycler_view, R.id.tv_tip, R.id.btn_confirm};
        for (int i = 0; i < ids.length; i++) {
            sViewsWithIds.put(ids[i], i + 1);
        }
    }

    @NonNull
    public final DishSearchEditBox searchView;
    @NonNull
    public final View searchButton;
    @NonNull
    public final View searchHintLayout;
    @NonNull
    public final TextView searchHintText;
    @NonNull
    public final View loadingLayout;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final ImageView loadingImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View tipView;
    @NonNull
    public final View confirmButton;
    @Nullable
    protected PictureViewModel viewModel;
    @Nullable
    protected PictureMatchingFragmentV2 clickHandler;

    public PictureMatchingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private PictureMatchingBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0);
        searchView = (DishSearchEditBox) b[1];
        searchButton = (View) b[2];
        searchHintLayout = (View) b[3];
        searchHintText = (TextView) b[4];
        loadingLayout = (View) b[5];
        contentLayout = (View) b[6];
        loadingImage = (ImageView) b[7];
        recyclerView = (RecyclerView) b[8];
        tipView = (View) b[9];
        confirmButton = (View) b[10];
        setRootTag(root);
    }

    /**
     * Inflates ng_picture_matching_fragment_new through the data-binding mapper.
     */
    @NonNull
    public static PictureMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.ng_picture_matching_fragment_new, root, attachToRoot);
    }

    public void setViewModel(@Nullable PictureViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setClickHandler(@Nullable PictureMatchingFragmentV2 clickHandler) {
        this.clickHandler = clickHandler;
        confirmButton.setOnClickListener(clickHandler == null ? null : v -> clickHandler.confirmSelection());
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
