/*
 * Category picker step of the photo flow, built on the library category list. The user selects a
 * category, confirms, and then picks one photo. The photo uri and the selected category id are
 * handed to the navigator to start recognition. An extra button opens the add-category page when
 * the required permission is held. The confirm button refuses to continue without a selection, and
 * the image callback then requires selectedCategory to be non-null.
 */
package com.sankuai.ngboss.mainfeature.dish.photo.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.DishCategoryAddFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel;
import com.sankuai.ngboss.mainfeature.dish.update.lib.LibCategoryFragment;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.EventTracker;
import unnamed.ImagePickHelper;
import unnamed.ImagePickParams;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.RecognizeNavigator;
import unnamed.StringUtils2;

public final class NgPhotoCategoryChooseFragment extends LibCategoryFragment {
    @Nullable
    private RecognizeNavigator callback2;

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        super.onInitBusinessView(layoutInflater, viewGroup);
        // 0 is View.VISIBLE, so the add-category button is shown on this screen.
        binding.addCategoryButton.setVisibility(0);
        NgPhotoCategoryChooseFragment ngPhotoCategoryChooseFragment = this;
        binding.addCategoryButton.setOnClickListener(view -> onChooseClicked(ngPhotoCategoryChooseFragment, view));
        binding.confirmButton.setText(StringUtils2.getString(R.string.ng_dish_photo_category_ensure));
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a selected category only a toast appears and the picker is not opened.
                if (selectedCategory == null) {
                    showToast(StringUtils2.getString(R.string.ng_dish_photo_choose_category));
                } else {
                    pickImage();
                }
            }
        });
        View root = binding.getRoot();
        return root;
    }

    private static final void onChooseClicked(NgPhotoCategoryChooseFragment ngPhotoCategoryChooseFragment, View view) {
        ngPhotoCategoryChooseFragment.openAddCategory();
    }

    private final void openAddCategory() {
        // Without that permission the click does nothing. With it, the click is tracked and the
        // current category list is passed to the add page under "categories".
        if (PermissionManager.getInstance().hasPermission(10010)) {
            EventTracker.trackClick("b_eco_ng010370_mc", getPageCid());
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("categories", ((DishCategoryManageViewModel) getViewModel()).getCategories());
            startPage(DishCategoryAddFragment.class, bundle);
        }
    }

    private final void pickImage() {
        Context context = getContext();
        // Throws if the fragment has no context, for example when it is detached.
        Objects.requireNonNull(context);
        NgPhotoCategoryChooseFragment ngPhotoCategoryChooseFragment = this;
        ImagePickHelper.pickImage(context, buildImageParams(), result -> onImageSelected(ngPhotoCategoryChooseFragment, result));
    }

    private final ImageParams buildImageParams() {
        // Requests exactly one uncropped image, scaled to at most 1200x1600 at quality 75 and
        // limited to 5242880 bytes (5 MiB).
        ImageParams params = ImagePickParams.builder().setCropEnabled(false).setMaxWidth(1200).setMaxHeight(1600).setQuality(75).setMaxFileSize(5242880L).setMaxCount(1).setMinCount(1).setPrivacyToken("YOUR_PRIVACY_TOKEN").create();
        return params;
    }

    private static final void onImageSelected(NgPhotoCategoryChooseFragment ngPhotoCategoryChooseFragment, SelectImageResult selectImageResult) {
        ArrayList<ImageItem> selectImageList;
        ImageItem imageItem;
        Uri uri;
        // A null at any point in the chain (result, list or first item) leaves uri null, and the
        // method then does nothing.
        if (selectImageResult == null || (selectImageList = selectImageResult.getSelectImageList()) == null || (imageItem = selectImageList.get(0)) == null) {
            uri = null;
        } else {
            uri = imageItem.getUri();
        }
        if (uri != null) {
            Bundle bundle = new Bundle();
            bundle.putString("uri", uri.toString());
            DishCategoryTO dishCategoryTO = ngPhotoCategoryChooseFragment.selectedCategory;
            // The picker is opened only from the confirm button with a category selected, so a
            // selection is expected here.
            Objects.requireNonNull(dishCategoryTO);
            Number l = dishCategoryTO.categoryId;
            // Unboxes the id under the key that the recognition step reads with getLong.
            bundle.putLong("categoryId", l.longValue());
            RecognizeNavigator navigator = ngPhotoCategoryChooseFragment.callback2;
            // With no callback set, the picked image is dropped.
            if (navigator != null) {
                navigator.startRecognize(bundle);
            }
        }
    }

    /**
     * Set by the host before the fragment is placed; the host receives startRecognize.
     */
    public final void setCallback(@Nullable RecognizeNavigator navigator) {
        this.callback2 = navigator;
    }
}
