/*
 * Runs a dish library list screen: it inflates a binding, puts filter and search icons in the
 * title bar, wires the buttons, and observes DishMenuViewModel LiveData that feeds the list
 * adapter, a per-category dish map and an error state. Every load goes through loadDishes, which
 * sends the stored filter request (combineQuery) or a default one. The filter page sets
 * combineQuery and screenText, and resetFilter clears them. Tapping a dish opens an editor or
 * browse page chosen by dish type, and results for the request codes started here trigger a
 * refresh. Icon changes keep the tapped dish in selectedDish and set uploadingIcon until
 * onIconUpdateDone clears both.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.browse.DishBrowseFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CombineDishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewCompleteBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishPriceRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.update.DishUpdateCallback;
import com.sankuai.ngboss.mainfeature.dish.view.utils.DishIconHelper;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMenuViewModel;
import com.sankuai.ngboss.mainfeature.main.view.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.sankuai.ngboss.mainfeature.dish.sort.DishSortFragment;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * The generic argument is the view model type that obtainViewModel supplies and that getViewModel
 * returns.
 */
public class DishLibraryFragment extends BaseListFragment<DishMenuViewModel> {
    private DishMenuFragmentBinding binding;
    /**
     * Summary text of the active filter, where empty means no filter. When it is non-empty, the
     * header is shown and refreshCategoryAdapter turns category actions off.
     */
    private String screenText = "";
    /**
     * Filter request set by the filter page. When it is null, loadDishes sends a fresh request
     * with an empty DishFilterQuery. openDishScreen also reads its price bounds to prefill the
     * filter page.
     */
    private DishCombineRequestBean combineQuery;
    /**
     * Last message from errorLiveData. showStatus(2) reads it, so it must be set before that call.
     */
    private String errorMessage;
    /**
     * Copy of the view model's map from category id to dishes, replaced whole by updateDishMap.
     * onCategoryClick reads it to hand one category's dishes to the sort page.
     */
    private HashMap<Long, ArrayList<DishItemVO>> dishesByCategory = new HashMap<>();
    /**
     * Dish whose icon is being changed. It is set in onDishIconClick and cleared in
     * onIconUpdateDone. The update calls take spuId from it.
     */
    private DishItemVO selectedDish;
    /**
     * True while an icon preview is open; onFragmentAdd skips the base class call while it is set.
     */
    private boolean uploadingIcon;
    /**
     * Created in createAdapter and used by refreshCategoryAdapter, which needs createAdapter to
     * have run first.
     */
    private DishCategoryBinder categoryAdapter;
    /**
     * Ensures the render-finished metric is logged once per view creation; onInitBusinessView
     * resets it.
     */
    private boolean renderLogged = false;
    /**
     * Query handed in by the page that opened the library (DishMainFragment). loadDishes builds
     * its own DefaultDishCombineQuery and does not read this value.
     */
    private DishCombineQuery query;

    /**
     * Route URIs opened through ActivityRouter. onDishClick appends spuId and pageType to the
     * detail and combo routes.
     */
    private static String dishDetailUrl = "erpbosspro://www.meituan.com/mrn?mrn_biz=rms&mrn_entry=boss-dish-detail&mrn_component=boss-dish-detail";
    private static String lunchBoxUrl = "erpbosspro://www.meituan.com/mrn?mrn_biz=rms&mrn_entry=boss-lunch-box&mrn_component=boss-lunch-box-edit";
    private static String dishComboUrl = "erpbosspro://www.meituan.com/mrn?mrn_biz=rms&mrn_entry=boss-dish-combo&mrn_component=boss-dish-combo";
    /**
     * Which category route is opened, this one or the list route below, depends on
     * OtherPriceManager.isDistinctCategoryEnabled.
     */
    private static String categoryManagementUrl = "erpbosspro://erp.meituan.com/mrn?mrn_biz=rms&mrn_entry=boss-category-management&mrn_component=boss-category-management";
    private static String categoryListUrl = "erpbosspro://erp.meituan.com/mrn?mrn_biz=rms&mrn_entry=boss-category-management&mrn_component=boss-category-management&pageType=DishCategoryList&fromType=1&isCategoryManagement=1";

    @Nullable
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The timer starts before inflation, so the metric spans inflation through the first data
        // callback, where logRenderFinished stops it under the same key.
        MetricsHelper.startTimer("Native菜品库");
        renderLogged = false;
        RuntimeEnv.ins().setDishMenuIsMainActIn(getHostActivity() instanceof MainActivity);
        // The binding is inflated first because each init step below reads views from it.
        binding = DishMenuFragmentBinding.inflate(inflater, container, false);
        initListView(binding.loadingView);
        initView();
        initViewModel();
        return binding.getRoot();
    }

    private void initView(){
        initTitleBar();
        initBatchButton();
        initRefreshLayout();
        initResetButton();
        initRecordButton();
        initCategoryManagementButton();
        // The retry button in the error layout reloads with the same flag as refresh.
        binding.button.setOnClickListener(this::onRetryClick);
    }

    private void initTitleBar() {
        setTitle(getString(StringRes3.ng_dish_library));
        setRightVisibility(false);
        RelativeLayout titleBar = getTitleBar();
        ImageView screenView = new ImageView(getContext());
        // The filter icon gets a fixed id so that the search icon can be positioned against it.
        int screenId = ViewIds8.ng_dish_screen;
        screenView.setId(screenId);
        screenView.setImageResource(DrawableRes3.ng_dish_screen);
        titleBar.addView(screenView);
        // Layout params are read only after addView, because a new view has none until
        // RelativeLayout assigns its own RelativeLayout.LayoutParams on add. Casting earlier would
        // fail.
        RelativeLayout.LayoutParams screenParams = (RelativeLayout.LayoutParams) screenView.getLayoutParams();
        Resources resources = getResources();
        int iconSize = DimenRes.ng_px48;
        // Both icons share the ng_px48 size. The margins differ: ng_px30 for the filter icon and
        // ng_px40 for the search icon.
        screenParams.width = resources.getDimensionPixelSize(iconSize);
        screenParams.height = getResources().getDimensionPixelSize(iconSize);
        screenParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        screenParams.addRule(RelativeLayout.CENTER_VERTICAL);
        screenParams.rightMargin = getResources().getDimensionPixelSize(DimenRes.ng_px30);
        screenView.setClickable(true);
        screenView.setOnClickListener(this::openDishScreen);
        ImageView searchView = new ImageView(getContext());
        searchView.setImageResource(DrawableRes3.ng_dish_search);
        titleBar.addView(searchView);
        RelativeLayout.LayoutParams searchParams = (RelativeLayout.LayoutParams) searchView.getLayoutParams();
        searchParams.width = getResources().getDimensionPixelSize(iconSize);
        searchParams.height = getResources().getDimensionPixelSize(iconSize);
        // the search icon sits to the left of the filter icon
        searchParams.addRule(RelativeLayout.LEFT_OF, screenId);
        searchParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searchParams.rightMargin = getResources().getDimensionPixelSize(DimenRes.ng_px40);
        searchView.setOnClickListener(this::openDishSearch);
    }

    /**
     * Four observers, all tied to this fragment's lifecycle. combineCategory's value is not read:
     * it only stops the refresh spinner and logs the first render.
     */
    private void initViewModel(){
        ((DishMenuViewModel)getViewModel()).combineCategory.observe(this,this::onDishListChanged);
        // The rows (category headers, dishes, "no dishes" texts) go to the list adapter.
        ((DishMenuViewModel)getViewModel()).itemList.observe(this, items -> adapter.setItems(items == null ? new ArrayList<>() : items));
        ((DishMenuViewModel)getViewModel()).dishMapLiveData.observe(this,this::updateDishMap);
        ((DishMenuViewModel)getViewModel()).errorLiveData.observe(this, this::showErrorMessage);
    }

    private void initResetButton(){
        // Tapping the title text clears the active filter.
        binding.titleText.setOnClickListener(this::resetFilter);
    }

    public void setQuery(DishCombineQuery query) {
        // Only stored; nothing in this class reads it back.
        this.query = query;
    }

    private void initCategoryManagementButton() {
        binding.contentLayout.setOnClickListener(this::openCategoryManagement);
    }

    /**
     * combineQuery is cleared before refresh so the reload sends the default request. screenText
     * is cleared before refreshCategoryAdapter so category actions come back on.
     */
    private void resetFilter(View view){
        binding.headerLayout.setVisibility(View.GONE);
        binding.descriptionText.setText("");
        combineQuery = null;
        screenText = "";
        refreshCategoryAdapter();
        refresh();
    }

    @Override
    protected void refresh() {
        // Passes true in the same argument slot that onEvent fills from
        // DishRefreshEvent.showLoading; pull-to-refresh passes false.
        loadDishes(true);
    }

    private void initBatchButton(){
        binding.topLayout.setOnClickListener(this::openBatchSetting);

    }

    private void initRecordButton(){
        binding.footerLayout.setOnClickListener(this::openDishRecord);
    }

    @Override
    protected DishItemAdapter createAdapter() {
        // Also assigns the inherited adapter field, which the itemList observer writes to.
        adapter = new DishItemAdapter();
        DishListBinder dishes = new DishListBinder(false);
        dishes.setOnDishClickListener(this::onDishClick);

        dishes.setOnDishImageClickListener(this::onDishImageClick);
        categoryAdapter = new DishCategoryBinder();
        categoryAdapter.setOnCategoryClickListener(this::onCategoryClick);
        adapter.bindItemTypes(dishes, categoryAdapter);
        // Plain String rows, such as the "no dishes" text, are rendered by DishMenuAdapter.
        adapter.register(String.class,new DishMenuAdapter());
        return adapter;
    }
    /**
     * The tapped ImageView is ignored; only the dish goes on.
     */
    private void onDishImageClick(DishItemVO vo , ImageView image) {
        onDishIconClick(vo);
    }

    /**
     * A dish the user cannot edit and that has no image gets a no-permission toast and nothing
     * else. Otherwise the dish is remembered. An auditing or audit-failed dish shows an
     * explanation dialog first, and any other dish goes straight to selectOrPreviewIcon with
     * fromType 1.
     */
    private void onDishIconClick(DishItemVO vo){
        boolean canEdit = vo.canEditDishIcon();
        String imgUrl = vo.getImgUrlOrAuditUrl();
        boolean isEmpty = TextUtils.isEmpty(imgUrl);
        if(!canEdit && isEmpty) {
            showToast(getString(StringRes3.ng_no_permission));
            return;
        }
        selectedDish = vo;
        // The message depends on two flags. An audit-failed dish with an original URL gets
        // fail_old, an auditing one gets auditing, and without an original URL the texts are fail
        // and auditing_un.
        if (vo.isAuditing() || vo.isAuditFail()) {
            String message;
            if (vo.isOriginalUrl()) {
                message = vo.isAuditFail() ?
                        ResourceUtils.getString(StringRes3.ng_image_display_dialog_fail_old) :
                        ResourceUtils.getString(StringRes3.ng_image_display_dialog_auditing);
            } else {
                message = vo.isAuditFail() ?
                        ResourceUtils.getString(StringRes3.ng_image_display_dialog_fail) :
                        ResourceUtils.getString(StringRes3.ng_image_display_dialog_auditing_un);
            }
            TextImageDialog.Builder builder = TextImageDialog.builder()
                    .setTitle(ResourceUtils.getString(StringRes3.ng_image_display_dialog_title))
                    .setMessage(message)
                    .setGravity(vo.isOriginalUrl() ? Gravity.CENTER_VERTICAL : Gravity.CENTER)
                    .setImageUrl(vo.getImgUrl())
                    .setCancelText(vo.isAuditFail() ? ResourceUtils.getString(StringRes3.ng_image_dialog_nothing) :
                            ResourceUtils.getString(vo.isOriginalUrl() ? StringRes3.ng_image_dialog_uploading : StringRes3.ng_pic_preview_title))
                    .setConfirmText(ResourceUtils.getString(vo.isAuditFail() ? StringRes3.ng_image_dialog_reset : StringRes3.ng_i_know))
                    .setCancelListener(dialog -> onIconDialogPositive(vo, canEdit, imgUrl, isEmpty, dialog))
                    .setConfirmListener(dialog -> onIconDialogNegative(vo, canEdit, imgUrl, isEmpty, dialog));
            builder.create(getContext()).show();
        } else {
            selectOrPreviewIcon(vo, canEdit, imgUrl, isEmpty, 1);
        }
    }

    /**
     * Runs from the dialog's cancel button. It continues to the preview with fromType 1 only for a
     * dish still under audit; for an audit-failed dish it just dismisses.
     */
    private void onIconDialogPositive(DishItemVO vo, boolean canEdit, String imgUrl, boolean isEmpty, Dialog dialog) {
        dialog.dismiss();
        if (vo != null && vo.isAuditing()) {
            selectOrPreviewIcon(vo, canEdit, imgUrl, isEmpty, 1);
        }
    }

    /**
     * Runs from the dialog's confirm button. It continues with fromType 2 only for an audit-failed
     * dish; for an auditing dish it just dismisses.
     */
    private void onIconDialogNegative(DishItemVO vo, boolean canEdit, String imgUrl, boolean isEmpty, Dialog dialog) {
        dialog.dismiss();
        if (vo != null && vo.isAuditFail()) {
            selectOrPreviewIcon(vo, canEdit, imgUrl, isEmpty, 2);
        }
    }

    /**
     * With no image, this opens the icon picker, whose result goes to previewUploadedImage;
     * uploadingIcon is not set on this path. With an image, it opens the preview and sets
     * uploadingIcon.
     */
    private void selectOrPreviewIcon(DishItemVO vo, boolean canEdit, String imgUrl, boolean isEmpty, int fromType) {
        if (isEmpty) {
            Analytics3.trackClick("b_eco_4rn9gz5u_mc", getPageCid());
            DishIconHelper.Companion.getInstance().selectDishIcon(this, vo.name, getPageCid(), "b_eco_4su6eoyo_mc", this::previewUploadedImage);
        } else {
            Analytics3.trackClick("b_eco_fw6v97xv_mc", getPageCid());
            uploadingIcon = true;
            // The preview is editable only when the user may edit and the dish is not under audit.
            // For example, canEdit true with auditing true gives false.
            boolean preview = canEdit && !vo.isAuditing();
            DishIconHelper.Companion.getInstance().toPreviewDishIcon(this, preview, fromType, imgUrl, vo.getMultimediaOrAudit(), vo.name,
                    (resultCode, result) -> handleIconPreviewResult(vo, resultCode, result));
        }
    }

    /**
     * Code 4 writes a URL back: the dish's own imgUrl if its audit failed, otherwise an empty
     * string. Codes 3 and 2 dereference result, so it must be non-null for them. Any other code
     * just clears uploadingIcon.
     */
    private void handleIconPreviewResult(DishItemVO vo, int resultCode, DishIconPreviewCompleteBean result) {
        switch (resultCode) {
            case 4:
                updateDishIconUrl(vo.isAuditFail() ? vo.imgUrl : "");
                break;
            case 3:
                applyMultimedias(result.getMultimedias());
                break;
            case 2:
                previewUploadedImage(result.getImageBean());
                break;
            default:
                uploadingIcon = false;
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Start and end trace calls stay paired, which is why each early return calls
        // traceEndFragmentV4 itself.
        ActivityResultTracker.traceStartFragmentV4();
        super.onActivityResult(requestCode, resultCode, data);
        // An image picked under request code 1 is uploaded, then handed to previewUploadedImage
        // with the dish still held in selectedDish.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (null == bundle) {
                ActivityResultTracker.traceEndFragmentV4();
                return;
            }
            Uri imgUri = bundle.getParcelable("img_uri");
            if (null == imgUri) {
                ActivityResultTracker.traceEndFragmentV4();
                return;
            }
            if (getContext() != null) {
                ImageUploadHelper.INSTANCE.uploadImages(imgUri, this::previewUploadedImage, getContext());
            }
        }
        // These are the request codes passed to startForResult in this class: 1024 single dish,
        // 2048 side dish, 2050 box, 3096 combo, 1026 batch setting. Any result code, including a
        // cancel, reloads.
        boolean needsRefresh = requestCode == 1024 ||
                requestCode == 2048 ||
                requestCode == 2050 ||
                requestCode == 3096 ||
                requestCode == 1026;
        if (needsRefresh) {
            refresh();
        }
        ActivityResultTracker.traceEndFragmentV4();
    }

    /**
     * A null bean is ignored silently. The upload counts as failed unless both a URL and a
     * selected dish are present. On success, the returned multimedias go to updateDishIcon.
     */
    private void previewUploadedImage(ImageBean imageBean) {
        if (imageBean == null) {
            return;
        }
        if (imageBean.url != null && selectedDish != null) {
            DishIconHelper.Companion.getInstance().getThreeImage(imageBean.url, new BaseCallback2<DishIconPreviewTO>() {
                @Override
                public void showError(int code, String message) {
                    ELog.error("msg = " + message + "code = " + code);
                    // An empty server message falls back to the generic update-failed text.
                    onIconUpdateDone(TextUtils.isEmpty(message) ? getString(StringRes3.ng_update_dish_icon_fail) : message);
                }

                @Override
                public void onSuccess2(DishIconPreviewTO dishIconPreviewTOApiResponse) {
                    updateDishIcon(dishIconPreviewTOApiResponse.multimedias);
                }
            });
        } else {
            onIconUpdateDone(getString(StringRes3.ng_upload_fail));
        }
    }

    /**
     * A null list returns without a message and leaves uploadingIcon set. An empty list or a
     * missing dish reports an upload failure.
     */
    private void applyMultimedias(ArrayList<MultimediaTO> multimedias) {
        if (multimedias == null) {
            return;
        }
        if (multimedias.isEmpty() || selectedDish == null) {
            onIconUpdateDone(getString(StringRes3.ng_upload_fail));
        } else {
            updateDishIcon(multimedias);
        }
    }

    /**
     * Reads selectedDish.spuId without a null check. Both callers confirm selectedDish is non-null
     * first, so any new caller must do the same.
     */
    private void updateDishIcon(ArrayList<MultimediaTO> multimediaTOS) {
        DishIconHelper.Companion.getInstance().updateDishImage(selectedDish.spuId, multimediaTOS, new BaseCallback2<Object>(getViewModel()) {
            @Override
            public void showError(int code, String message) {
                ELog.error(code + "-->" + message);
                onIconUpdateDone(TextUtils.isEmpty(message)
                        ? getString(StringRes3.ng_update_dish_icon_fail)
                        : message);
            }

            @Override
            public void onSuccess2(Object o) {
                onIconUpdateDone(null);
            }
        });
    }

    /**
     * Does nothing when no dish is selected, so neither a refresh nor a toast follows.
     */
    private void updateDishIconUrl(String imgUrl) {
        if (selectedDish != null) {
            DishIconHelper.Companion.getInstance().updateDishImage(selectedDish.spuId, imgUrl, new BaseCallback2<Object>(getViewModel()) {
                @Override
                public void showError(int code, String message) {
                    ELog.error(code + "-->" + message);
                    onIconUpdateDone(TextUtils.isEmpty(message) ? getString(StringRes3.ng_update_dish_icon_fail) : message);
                }

                @Override
                public void onSuccess2(Object o) {
                    onIconUpdateDone(null);
                }
            });
        }
    }

    /**
     * A null or empty message means success, and the list reloads 300 ms later on the calling
     * thread's looper. Otherwise the message is toasted. Either way the selection and upload flag
     * are cleared.
     */
    private void onIconUpdateDone(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            new Handler(Looper.myLooper()).postDelayed(this::refresh, 300);
        } else {
            showToast(errorMessage);
        }
        selectedDish = null;
        uploadingIcon = false;
    }

    private void onDishListChanged(CombineDishCategoryTO category) {
        // Stops the pull-to-refresh spinner once data arrives.
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.setRefreshing(false);
        }
        if (!renderLogged) {
            renderLogged = true;
            // Posted to the view's queue so the timer stops after the current UI pass, not inside
            // the observer; renderLogged limits it to the first emission.
            binding.loadingView.getRoot().post(() -> {
                logRenderFinished();
            });
        }
    }

    private static void logRenderFinished() {
        MetricsHelper.addTag("Native菜品库", "UI绘制结束");
        MetricsHelper.stopTimer("Native菜品库");
    }

    private void updateDishMap(HashMap<Long, ArrayList<DishItemVO>> categoryMap) {
        // The map is cleared before copying, so a null map leaves it empty rather than stale. The
        // dish lists themselves are shared with the caller, not copied.
        dishesByCategory.clear();
        if (categoryMap != null) {
            dishesByCategory.putAll(categoryMap);
        }
    }

    private void showErrorMessage(String message) {
        errorMessage = message;
        showStatus(2);
    }

    /**
     * Status 1 shows the list, 2 shows the error with a reload button, and 3 shows the empty state
     * without a button. Any other value changes nothing.
     */
    @Override
    public void showStatus(int status) {
        switch (status) {
            case 1:
                binding.errorLayout.setVisibility(View.GONE);
                binding.refreshLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.refreshLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.VISIBLE);
                binding.button.setVisibility(View.VISIBLE);
                binding.button.setText(StringRes3.ng_state_reload);
                binding.imageView.setImageDrawable(getResources().getDrawable(DrawableRes3.ng_state_error));
                binding.subtitleText.setText(errorMessage);
                break;
            case 3:
                binding.refreshLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.VISIBLE);
                binding.subtitleText.setText(getString(StringRes3.ng_dish_list_empty));
                binding.imageView.setImageDrawable(getResources().getDrawable(DrawableRes3.ng_state_empty));
                binding.button.setVisibility(View.GONE);
                break;
        }
    }

    private void initRefreshLayout(){
        binding.refreshLayout.setColorSchemeResources(ColorRes2.NGBrandColor);
        // Pull-to-refresh goes through reloadDishes, which passes false instead of refresh's true.
        binding.refreshLayout.setOnRefreshListener(this::reloadDishes);
        binding.refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                // Looks for the ng_category ExpandableListView inside the child and blocks the
                // pull gesture unless its first visible position is 0. For example, position 5
                // returns true and the list scrolls instead. With no child or no such view it
                // returns false, so pulling is always allowed.
                if (child != null) {
                    ExpandableListView expandableListView = child.findViewById(ViewIds8.ng_category);
                    if (expandableListView != null) {
                        return expandableListView.getFirstVisiblePosition() != 0;
                    }
                }
                return false;
            }
        });
    }

    private void reloadDishes(){
        loadDishes(false);
    }

    private void onRetryClick(View view){
        refresh();
    }

    /**
     * A new query object is built on each call. buildRequest reads combineQuery whenever the view
     * model invokes it, not at the time of this call. With no filter, it returns a request whose
     * OR query is an empty DishFilterQuery.
     */
    private void loadDishes(boolean flag){
        getViewModel().fetchDishMenu(new DefaultDishCombineQuery() {
            @Override
            public DishCombineRequestBean buildRequest() {
                if(combineQuery==null){
                    DishCombineRequestBean dishRequestBean = new DishCombineRequestBean();
                    dishRequestBean.setOrQuery(new DishFilterQuery());
                    return dishRequestBean;
                }else {
                    return combineQuery;
                }
            }
        },flag);
    }

    /**
     * Routes by type: a box goes to the box editor (2050), a side dish to the side-dish editor
     * (2048), and a single dish to the detail route (1024) or a native page. Any other type goes
     * to the combo route (3096).
     */
    private void onDishClick(DishItemVO vo){
        Bundle data = new Bundle();
        data.putString("spuId", "" + vo.getSpuId());
        data.putString("categoryId", "" + vo.getCategoryId());

        if(vo.getType() == DishType.DISH_BOX.getType()) {
            openBoxEditor(vo);
        }else if(vo.getType()== DishType.DISH_SIDE.getType()) {
            openSideDishEditor(vo);
        }
         else if(vo.getType()== DishType.SINGLE.getType()) {
            data.putBoolean("KEY_WEIGHT", vo.canWeight == 1);
            // For spuId 12 and canWeight 1 this appends "&spuId=12&isWeight=1", and a dish the
            // user cannot edit also gets "&pageType=Review".
            String url = dishDetailUrl + "&spuId=" + vo.getSpuId()+"&isWeight="+vo.canWeight;
            if (!vo.canEdit()) {
                url += "&pageType=Review";
            }

            // The data bundle is passed only on the native branch below, where the edit page or
            // the browse page is picked by canEdit.
            if (!WeightModeManager.INSTANCE.useNativePage()) {
                if (vo.canEdit()) {
                    Analytics3.trackClick("b_eco_y568gb02_mc", getPageCid());
                }
                ActivityRouter.startForResult(this, url, new Intent(), 1024);
            } else {
                data.putBoolean("KEY_WEIGHT", vo.canWeight == 1);
                if (vo.canEdit()) {
                    startPage(DishUpdateCallback.class, data);
                } else {
                    startPage(DishBrowseFragment.class, data);
                }
            }
        }else{
            Intent intent = new Intent();
            String url = dishComboUrl;
            if (vo.canEdit()) {
                data.putInt("operation_type", 2);
                data.putBoolean("DISH_SOURCE", vo.getPublishType() == DishType2.HQ_DISH.getCode());
                Analytics3.trackClick("b_eco_y568gb02_mc", getPageCid());
            } else {
                // A combo the user cannot edit opens with pageType Review; spuId travels as a
                // string extra.
                url += "&pageType=Review";
            }
            intent.putExtra("spuId", "" + vo.getSpuId());
            ActivityRouter.startForResult(this, url, intent, 3096);
        }
    }

    private void openBoxEditor(@NonNull DishItemVO vo){
        Intent intent = new Intent();
        // The box id is sent as a string; the 2050 result triggers a reload.
        intent.putExtra("boxId", String.valueOf(vo.getSpuId()));
        ActivityRouter.startForResult(this, lunchBoxUrl, intent, 2050);
    }

    private void openSideDishEditor(@NonNull DishItemVO vo){
        Intent intent = new Intent();
        intent.putExtra("pageType", "editDish");
        intent.putExtra("fromType", 2);
        // sideSpuId and groupId are put as numbers and operations as a string; the 2048 result
        // triggers a reload.
        intent.putExtra("sideSpuId", vo.getSpuId());
        intent.putExtra("groupId", vo.categoryId);
        intent.putExtra("operations",String.valueOf(vo.operations));
        String url = "erpbosspro://www.meituan.com/mrn?mrn_biz=rms&mrn_entry=boss-side-dish&mrn_component=boss-side-dish";
        ActivityRouter.startForResult(this, url, intent, 2048);
    }

    private void onCategoryClick(DishCategoryItem item){
        Bundle bundle = new Bundle();
        // A category missing from the map sends an empty list, so the sort page always gets a
        // non-null list.
        ArrayList<DishItemVO> dishList = dishesByCategory.get(item.getCategoryId());
        bundle.putSerializable("dish_list", dishList == null ? new ArrayList<DishItemVO>() : dishList);
        bundle.putString("dish_category_name", item.getCategoryName());
        startPage(DishSortFragment.class, bundle);
    }

    private void openDishSearch(View v) {
        // Does nothing when this feature switch is off.
        if (!FeatureSwitch.getInstance().isEnabled(10018)) {
            return;
        }
        Analytics3.trackClick("b_eco_ng010353_mc", getPageCid());
        startPage(DishSearchFragment2.class, null);
    }

    private void openDishScreen(View view) {
        if (!FeatureSwitch.getInstance().isEnabled(10017)) {
            return;
        }
        Analytics3.trackClick("b_eco_ng010354_mc", getPageCid());
        Bundle b = new Bundle();
        b.putString("dish_screen", screenText);
        // The stored price bounds, in fen, are converted to yuan text before being passed to the
        // filter page. Each bound is optional.
        if (null != combineQuery && combineQuery.getPrice() != null) {
            DishPriceRequest price = combineQuery.getPrice();
            if (null != price.getMin()) {
                b.putString("dish_min_price", NgPriceUtils.formatFenAsYuan(price.getMin()));
            }
            if (null != price.getMax()) {
                b.putString("dish_max_price", NgPriceUtils.formatFenAsYuan(price.getMax()));
            }
        }
        // Relies on startPage returning the new fragment instance, so the listener is attached
        // right after the page opens.
        DishFilterFragment filterFragment = (DishFilterFragment) startPage(DishFilterFragment.class, b);
        filterFragment.setFilterListener(new DishFilterFragment.FilterListener() {
            @Override
            public void onFilter(DishCombineRequestBean requestBean, String appenderText) {
                screenText = appenderText;
                updateScreenState(requestBean, screenText);
                refreshCategoryAdapter();
            }
        });
    }

    /**
     * The request is stored even when the text is empty, so a request can filter the list while
     * the header stays hidden.
     */
    private void updateScreenState(DishCombineRequestBean requestBean, String screenText) {
        if (!TextUtils.isEmpty(screenText)) {
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.descriptionText.setText(screenText);
        } else {
            binding.headerLayout.setVisibility(View.GONE);
        }
        combineQuery = requestBean;
    }

    /**
     * Category actions are keyed on screenText, not combineQuery: they are off while any filter
     * text is shown.
     */
    private void refreshCategoryAdapter() {
        if (!TextUtils.isEmpty(screenText)) {
            categoryAdapter.setActionEnabled(false);
        } else {
            categoryAdapter.setActionEnabled(true);
        }
    }

    private void openBatchSetting(View view){
        Analytics3.trackClick("b_eco_ng010360_mc", getPageCid());
        // Request code 1026 makes onActivityResult reload when this page returns.
        ActivityRouter.startForResult(this,"erpbosspro://www.meituan.com/mrn?mrn_biz=rms&mrn_entry=boss-dish-multi-batch&mrn_component=boss-dish-multi-batch&pageType=DishBatchSetting",
                new Intent(), 1026);
    }

    private void openDishRecord(View view){
        Analytics3.trackClick("b_eco_ng010359_mc",getPageCid());
        // Started without a request code, so returning from it does not reload.
        ActivityRouter.start(this,"erpbosspro://erp.meituan.com/mrn?mrn_biz=rms&mrn_entry=boss-dish-aggregation&mrn_component=boss-dish-aggregation&pageType=dishRecord");
    }

    private void openCategoryManagement(View view) {
        if (!FeatureSwitch.getInstance().isEnabled(10020)) {
            return;
        }
        Analytics3.trackClick("b_eco_ng010358_mc",getPageCid());
        if (OtherPriceManager.INSTANCE.isDistinctCategoryEnabled()) {
            ActivityRouter.start(this, categoryManagementUrl);
        } else {
            ActivityRouter.start(this, categoryListUrl);
        }
    }

    @NonNull
    @Override
    protected DishMenuViewModel obtainViewModel() {
        // The view model is scoped to this fragment, so it lives as long as the fragment and not
        // just its view.
        return ViewModelProviders.of(this).get(DishMenuViewModel.class);
    }

    @Override
    public void onFragmentAdd() {
        // While an icon preview is open, the base add handling is skipped; the event bus is still
        // registered.
        if(!uploadingIcon){
            super.onFragmentAdd();
        }
        EventBus2.getDefault().register(this);
    }

    @Override
    public void onFragmentRemove() {
        super.onFragmentRemove();
        // Unregisters from the event bus, pairing the register call in onFragmentAdd.
        EventBus2.getDefault().unregister(this);
    }

    @Override
    public String getPageCid() {
        return "c_eco_ng010115";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DishRefreshEvent eventData) {
        if (eventData != null) {
            // Delivered on the main thread; the event's showLoading goes into loadDishes's flag.
            loadDishes(eventData.showLoading);
        }
    }

    @Override
    public Integer getEntryType() {
        return FloatingAsrButton.PageId.DISH_HOME.getCode();
    }
}
