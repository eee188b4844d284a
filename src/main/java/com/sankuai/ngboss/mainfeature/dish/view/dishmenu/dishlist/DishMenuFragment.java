/*
 * Shows the dish library as a category list, with pull-to-refresh, filtering, search, per-dish
 * icon editing and navigation to edit pages for each dish type. Loading goes through
 * DishMenuViewModel: loadDishList hands it the current filter request, and three LiveData
 * observers receive the categories, the dishes grouped by category and error messages. Several
 * fields are shared across these flows. dishCombineRequest and screenCondition hold the active
 * filter, and dishesByCategory caches the grouped dishes for the sort page. selectedDish and
 * pendingIconPreview track an icon edit from the first tap until finishIconEdit clears them. Pages
 * opened for a result, event-bus refresh events and successful icon edits all end in a reload of
 * the list.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.dish.browse.DishBrowseFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CombineDishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewCompleteBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishPriceRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishPublishType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.screen.DishScreenFragment;
import com.sankuai.ngboss.mainfeature.dish.search.DishSearchFragment;
import com.sankuai.ngboss.mainfeature.dish.sort.DishSortFragment;
import com.sankuai.ngboss.mainfeature.dish.update.DishUpdateFragment;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.BaseDishItemBinder;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.BaseDishMenuFragment;
import com.sankuai.ngboss.mainfeature.dish.view.utils.DishIconHelper;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMenuViewModel;
import com.sankuai.ngboss.mainfeature.main.view.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LoadingIndicator;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.PageNavigator;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.DishSourceBase;
import unnamed.EventBusManager;
import unnamed.CategoryManagementSwitch;
import unnamed.DishListRefreshEvent;
import unnamed.PerformanceMonitor;
import unnamed.NativeDishDetailSwitch;
import unnamed.DishCategoryItem;
import unnamed.MultiBinderAdapter;
import unnamed.FragmentDishMenuBinding;
import unnamed.ImageDisplayDialog;
import unnamed.DishCategoryBinder;
import unnamed.CategoryTitleBinder;
import unnamed.DishItemBinder;
import unnamed.ImageUploadHelper;

/**
 * Screen logic for the dish library, built on BaseDishMenuFragment, which supplies the title bar,
 * page starting, toasts and the list binding used here.
 */
public class DishMenuFragment extends BaseDishMenuFragment<DishMenuViewModel> {
    /**
     * Set in onInitBusinessView; every method that touches views assumes it is already inflated,
     * so none of them may run before the view is created.
     */
    private FragmentDishMenuBinding binding2;
    /**
     * Created in createAdapter and later switched by refreshFilterState, which turns category
     * sorting on or off; it stays null until createAdapter has run.
     */
    private DishCategoryBinder categoryAdapter;
    /**
     * Readable summary of the active filter; empty means no filter is set, which shows no filter
     * bar and enables category sorting.
     */
    private String screenCondition = "";
    /**
     * Null means no filter is active, and loadDishList then builds a default request in its place.
     */
    private DishCombineRequestBean dishCombineRequest;
    /**
     * Local copy of the ViewModel's dish-by-category map, keyed by category id and replaced
     * wholesale on each emission; onCategorySelected reads it to fill the sort page.
     */
    private HashMap<Long, ArrayList<DishItemVO>> dishesByCategory = new HashMap();
    /**
     * Held in a field because showStatus takes only a status code, so case 2 reads the text from
     * here.
     */
    private String errorMessage;
    /**
     * True from opening the icon preview page until its result or finishIconEdit; while true,
     * onFragmentAdd skips the base reload.
     */
    private boolean pendingIconPreview;
    /**
     * Dish whose icon is being edited, set in onDishIconClick and cleared in finishIconEdit; the
     * upload and update paths check or use its spuId.
     */
    private DishItemVO selectedDish;
    /**
     * These base deep links already carry a query string, so onDishClick appends further
     * parameters with "&".
     */
    private static String DISH_DETAIL_URL = "erpbosspro://www.host.example/mrn?mrn_biz=rms&mrn_entry=boss-dish-detail&mrn_component=boss-dish-detail";
    private static String LUNCH_BOX_URL = "erpbosspro://www.host.example/mrn?mrn_biz=rms&mrn_entry=boss-lunch-box&mrn_component=boss-lunch-box-edit";
    private static String DISH_COMBO_URL = "erpbosspro://www.host.example/mrn?mrn_biz=rms&mrn_entry=boss-dish-combo&mrn_component=boss-dish-combo";
    private static String CATEGORY_MANAGEMENT_URL = "erpbosspro://erp.host.example/mrn?mrn_biz=rms&mrn_entry=boss-category-management&mrn_component=boss-category-management";
    private static String CATEGORY_LIST_URL = "erpbosspro://erp.host.example/mrn?mrn_biz=rms&mrn_entry=boss-category-management&mrn_component=boss-category-management&pageType=DishCategoryList&fromType=1&isCategoryManagement=1";
    /**
     * Makes the render-finished timing fire once per view creation; reset in onInitBusinessView.
     */
    private boolean renderReported = false;

    /**
     * Runs on the main thread, and only between register in onFragmentAdd and unregister in
     * onFragmentRemove; the event's showLoading flag decides whether the reload shows the loading
     * state.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(DishListRefreshEvent event) {
        if (event != null) {
            this.loadDishList(event.showLoading);
        }

    }

    @Override
    public void onFragmentAdd() {
        // Returning from the icon preview page must not trigger the default reload
        if (!this.pendingIconPreview) {
            super.onFragmentAdd();
        }

        // Registered on every add and paired with the unregister in onFragmentRemove, so events
        // only reach a fragment that is on screen.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onFragmentRemove() {
        super.onFragmentRemove();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Starts the timing that reportRenderFinished ends with the same key once the first
        // category data has been handled.
        PerformanceMonitor.start("Native菜品库");
        // Reset here so a recreated view reports its own first render.
        this.renderReported = false;
        // Records in the shared runtime state whether this list is hosted by MainActivity.
        RuntimeEnv.ins().setDishMenuIsMainActIn(this.getHostActivity() instanceof MainActivity);
        this.binding2 = FragmentDishMenuBinding.inflate(inflater, container, false);
        // The list-content binding goes to initBinding before initView and initViewModel run, so
        // the views exist before any observer can fire.
        this.initBinding(this.binding2.dishListContent);
        this.initView();
        // Observers are attached last; LiveData may deliver a stored value at once, and the
        // handlers need the views and adapters set up by the steps above.
        this.initViewModel();
        return this.binding2.getRoot();
    }

    @Override
    protected void loadData() {
        // Explicit reloads show the loading state; this path serves retry, filter reset, return
        // from edit pages and the end of an icon edit.
        this.loadDishList(true);
    }

    @Override
    @NonNull
    protected DishMenuViewModel obtainViewModel() {
        // Scoped to this fragment, so the ViewModel and its LiveData survive configuration changes
        // of the same fragment.
        return (DishMenuViewModel)ViewModelProviders.of(this).get(DishMenuViewModel.class);
    }

    @Override
    protected MultiBinderAdapter createAdapter() {
        // Assigns the inherited adapter field as well as returning it; three binders cover dish
        // rows, category rows and plain String titles.
        this.multiBinderAdapter = new MultiBinderAdapter();
        BaseDishItemBinder adapter = new DishItemBinder(false);
        // Both dish callbacks route through this fragment: a row tap opens the matching edit page,
        // and an icon tap starts the icon flow.
        adapter.setOnDishClickListener((dishbean) -> {
            this.onDishClick(dishbean);
        });
        adapter.setOnDishIconClickListener((dishbean, imageView) -> {
            this.onDishIconEdit(dishbean, imageView);
        });
        this.categoryAdapter = new DishCategoryBinder();
        this.categoryAdapter.setOnCategoryClickListener((categoryItem) -> {
            this.onCategorySelected(categoryItem);
        });
        this.multiBinderAdapter.registerBinders(adapter, this.categoryAdapter);
        // String items in the list are drawn as category title rows.
        this.multiBinderAdapter.registerBinder(String.class, new CategoryTitleBinder());
        return this.multiBinderAdapter;
    }

    private void initView() {
        this.initTitleBar();
        this.bindBatchSettingButton();
        this.bindRefreshLayout();
        this.bindResetButton();
        this.bindAggregationButton();
        this.initExpandableList();
        // This button is visible only in the error state (showStatus 2) and reloads the list with
        // the loading state.
        this.binding2.stateActionButton.setOnClickListener((v) -> {
            this.onRetryClick(v);
        });
    }

    private void initViewModel() {
        ((DishMenuViewModel)this.getViewModel()).categoryData.observe(this, (categoryList) -> {
            this.onCategoryLoaded(categoryList);
        });
        ((DishMenuViewModel)this.getViewModel()).dishesByCategoryData.observe(this, (dishesByCategory) -> {
            this.replaceDishesByCategory(dishesByCategory);
        });
        ((DishMenuViewModel)this.getViewModel()).errorMessageData.observe(this, (message) -> {
            this.showErrorState(message);
        });
    }

    private void bindRefreshLayout() {
        this.binding2.refreshLayout.setColorSchemeResources(R.color.NGBrandColor);
        this.binding2.refreshLayout.setOnRefreshListener(() -> {
            this.onRefreshRequested();
        });
        // Decides whether the swipe gesture should scroll the list instead of starting a refresh.
        this.binding2.refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                // Only let the category list decide whether pull-to-refresh may start
                if (child != null) {
                    // Returns true while the category list is scrolled away from its top; for
                    // example, with first visible position 5 the swipe scrolls the list rather
                    // than refreshing.
                    ExpandableListView expandableListView = (ExpandableListView)child.findViewById(R.id.ng_category);
                    if (expandableListView != null && expandableListView.getFirstVisiblePosition() != 0) {
                        return true;
                    }
                }

                // With no child or no category list inside it, refresh is allowed.
                return false;
            }
        });
    }

    private void initTitleBar() {
        this.setTitle(this.getString(R.string.ng_dish_library));
        this.setRightVisibility(false);
        RelativeLayout titleBar = this.getTitleBar();
        ImageView ivScreen = new ImageView(this.getContext());
        ivScreen.setId(R.id.ng_dish_screen);
        ivScreen.setImageResource(R.drawable.ng_dish_screen);
        titleBar.addView(ivScreen);
        // The cast only works after addView, because the RelativeLayout title bar gives the new
        // view its own default RelativeLayout.LayoutParams.
        android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams)ivScreen.getLayoutParams();
        params.width = this.getResources().getDimensionPixelSize(R.dimen.ng_px48);
        params.height = this.getResources().getDimensionPixelSize(R.dimen.ng_px48);
        // 11 and 15 are RelativeLayout.ALIGN_PARENT_RIGHT and CENTER_VERTICAL, which pins the
        // filter icon to the right edge.
        params.addRule(11);
        params.addRule(15);
        params.rightMargin = this.getResources().getDimensionPixelSize(R.dimen.ng_px30);
        ivScreen.setClickable(true);
        ivScreen.setOnClickListener((v) -> {
            this.onScreenClick(v);
        });
        ImageView ivSearch = new ImageView(this.getContext());
        ivSearch.setImageResource(R.drawable.ng_dish_search);
        titleBar.addView(ivSearch);
        android.widget.RelativeLayout.LayoutParams searchParams = (android.widget.RelativeLayout.LayoutParams)ivSearch.getLayoutParams();
        searchParams.width = this.getResources().getDimensionPixelSize(R.dimen.ng_px48);
        searchParams.height = this.getResources().getDimensionPixelSize(R.dimen.ng_px48);
        // 0 is RelativeLayout.LEFT_OF, which places search to the left of the filter icon; this
        // relies on the id set on ivScreen above.
        searchParams.addRule(0, R.id.ng_dish_screen);
        searchParams.addRule(15);
        searchParams.rightMargin = this.getResources().getDimensionPixelSize(R.dimen.ng_px40);
        ivSearch.setOnClickListener((v) -> {
            this.onSearchClick(v);
        });
    }

    private void initExpandableList() {
        this.binding2.categoryManageButton.setOnClickListener((v) -> {
            this.onCategoryManageClick(v);
        });
    }

    private void onRefreshRequested() {
        // Loads without the loading state because the swipe spinner is already showing;
        // onCategoryLoaded stops the spinner.
        this.loadDishList(false);
    }

    private void onRetryClick(View view) {
        this.loadData();
    }

    private void onCategoryLoaded(CombineDishCategoryTO categoryList) {
        // The spinner is stopped on every category emission, so a pull-to-refresh ends as soon as
        // new data arrives.
        if (this.binding2.refreshLayout.isRefreshing()) {
            this.binding2.refreshLayout.setRefreshing(false);
        }

        // Report the first render only once per view creation
        if (!this.renderReported) {
            this.renderReported = true;
            // post runs the report on a later turn of the main loop, after the list has had a
            // chance to lay out its new data.
            this.binding2.dishListContent.listContainer.post(DishMenuFragment::reportRenderFinished);
        }

    }

    private void replaceDishesByCategory(HashMap dishesByCategory) {
        // Clear then putAll replaces instead of merging; a null emission leaves the map empty, and
        // onCategorySelected then passes an empty list.
        this.dishesByCategory.clear();
        if (dishesByCategory != null) {
            this.dishesByCategory.putAll(dishesByCategory);
        }

    }

    private void showErrorState(String message) {
        this.errorMessage = message;
        // Status 2 shows the error layout with the message stored just above.
        this.showStatus(2);
    }

    private static void reportRenderFinished() {
        // Uses the same key as the start call in onInitBusinessView, closing that timing.
        PerformanceMonitor.mark("Native菜品库", "UI绘制结束");
        PerformanceMonitor.end("Native菜品库");
    }

    // 1: content, 2: error with reload, 3: empty list
    @Override
    public void showStatus(int status) {
        switch(status) {
            case 1:
                // 8 and 0 are View.GONE and View.VISIBLE; each case shows either the list or the
                // state layout, never both.
                this.binding2.stateLayout.setVisibility(8);
                this.binding2.refreshLayout.setVisibility(0);
                break;
            case 2:
                this.binding2.refreshLayout.setVisibility(8);
                this.binding2.stateLayout.setVisibility(0);
                this.binding2.stateActionButton.setVisibility(0);
                this.binding2.stateActionButton.setText(R.string.ng_state_reload);
                this.binding2.stateImage.setImageDrawable(this.getResources().getDrawable(R.drawable.ng_state_error));
                // Shows the text stored by showErrorState; a direct call with 2 shows whatever
                // message was kept from earlier.
                this.binding2.stateText.setText(this.errorMessage);
                break;
            case 3:
                this.binding2.refreshLayout.setVisibility(8);
                this.binding2.stateLayout.setVisibility(0);
                this.binding2.stateText.setText(this.getString(R.string.ng_dish_list_empty));
                this.binding2.stateImage.setImageDrawable(this.getResources().getDrawable(R.drawable.ng_state_empty));
                this.binding2.stateActionButton.setVisibility(8);
                break;
            // Other codes change nothing.
            default:
        }
    }

    private void onDishIconEdit(DishItemVO dishbean, ImageView iv) {
        this.onDishIconClick(dishbean);
    }

    private void onDishIconClick(DishItemVO dishbean) {
        // The flow continues only when the user may edit the icon or an image already exists to
        // show; otherwise a no-permission toast appears.
        boolean canEditDishIcon = dishbean.canEditDishIcon();
        String displayImageUrl = dishbean.getImgUrlOrAuditUrl();
        boolean hasDisplayImage = !TextUtils.isEmpty(displayImageUrl);
        if (canEditDishIcon || hasDisplayImage) {
            this.selectedDish = dishbean;
            // Dishes under audit or with a failed audit first get an explanation dialog; all
            // others go straight into the icon flow with mode 1.
            if (dishbean.isAuditing() || dishbean.isAuditFail()) {
                String message;
                // Message choice: original URL and failed gives fail_old, original URL and
                // auditing gives auditing, new image and failed gives fail, new image and auditing
                // gives auditing_un.
                if (dishbean.isOriginalUrl()) {
                    message = dishbean.isAuditFail() ? ResourceUtils.getString(R.string.ng_image_display_dialog_fail_old) : ResourceUtils.getString(R.string.ng_image_display_dialog_auditing);
                } else {
                    message = dishbean.isAuditFail() ? ResourceUtils.getString(R.string.ng_image_display_dialog_fail) : ResourceUtils.getString(R.string.ng_image_display_dialog_auditing_un);
                }

                // Gravity 16 is CENTER_VERTICAL and 17 is CENTER. The negative action continues
                // only for auditing dishes and the positive only for failed ones, so a failed
                // dish's negative tap just closes the dialog, while its positive tap opens the
                // flow in mode 2.
                ImageDisplayDialog.builder().setTitle(ResourceUtils.getString(R.string.ng_image_display_dialog_title)).setMessage(message).setMessageGravity(dishbean.isOriginalUrl() ? 16 : 17).setImageUrl(dishbean.getImgUrl()).setNegativeText(dishbean.isAuditFail() ? ResourceUtils.getString(R.string.ng_image_dialog_nothing) : ResourceUtils.getString(dishbean.isOriginalUrl() ? R.string.ng_image_dialog_uploading : R.string.ng_pic_preview_title)).setPositiveText(ResourceUtils.getString(dishbean.isAuditFail() ? R.string.ng_image_dialog_reset : R.string.ng_i_know)).setNegativeListener((dialog) -> {
                    this.onIconAuditingConfirm(dishbean, canEditDishIcon, displayImageUrl, hasDisplayImage, dialog);
                }).setPositiveListener((dialog) -> {
                    this.onIconAuditFailConfirm(dishbean, canEditDishIcon, displayImageUrl, hasDisplayImage, dialog);
                }).build(this.getContext()).show();
            } else {
                this.openDishIconFlow(dishbean, canEditDishIcon, displayImageUrl, hasDisplayImage, 1);
            }
        } else {
            this.showToast(this.getString(R.string.ng_no_permission));
        }
    }

    private void onIconAuditingConfirm(DishItemVO dishbean, boolean canEditDishIcon, String displayImageUrl, boolean hasDisplayImage, Dialog dialog) {
        // The dialog is dismissed first in every case, even when the flow does not continue.
        dialog.dismiss();
        if (dishbean != null && dishbean.isAuditing()) {
            this.openDishIconFlow(dishbean, canEditDishIcon, displayImageUrl, hasDisplayImage, 1);
        }

    }

    private void onIconAuditFailConfirm(DishItemVO dishbean, boolean canEditDishIcon, String displayImageUrl, boolean hasDisplayImage, Dialog dialog) {
        dialog.dismiss();
        // Mode 2 is used only for the failed-audit path chosen in the dialog.
        if (dishbean != null && dishbean.isAuditFail()) {
            this.openDishIconFlow(dishbean, canEditDishIcon, displayImageUrl, hasDisplayImage, 2);
        }

    }

    // With an existing image open the preview page, otherwise let the user pick one
    private void openDishIconFlow(DishItemVO dishbean, boolean canEditDishIcon, String displayImageUrl, boolean hasDisplayImage, int param) {
        // With an image, the preview page opens; pendingIconPreview is set before launching so
        // that returning to this fragment does not trigger the default reload.
        if (hasDisplayImage) {
            EventTracker.trackClick("b_eco_fw6v97xv_mc", this.getPageCid());
            this.pendingIconPreview = true;
            // Editing in the preview is offered only when the user may edit and the image is not
            // under audit; an auditing image opens read-only.
            boolean isNeedHandle = canEditDishIcon && !dishbean.isAuditing();
            DishIconHelper.Companion.getInstance().toPreviewDishIcon(this, isNeedHandle, param, displayImageUrl, dishbean.getMultimediaOrAudit(), dishbean.name, (type, bean) -> {
                this.onIconPreviewResult(dishbean, type, bean);
            });
        } else {
            EventTracker.trackClick("b_eco_4rn9gz5u_mc", this.getPageCid());
            // With no image, the picker opens directly and its result goes to
            // previewUploadedImage; pendingIconPreview is not set on this path.
            DishIconHelper.Companion.getInstance().selectDishIcon(this, dishbean.name, this.getPageCid(), "b_eco_4su6eoyo_mc", (imgBean) -> {
                this.previewUploadedImage(imgBean);
            });
        }

    }

    // Result codes from the icon preview page: 2 picked image, 3 multimedia list, 4 reset image
    private void onIconPreviewResult(DishItemVO dishbean, int type, DishIconPreviewCompleteBean bean) {
        // Code 1 and any unknown code only clear the preview flag; selectedDish is left as it is.
        switch(type) {
            case 1:
            default:
                this.pendingIconPreview = false;
                break;
            case 2:
                this.previewUploadedImage(bean.getImageBean());
                break;
            case 3:
                this.previewMultimedias(bean.getMultimedias());
                break;
            case 4:
                boolean isOriginPic = false;
                // Only a failed audit resubmits the dish's imgUrl; every other reset sends an
                // empty string as the picture URL.
                if (dishbean.isAuditFail()) {
                    isOriginPic = true;
                }

                this.submitDishImage(isOriginPic ? dishbean.imgUrl : "");
        }

    }

    private void previewUploadedImage(ImageBean imgBean) {
        // A null bean returns without a toast and leaves selectedDish and pendingIconPreview
        // unchanged.
        if (imgBean == null) {
            return;
        }
        if (imgBean.url != null && this.selectedDish != null) {
            // The uploaded image URL is turned into a multimedia list, which is then saved for the
            // selected dish; a failure shows the server message or a fallback text.
            DishIconHelper.Companion.getInstance().getThreeImage(imgBean.url, new NgBossCallback<DishIconPreviewTO>() {
                @Override
                public void onSuccess(DishIconPreviewTO entry) {
                    DishMenuFragment.this.updateDishMultimedia(entry.multimedias);
                }

                @Override
                public void onFail(int errorCode, String message) {
                    ELog.error("msg = " + message + "code = " + errorCode);
                    DishMenuFragment.this.finishIconEdit(TextUtils.isEmpty(message) ? DishMenuFragment.this.getString(R.string.ng_update_dish_icon_fail) : message);
                }
            });
        } else {
            // A missing URL or no selected dish ends the edit with an upload-failure toast, and
            // finishIconEdit also clears the edit state.
            this.finishIconEdit(this.getString(R.string.ng_upload_fail));
        }

    }

    private void previewMultimedias(ArrayList<MultimediaTO> multimedias) {
        // A null list does nothing; an empty list, or no selected dish, ends the edit as an upload
        // failure.
        if (multimedias != null) {
            if (!multimedias.isEmpty() && this.selectedDish != null) {
                this.updateDishMultimedia(multimedias);
            } else {
                this.finishIconEdit(this.getString(R.string.ng_upload_fail));
            }
        }
    }

    private void updateDishMultimedia(ArrayList<MultimediaTO> multimedias) {
        // Dereferences selectedDish, so callers must have checked it; both callers in this class
        // do so before calling.
        DishIconHelper.Companion.getInstance().updateDishImage(this.selectedDish.spuId, multimedias, new NgBossCallback<Object>(this.getViewModel()) {
            @Override
            public void onSuccess(Object entry) {
                DishMenuFragment.this.finishIconEdit((String)null);
            }

            @Override
            public void onFail(int errorCode, String message) {
                ELog.error(errorCode + "-->" + message);
                DishMenuFragment.this.finishIconEdit(TextUtils.isEmpty(message) ? DishMenuFragment.this.getString(R.string.ng_update_dish_icon_fail) : message);
            }
        });
    }

    private void submitDishImage(String pictureUrl) {
        if (this.selectedDish != null) {
            // Same save-and-finish handling as updateDishMultimedia, but sends a single picture
            // URL instead of a multimedia list.
            DishIconHelper.Companion.getInstance().updateDishImage(this.selectedDish.spuId, pictureUrl, new NgBossCallback<Object>(this.getViewModel()) {
                @Override
                public void onSuccess(Object entry) {
                    DishMenuFragment.this.finishIconEdit((String)null);
                }

                @Override
                public void onFail(int errorCode, String message) {
                    ELog.error(errorCode + "-->" + message);
                    DishMenuFragment.this.finishIconEdit(TextUtils.isEmpty(message) ? DishMenuFragment.this.getString(R.string.ng_update_dish_icon_fail) : message);
                }
            });
        }

    }

    // A null or empty message means success: reload the list shortly after
    private void finishIconEdit(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            (new Handler(Looper.myLooper())).postDelayed(this::loadData, 300L);
        } else {
            this.showToast(errorMessage);
        }

        // State is cleared on success and on failure alike, so the next icon tap starts fresh.
        this.selectedDish = null;
        this.pendingIconPreview = false;
    }

    private void bindBatchSettingButton() {
        this.binding2.batchSettingButton.setOnClickListener((v) -> {
            this.onBatchSettingClick(v);
        });
    }

    private void bindAggregationButton() {
        this.binding2.aggregationButton.setOnClickListener((v) -> {
            this.onAggregationClick(v);
        });
    }

    private void onBatchSettingClick(View view) {
        EventTracker.trackClick("b_eco_ng010360_mc", this.getPageCid());
        // Request code 1026 is in onActivityResult's reload list, so the list refreshes when batch
        // settings return.
        PageNavigator.openForResult(this, "erpbosspro://www.host.example/mrn?mrn_biz=rms&mrn_entry=boss-dish-multi-batch&mrn_component=boss-dish-multi-batch&pageType=DishBatchSetting", new Intent(), 1026);
    }

    private void onCategoryManageClick(View view) {
        // Without this permission the click is silently ignored; the switch chooses which of the
        // two category-management entries opens.
        if (PermissionManager.getInstance().hasPermission(10020)) {
            EventTracker.trackClick("b_eco_ng010358_mc", this.getPageCid());
            if (CategoryManagementSwitch.INSTANCE.isEnabled()) {
                PageNavigator.open(this, CATEGORY_MANAGEMENT_URL);
            } else {
                PageNavigator.open(this, CATEGORY_LIST_URL);
            }

        }
    }

    private void onDishClick(DishItemVO dishbean) {
        Bundle bundle = new Bundle();
        // Ids are turned into strings by concatenating them with an empty string.
        bundle.putString("spuId", "" + dishbean.getSpuId());
        bundle.putString("categoryId", "" + dishbean.getCategoryId());
        // Dispatch by dish type: box goes to lunch-box edit, side to side-dish edit, single to the
        // detail page, and any other type to the combo page.
        if (dishbean.getType() == DishType.DISH_BOX.getType()) {
            this.openLunchBoxEdit(dishbean);
        } else if (dishbean.getType() == DishType.DISH_SIDE.getType()) {
            this.openSideDishEdit(dishbean);
        } else if (dishbean.getType() == DishType.SINGLE.getType()) {
            bundle.putBoolean("KEY_WEIGHT", dishbean.canWeight == 1);
            String url;
            // Example: an editable dish with spuId 42 and canWeight 1 gets the suffix
            // "&spuId=42&isWeight=1"; a non-editable one also gets "&pageType=Review".
            if (dishbean.canEdit()) {
                url = DISH_DETAIL_URL + "&spuId=" + dishbean.getSpuId() + "&isWeight=" + dishbean.canWeight;
            } else {
                url = DISH_DETAIL_URL + "&spuId=" + dishbean.getSpuId() + "&isWeight=" + dishbean.canWeight + "&pageType=Review";
            }

            // With the native switch off, the deep link opens under request code 1024; with it on,
            // the native update or browse fragment receives the bundle instead.
            if (!NativeDishDetailSwitch.INSTANCE.isEnabled()) {
                if (dishbean.canEdit()) {
                    EventTracker.trackClick("b_eco_y568gb02_mc", this.getPageCid());
                }

                PageNavigator.openForResult(this, url, new Intent(), 1024);
            } else {
                bundle.putBoolean("KEY_WEIGHT", dishbean.canWeight == 1);
                if (dishbean.canEdit()) {
                    this.startPage(DishUpdateFragment.class, bundle);
                } else {
                    this.startPage(DishBrowseFragment.class, bundle);
                }
            }
        } else {
            // Only spuId travels in the intent; non-editable combos open in review mode, under
            // request code 3096.
            Intent intent = new Intent();
            String url = DISH_COMBO_URL;
            if (dishbean.canEdit()) {
                bundle.putInt("operation_type", 2);
                bundle.putBoolean("DISH_SOURCE", dishbean.getPublishType() == DishPublishType.HQ_DISH.getPublishType());
                EventTracker.trackClick("b_eco_y568gb02_mc", this.getPageCid());
            } else {
                url = url + "&pageType=Review";
            }

            intent.putExtra("spuId", "" + dishbean.getSpuId());
            PageNavigator.openForResult(this, url, intent, 3096);
        }

    }

    private void openLunchBoxEdit(@NonNull DishItemVO dishbean) {
        Intent intent = new Intent();
        // Opens under request code 2050, which triggers a reload on return.
        intent.putExtra("boxId", String.valueOf(dishbean.getSpuId()));
        PageNavigator.openForResult(this, LUNCH_BOX_URL, intent, 2050);
    }

    private void openSideDishEdit(@NonNull DishItemVO dishbean) {
        Intent intent = new Intent();
        intent.putExtra("pageType", "editDish");
        intent.putExtra("fromType", 2);
        // Side dishes send their spuId, category as groupId and operations as a string, under
        // request code 2048.
        intent.putExtra("sideSpuId", dishbean.getSpuId());
        intent.putExtra("groupId", dishbean.categoryId);
        intent.putExtra("operations", String.valueOf(dishbean.operations));
        PageNavigator.openForResult(this, "erpbosspro://www.host.example/mrn?mrn_biz=rms&mrn_entry=boss-side-dish&mrn_component=boss-side-dish", intent, 2048);
    }

    private void onCategorySelected(DishCategoryItem category) {
        Bundle bundle = new Bundle();
        // Looks up the cached dishes by category id; a missing entry becomes an empty list so the
        // sort page always gets a non-null list.
        ArrayList<DishItemVO> dishList = this.dishesByCategory.get(category.getCategoryId());
        bundle.putSerializable("dish_list", dishList == null ? new ArrayList() : dishList);
        bundle.putString("dish_category_name", category.getCategoryName());
        this.startPage(DishSortFragment.class, bundle);
    }

    private void onAggregationClick(View view) {
        EventTracker.trackClick("b_eco_ng010359_mc", this.getPageCid());
        PageNavigator.open(this, "erpbosspro://erp.host.example/mrn?mrn_biz=rms&mrn_entry=boss-dish-aggregation&mrn_component=boss-dish-aggregation&pageType=dishRecord");
    }

    private void bindResetButton() {
        this.binding2.filterResetButton.setOnClickListener((v) -> {
            this.onResetFilterClick(v);
        });
    }

    private void onResetFilterClick(View view) {
        // Clears the bar, the text, the request and the condition, re-enables sorting, then
        // reloads with the default request.
        this.binding2.filterBar.setVisibility(8);
        this.binding2.filterText.setText("");
        this.dishCombineRequest = null;
        this.screenCondition = "";
        this.refreshFilterState();
        this.loadData();
    }

    private void onScreenClick(View view) {
        if (PermissionManager.getInstance().hasPermission(10017)) {
            EventTracker.trackClick("b_eco_ng010354_mc", this.getPageCid());
            Bundle bundle = new Bundle();
            // The current condition and any set price bounds are passed so the filter page can
            // show them; each bound is added only when present.
            bundle.putString("dish_screen", this.screenCondition);
            if (this.dishCombineRequest != null && this.dishCombineRequest.getPrice() != null) {
                DishPriceRequest priceRequest = this.dishCombineRequest.getPrice();
                if (priceRequest.getMin() != null) {
                    bundle.putString("dish_min_price", NgPriceUtils.formatPrice(priceRequest.getMin()));
                }

                if (priceRequest.getMax() != null) {
                    bundle.putString("dish_max_price", NgPriceUtils.formatPrice(priceRequest.getMax()));
                }
            }

            // The callback is attached after the page starts; it stores the new request and
            // condition, which loadDishList reads on its next call.
            DishScreenFragment fragment = (DishScreenFragment)this.startPage(DishScreenFragment.class, bundle);
            fragment.setCallback(new DishScreenFragment.FilterCallback() {
                @Override
                public void onFilterSelected(DishCombineRequestBean request, String screenCondition) {
                    DishMenuFragment.this.screenCondition = screenCondition;
                    DishMenuFragment.this.applyFilter(request, screenCondition);
                    DishMenuFragment.this.refreshFilterState();
                }
            });
        }

    }

    private void onSearchClick(View view) {
        if (PermissionManager.getInstance().hasPermission(10018)) {
            EventTracker.trackClick("b_eco_ng010353_mc", this.getPageCid());
            // Search opens with no arguments.
            this.startPage(DishSearchFragment.class, (Bundle)null);
        }

    }

    private void applyFilter(DishCombineRequestBean request, String screenCondition) {
        // The filter bar appears only for a non-empty condition; the request is stored either way.
        if (!TextUtils.isEmpty(screenCondition)) {
            this.binding2.filterBar.setVisibility(0);
            this.binding2.filterText.setText(screenCondition);
        } else {
            this.binding2.filterBar.setVisibility(8);
        }

        this.dishCombineRequest = request;
    }

    // Sorting by category is only offered while no filter is active
    private void refreshFilterState() {
        // A non-empty condition means a filter is active, so sorting is turned off until the
        // filter is reset.
        if (!TextUtils.isEmpty(this.screenCondition)) {
            this.categoryAdapter.setSortEnabled(false);
        } else {
            this.categoryAdapter.setSortEnabled(true);
        }

    }

    private void loadDishList(boolean isLoading) {
        ((DishMenuViewModel)this.getViewModel()).requestDishList(new DishSourceBase() {
            @Override
            public DishCombineRequestBean getRequest() {
                if (DishMenuFragment.this.dishCombineRequest == null) {
                    DishCombineRequestBean request = new DishCombineRequestBean();
                    DishFilterQuery filterQuery = new DishFilterQuery();
                    request.setOrQuery(filterQuery);
                    return request;
                } else {
                    return DishMenuFragment.this.dishCombineRequest;
                }
            }
        }, isLoading);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The loading indicator is shown first, and every path hides it: each early return, and
        // the final call below.
        LoadingIndicator.show();
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // -1 is Activity.RESULT_OK; anything else, or no data, ends the image-pick result
            // here.
            if (resultCode != -1 || data == null) {
                LoadingIndicator.hide();
                return;
            }

            Bundle extras = data.getExtras();
            if (extras == null) {
                LoadingIndicator.hide();
                return;
            }

            // The picked image's Uri comes in the "img_uri" extra; once uploaded, it joins the
            // same preview path as an image from the picker.
            Uri uri = (Uri)extras.getParcelable("img_uri");
            if (uri == null) {
                LoadingIndicator.hide();
                return;
            }

            // With no context the upload is skipped, and the final hide still runs.
            if (this.getContext() != null) {
                ImageUploadHelper.INSTANCE.uploadImage(uri, (imgBean) -> {
                    this.previewUploadedImage(imgBean);
                }, this.getContext());
            }
        }

        // Pages opened from this list for editing: reload after they return
        if (requestCode == 1024 || requestCode == 2048 || requestCode == 2050 || requestCode == 3096 || requestCode == 1026) {
            this.loadData();
        }

        LoadingIndicator.hide();
    }

    @Override
    public String getPageCid() {
        // Page id sent with every click event tracked in this class.
        return "c_eco_ng010115";
    }

    @Override
    public Integer getRecordId() {
        // Record id taken from the DISH_HOME service type.
        return ServiceFloatHelper.ServiceType.DISH_HOME.getCode();
    }
}
