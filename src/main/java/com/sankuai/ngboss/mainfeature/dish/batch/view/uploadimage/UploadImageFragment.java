/*
 * Shows the dishes selected for a batch and lets the user add, replace or delete one image per
 * dish before submitting. Tapping a row opens an action sheet that offers delete only when the row
 * already has an image URL, a name action that starts an image search by dish name, and a picker.
 * A picked image goes straight to onImageUploaded. A search result returns through
 * onActivityResult as a URI, is uploaded, and is applied to the dish saved in pendingItem. The
 * view model reports edited rows through changedPosition, which redraws only that row, and
 * submission is signalled by setting submitRequest.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.uploadimage;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchOperationBaseFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UploadImageViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import unnamed.ActionSheet;
import unnamed.LoadingIndicator;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.UploadImageBinding;
import me.drakeet.multitype.MultiTypeAdapter;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.baselibrary.upload.ImageUploader;
import unnamed.ImageUploadCallback;
import unnamed.TipDialog;

/**
 * 批量菜品上传图片界面
 */
public class UploadImageFragment extends BatchOperationBaseFragment<UploadImageViewModel> {

    @NonNull
    @Override
    protected UploadImageViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(UploadImageViewModel.class);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010124";
    }

    /**
     * Stores the dish and row from the most recent action sheet, and every new sheet overwrites
     * it. The search result carries only an image URI, so onActivityResult uses this field to know
     * which row to update.
     */
    private Pair<DishItemVO, Integer> pendingItem;

    @Override
    @NonNull
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        UploadImageBinding binding = UploadImageBinding.inflate(inflater, container, false);
        binding.setFragment(this);

        setTitle(getResources().getString(R.string.ng_dish_batch_upload_image_title));

        // The view model works on the same list the adapter shows, so a row position from the
        // binder points to the same dish in both.
        getViewModel().dishList.setValue(selectedDishes);
        setRightText(getResources().getString(R.string.ng_dish_batch_upload_image_right_text));
        setRightClickListener(this::showTipDialog);
        // The hint is shown only when fromType is 0 and is hidden for every other value.
        binding.hintView.setVisibility(fromType == 0 ? View.VISIBLE : View.GONE);
        binding.submitButton.setOnClickListener(this::requestSubmit);

        MultiTypeAdapter adapter = new MultiTypeAdapter();

        UploadImageBinder binder = new UploadImageBinder();
        adapter.register(DishItemVO.class, binder);
        adapter.setItems(selectedDishes);
        binding.dishRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.dishRecyclerView.setItemAnimator(null);
        binding.dishRecyclerView.setAdapter(adapter);
        // A row tap passes its dish, its position and its current image URL to showImageActions.
        binder.setListener(this::showImageActions);

        // Each position posted by the view model, for example after updateImage or deleteImage,
        // redraws only that one row.
        getViewModel().changedPosition.observe(this, (position) -> refreshItemAt(adapter, position));
        return binding.getRoot();
    }

    private static void refreshItemAt(MultiTypeAdapter adapter, Integer position) {
        // The position goes through toIntOrDefault with -1 as the fallback before the row is
        // notified.
        adapter.notifyItemChanged(NumberUtils.toIntOrDefault(position, -1));
    }

    private void requestSubmit(View view) {
        // Submission is only signalled by writing TRUE to the view model's submitRequest and is
        // not carried out here.
        getViewModel().submitRequest.setValue(Boolean.TRUE);
    }

    private void showImageActions(final DishItemVO vo, final int position, String imageUrl, boolean canDelete) {
        pendingItem = new Pair<>(vo, position);
        // The delete label stays empty and its action stays null unless the dish has a non-empty
        // image URL.
        String deleteLabel = "";
        ActionSheet.Action deleteAction = null;
        if (StringUtils.isNotEmpty(imageUrl)) {
            deleteLabel = "删除";
            deleteAction = () -> deleteImage(vo, position);
        }

        String nameLabel = "";
        // Box and side dishes get an empty title label. Every other type gets the picture-matching
        // label.
        if (vo.type != DishType.DISH_BOX.getType() && vo.type != DishType.DISH_SIDE.getType()) {
            nameLabel = getString(R.string.ng_picture_matching);
        }

        // The name click starts a search by dish name. The picker result is applied to the row
        // captured here, not to pendingItem.
        ActionSheet.show(ActionSheet.Builder.newInstance()
                .context(getContext())
                .token(ActionSheet.token())
                .url("/api/v1/cashier/images/ba-token")
                .title(nameLabel)
                .onNameClick(() -> onDishNameClick(vo))
                .deleteLabel(deleteLabel)
                .onDeleteClick(deleteAction)
                .onSelect((bean) -> onImageSelected(vo, position, bean))
                .build());
    }

    private void deleteImage(DishItemVO vo, int position) {
        getViewModel().deleteImage(vo, position);
    }

    private void onImageSelected(DishItemVO vo, int position, ImageBean bean) {
        onImageUploaded(bean, vo, position);
    }

    private void showTipDialog(View view) {
        // The click event is reported before the dialog opens, and the view event after it is
        // shown.
        EventTracker.reportClick("b_eco_zt9ctu21_mc", getPageCid());
        TipDialog dialog = new TipDialog(requireContext());
        dialog.show();
        EventTracker.reportView("b_eco_zt9ctu21_mv", getPageCid());
    }

    private void onDishNameClick(DishItemVO vo) {
        EventTracker.reportClick("b_eco_imed8bkt_mc", getPageCid());
        // The search is started with this fragment, so its result comes back to onActivityResult,
        // which uses pendingItem.
        ImageUploader.instance.searchImage(this, vo.name);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The indicator is shown before any check, so each early return below hides it again.
        LoadingIndicator.show();
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and non-null data goes on. Any other result falls
        // through to the final hide.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                LoadingIndicator.hide();
                return;
            }
            Uri imgUri = bundle.getParcelable("img_uri");
            if (imgUri == null) {
                LoadingIndicator.hide();
                return;
            }
            // Without a context the upload is skipped, and the flow reaches the final hide.
            if (getContext() != null) {
                final Pair<DishItemVO, Integer> target = pendingItem;
                ImageUploader.instance.upload(imgUri, new ImageUploadCallback() {
                    @Override
                    public void onUploaded(ImageBean imageBean) {
                        // The target is captured when the upload starts, so it is the dish whose
                        // action sheet started the search.
                        if (target != null) {
                            onImageUploaded(imageBean, target.first, target.second);
                        }
                    }
                }, getContext());
            }
        }
        // This line is reached on every path that did not return early, including right after the
        // upload has been started.
        LoadingIndicator.hide();
    }

    /**
     * Both the picker and the search come through here. A null bean is ignored, an empty URL shows
     * the failure toast, and a non-empty URL is passed to updateImage for that dish and row.
     */
    private void onImageUploaded(ImageBean imageBean, DishItemVO vo, int position) {
        ELog.debug("UploadImageFragment", "onUploaded: " + imageBean);
        if (imageBean == null) {
            return;
        }
        if (StringUtils.isNotEmpty(imageBean.url)) {
            getViewModel().updateImage(vo, imageBean.url, position);
        } else {
            showToast(getString(R.string.ng_upload_fail));
        }
    }
}
