/*
 * Extends the category picker into the first step of a photo flow. After a category is chosen and
 * confirmed, the user picks one photo, and its URI and the category id are handed to the callback
 * in a Bundle. An "add category" entry is also shown. When feature switch 10010 is on, it logs a
 * click event and opens the add-category page with the current category list.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class DishPhotoCategoryFragment extends DishCategorySelectFragment3 {
    @Nullable
    private RecognizeDishCallback callback;

    private final void openAddCategoryPage() {
        // With the switch off, the add-category click does nothing, though the entry stays
        // visible.
        if (!FeatureSwitch.getInstance().isEnabled(10010)) {
            return;
        }
        Analytics3.logEvent("b_eco_ng010370_mc", this.getPageCid());
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("categories", ((DishCategoryManageViewModel) this.getViewModel()).getCategories());
        startPage(DishCategoryAddPage.class, bundle);
    }

    private final ImageParams createImageParams() {
        // Limits the picker to a single image without clipping, at most 1200 by 1600, with 5242880
        // (5 × 1024 × 1024) as the scale size.
        return ImagePickerFactory.newBuilder()
                .setNeedClip(false)
                .setMaxWidth(1200)
                .setMaxHeight(1600)
                .setCompression(75)
                .setScaleImageSize(5242880L)
                .setMaxNum(1)
                .setResultType(1)
                .setSceneToken("YOUR_PRIVACY_TOKEN")
                .build();
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        bindView.addCategoryLayout.setVisibility(View.VISIBLE);
        bindView.addCategoryLayout.setOnClickListener(view -> openAddCategoryPage());
        bindView.confirmButton.setText(ResourceUtils.getString(R2.StringRes.ng_dish_photo_category_ensure));
        bindView.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm needs a selected category; otherwise only a toast is shown and no picker
                // opens.
                if (selectedCategory == null) {
                    showToast(ResourceUtils.getString(R2.StringRes.ng_dish_photo_choose_category));
                    return;
                }
                pickPhoto();
            }
        });
        View root = bindView.getRoot();
        return root;
    }

    private final void pickPhoto() {
        // Throws if the fragment is no longer attached to a context.
        Context context = Objects.requireNonNull(getContext());
        PhotoPickHelper.checkPermissionThenPick(context, createImageParams(), result -> {
            ArrayList<ImageItem> images;
            ImageItem image;
            Uri uri;
            // Only the first selected image is used. A null result, list or image leaves uri null,
            // and the pick is ignored.
            if (result != null && (images = result.getSelectImageList()) != null && (image = images.get(0)) != null) {
                uri = image.getUri();
            } else {
                uri = null;
            }
            if (uri != null) {
                Bundle bundle = new Bundle();
                bundle.putString("uri", uri.toString());
                // selectedCategory is read when the pick returns, not when confirm was tapped.
                DishCategoryTO category = selectedCategory;
                Number categoryId = category.categoryId;
                bundle.putLong("categoryId", categoryId.longValue());
                RecognizeDishCallback callback = this.callback;
                // Without a callback, the picked photo is dropped silently.
                if (callback != null) {
                    callback.restoreState(bundle);
                }
            }
        });
    }

    public final void setCallback(@Nullable RecognizeDishCallback callback) {
        this.callback = callback;
    }
}
