/*
 * Batch screen where each selected dish row can be given an image. Tapping a row records it in
 * pendingPair and opens an image picker. The chosen image returns either through the picker's
 * upload listener or through onActivityResult; it is uploaded, and its URL goes with the row to
 * the view model. The view model publishes changed positions on positionLiveData, which redraws
 * that row alone, and the row position is saved in instance state so a result arriving after
 * recreation can still find its row.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import android.app.Activity;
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

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UploadImageViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BaseDishBatchFragment;

public class UploadImageFragment extends BaseDishBatchFragment<UploadImageViewModel> {
    private static final String KEY_PENDING_POSITION = "pending_position";
    /**
     * The row that last opened the image actions. It is null before the first tap and again after
     * recreation, because only its position is saved.
     */
    private Pair<DishItemVO, Integer> pendingPair;
    // Row position restored after recreation, used when pendingPair is gone.
    private int pendingPosition = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without saved state the position stays -1, which the upload callback treats as no row.
        if (savedInstanceState != null) {
            pendingPosition = savedInstanceState.getInt(KEY_PENDING_POSITION, -1);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // If no row was tapped, nothing is saved, so a restore reads the -1 default.
        if (pendingPair != null) {
            outState.putInt(KEY_PENDING_POSITION, pendingPair.second);
        }
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010124";
    }

    @Override
    @NonNull
    protected UploadImageViewModel obtainViewModel() {
       return ViewModelProviders.of(this).get(UploadImageViewModel.class);
    }

    @Override
    @NonNull
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        final UploadImageBinding binding = UploadImageBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        setTitle(getResources().getString(R.string.ng_dish_batch_upload_image_title));
        // The view model and the adapter both start from the base class's selectedDishes list.
        getViewModel().dishItemsLiveData.setValue(selectedDishes);
        setRightText(getResources().getString(R.string.ng_dish_batch_upload_image_right_text));
        setRightClickListener(this::onShowTipsClick);
        // The tips banner shows only when fromSource is 0.
        binding.tipsView.setVisibility(fromSource == 0 ? View.VISIBLE : View.GONE);
        binding.uploadButton.setOnClickListener(this::onSubmitClick);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        DishItemAdapter2 dishItemAdapter = new DishItemAdapter2();
        adapter.register(DishItemVO.class, dishItemAdapter);
        adapter.setItems(selectedDishes);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no item animator, notifyItemChanged redraws a row in place without a change
        // animation.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(adapter);

        dishItemAdapter.setOnDishClickListener((item, position, pic, showDelete)  -> showImageActions(item, position, pic, showDelete));
        // Each position the view model publishes redraws only that row of this adapter.
        getViewModel().positionLiveData.observe(this, update -> refreshItem(adapter, update));
        return binding.getRoot();
    }

    private void onShowTipsClick(View v) {
        Analytics3.clickEvent("b_eco_zt9ctu21_mc", getPageCid());
        new NgPhotoTeachDialog(requireContext()).show();
        Analytics3.logView("b_eco_zt9ctu21_mv", getPageCid());
    }

    private void onSubmitClick(View v) {
        getViewModel().batchSelected.setValue(true);
    }

    private void deleteImage(DishItemVO item, int position) {
        getViewModel().resetImage(item, position);
    }

    private void openDishImageSearch(DishItemVO item) {
        Analytics3.clickEvent("b_eco_imed8bkt_mc", getPageCid());
        ImageUploadHelper.INSTANCE.launchPictureMatching(this, item.name);
    }

    private void onUploadDone(DishItemVO item, int position,ImageBean imageBean) {
        onImageUploaded(imageBean, item, position );
    }

    private void showImageActions(DishItemVO item, int position, String pic, boolean showDelete) {
        // Recorded before the picker opens, so onSaveInstanceState and onActivityResult can tell
        // which row a result belongs to.
        pendingPair = new Pair<>(item, position);
        PickImageHelper.ClickListener customBtnClickListener = () -> openDishImageSearch(item);
        PickImageHelper.ClickListener cancelClickListener = null;
        String cancelBtnText = "";
        // The cancel button gets a label and a delete action only when the row already has a
        // picture. Otherwise the label stays empty and the listener stays null.
        if (StringUtils2.isNotEmpty(pic)) {
            cancelClickListener = () -> deleteImage(item, position);
            cancelBtnText = "\u5220\u9664";
        }
        // Box and side dish types get an empty custom button label. Other types get the
        // picture-matching label, whose listener searches by the dish name.
        String customBtnText = (item.type == DishType.DISH_BOX.getType() || item.type == DishType.DISH_SIDE.getType())
                ? "" : getString(R.string.ng_picture_matching);
        // The upload listener captures item and position directly, so a result on this path does
        // not depend on pendingPair.
        PickImageHelper.startUpload(PickImageHelper.ImageSelector.builder()
                .context(getContext())
                .params(PickImageHelper.defaultImageParams())
                .destUrl("/api/v1/cashier/images/ba-token")
                .customBtnText(customBtnText)
                .onCustomBtnClickListener(customBtnClickListener)
                .cancelBtnText(cancelBtnText)
                .onCancelClickListener(cancelClickListener)
                .onUploadImageListener(imageBean -> onUploadDone(item, position, imageBean))
                .build());
    }

    private void onImageUploaded(@Nullable ImageBean imageBean, DishItemVO item, int position) {
        ELog.debug("UploadImageFragment", "onUploaded: " + imageBean);
        // A null bean is ignored silently, and a bean without a URL is reported to the user as a
        // failed upload.
        if (imageBean == null) {
            return;
        }
        if (StringUtils2.isNotEmpty(imageBean.url)) {
            getViewModel().uploadImage(item, imageBean.url, position);
        } else {
            showToast(getString(R.string.ng_upload_fail));
        }
    }

    private static void refreshItem(MultiTypeAdapter adapter, Integer position) {
        adapter.notifyItemChanged(NgBoxUtils.intOrDefault(position, -1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every path through this method ends in exactly one traceEndFragmentV4, including both
        // early returns, so each start is matched.
        ActivityResultTracker.traceStartFragmentV4();
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and non-null data carries an image. Any other result
        // skips straight to the closing trace.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                ActivityResultTracker.traceEndFragmentV4();
                return;
            }
            // The image arrives as a Uri under the img_uri extra. A missing bundle or Uri ends
            // handling here.
            Uri imgUri = (Uri)bundle.getParcelable("img_uri");
            if (imgUri == null) {
                ActivityResultTracker.traceEndFragmentV4();
                return;
            }
            if (getContext() != null) {
                // Captured now, so a tap on another row while the upload runs cannot redirect this
                // result.
                final Pair<DishItemVO, Integer> started = pendingPair;
                ImageUploadHelper.INSTANCE.uploadImages(imgUri, new ImageCallback() {
                    @Override
                    public void onImage(ImageBean imageBean) {
                        // The result goes to the row whose showImageActions call preceded the upload.
                        Pair<DishItemVO, Integer> pair = started;
                        // After recreation pendingPair is null, so the saved position is used if
                        // it still indexes selectedDishes. With pendingPosition 3 and 5 dishes the
                        // result goes to dish 3, and with 2 dishes it is dropped.
                        if (pair == null && pendingPosition >= 0 && selectedDishes != null
                                && pendingPosition < selectedDishes.size()) {
                            pair = new Pair<>((DishItemVO) selectedDishes.get(pendingPosition), pendingPosition);
                        }
                        if (pair != null) {
                            onImageUploaded(imageBean, pair.first, pair.second);
                        }
                    }
                }, getContext());
            }
        }
        ActivityResultTracker.traceEndFragmentV4();
    }
}
