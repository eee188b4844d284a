package unnamed;

import android.arch.lifecycle.LiveData;
import android.arch.paging.PagedList;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.picture.PictureMatchingFragment;
import com.sankuai.ngboss.mainfeature.dish.picture.PictureViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;

/**
 * Binding of ng_picture_matching_fragment: finds the views by id and keeps the two variables; the
 * page sets its other views itself. executeBindings wires the page's handlers: the back icon and 取消 close
 * the page (closePage), the button tagged binding_15 (确定) applies the chosen picture (downloadAndCrop);
 * and it shows the view model's count of the current search (its message, observed as LiveData slot 0) and
 * the empty state once that search has answered with an empty picture list (slot 1).
 */
public class PictureMatchingFragmentBindingImpl extends PictureMatchingFragmentBinding implements ClickListenerAdapter.ItemClickCallback {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        int[] ids = {R.id.search_box, R.id.confirm_button, R.id.cancel_button, R.id.back_image, R.id.close_image,
                R.id.top_layout, R.id.bottom_layout, R.id.picture_list, R.id.picture_container, R.id.empty_container,
                R.id.title_text, R.id.subtitle_text, R.id.hint_text, R.id.count_text};
        for (int i = 0; i < ids.length; i++) {
            sViewsWithIds.put(ids[i], i + 1);
        }
    }

    public PictureMatchingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    /** Close (1) and apply (2), handed back through onItemClick. */
    private final View.OnClickListener closeCallback = new ClickListenerAdapter(this, 1);
    private final View.OnClickListener applyCallback = new ClickListenerAdapter(this, 2);
    @NonNull
    private final Button applyButton;
    private long mDirtyFlags = -1L;

    private PictureMatchingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 2, (DishSearchEditBox) b[1], (Button) b[2], (Button) b[3], (ImageView) b[4],
                (ImageView) b[5], (LinearLayout) b[6], (LinearLayout) b[7], (RecyclerView) b[8], (RelativeLayout) b[9],
                (RelativeLayout) b[10], (TextView) b[11], (TextView) b[12], (TextView) b[13], (TextView) b[14]);
        applyButton = (Button) b[15];
        applyButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int id, View view) {
        // The handler is read at click time; no page set, no action.
        PictureMatchingFragment page = this.pictureState;
        if (page == null) {
            return;
        }
        if (id == 1) {
            page.closePage();
        } else {
            page.downloadAndCrop();
        }
    }

    @Override
    public void setPictureState(@Nullable PictureMatchingFragment pictureState) {
        this.pictureState = pictureState;
    }

    @Override
    public void setViewModel(@Nullable PictureViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            backImage.setOnClickListener(closeCallback);
            cancelButton.setOnClickListener(closeCallback);
            applyButton.setOnClickListener(applyCallback);
        }
        LiveData<String> count = viewModel == null ? null : viewModel.getMessage();
        updateLiveDataRegistration(0, count);
        String message = count == null ? null : count.getValue();
        LiveData<PagedList<String>> list = viewModel == null ? null : viewModel.getPagedList();
        updateLiveDataRegistration(1, list);
        PagedList<String> pictures = list == null ? null : list.getValue();
        countText.setText(message);
        emptyContainer.setVisibility(message != null && pictures != null && pictures.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
