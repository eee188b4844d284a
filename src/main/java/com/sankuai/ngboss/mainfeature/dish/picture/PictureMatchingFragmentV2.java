/*
 * Lets the user search a paged grid of pictures by keyword, pick one, and hand the chosen image
 * back to the calling activity as a result. The arguments read in initData choose the route. With
 * no page_tag, the selected URL is downloaded and returned directly. Otherwise it is downloaded,
 * cropped to fixedRatio, uploaded, and turned into multimedia entries through
 * DishRepository.previewIcon and the two callback classes. Downloads and crops run on an I/O
 * scheduler and deliver on the main thread, and every route that completes ends in
 * setResultAndFinish.
 */
package com.sankuai.ngboss.mainfeature.dish.picture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.arch.paging.PagedListAdapter;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.mainfeature.dish.model.DishRepository;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewCompleteBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon.OperationListener;
import com.sankuai.ngboss.mainfeature.dish.view.utils.DishIconHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AppContextHolder2;
import kotlin.jvm.functions.Function1;
import unnamed.ImagePickerImpl;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EventTracker;
import unnamed.ImageCallback;
import unnamed.ImageUploadHelper;
import unnamed.PickImageHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonUtils3;
import unnamed.Schedulers3;
import unnamed.PictureAdapter;
import unnamed.PictureMatchingBinding;
import io.reactivex.functions.Consumer;
import unnamed.Schedulers2;
import unnamed.SearchActionListener;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import kotlin.Unit;

/**
 * Binding and adapter are created in onInitBusinessView, so every method below must run after it.
 * Each null check calls throwUninitializedPropertyAccessException, which throws, so the null
 * assignment after it is never reached.
 */
public final class PictureMatchingFragmentV2 extends BaseStateFragment<PictureViewModel> {

    @NotNull
    public static final Companion companion = new Companion(null);

    private PictureMatchingBinding binding;
    /**
     * Set when the arguments merely contain the fromMRN key, whatever its value. Together with
     * responseType it decides what the result intent carries.
     */
    private boolean fromMrn;
    private PictureAdapter adapter;

    /**
     * Initial search text from the arguments. It is also handed to both icon preview screens as
     * their keyword.
     */
    @NotNull
    private String keyWord = "";

    /**
     * An empty value sends confirmSelection down the direct download route. A non-empty value
     * downloads, crops and previews instead.
     */
    @NotNull
    private String pageTag = "";

    /**
     * Defaults to 1:1, but initData replaces it with the argument, or with an empty string when
     * arguments exist without fixedRatio. An empty value makes cropImage upload the original
     * without cropping.
     */
    @NotNull
    private String fixedRatio = "1:1";

    /**
     * "0" returns an image URL under img_uri and "1" returns multimedia JSON. It only matters when
     * fromMrn is set, and it keeps this default when the argument is missing.
     */
    @NotNull
    private String responseType = "1";
    /**
     * Loaded once in the constructor from the application context, because the fragment has no
     * context of its own before it is attached. showLoading2 starts it and showContent clears it.
     */
    private final Animation loadingAnim;

    public PictureMatchingFragmentV2() {
        Context appContext = AppContextHolder2.getContext();
        loadingAnim = AnimationUtils.loadAnimation(appContext, R.anim.ng_loading_img_anim);
    }

    @Override
    @NotNull
    protected PictureViewModel obtainViewModel() {
        // Scoped to this fragment, so the view model outlives configuration changes but is not
        // shared with the host activity.
        ViewModel a2 = ViewModelProviders.of(this).get(PictureViewModel.class);
        Intrinsics.checkNotNullExpressionValue(a2, "get(...)");
        return (PictureViewModel) a2;
    }

    @Override
    @NotNull
    protected String getPageCid() {
        // Also sent with each click event tracked in confirmSelection and performSearch.
        return "c_eco_m760drpa";
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Stored in the field first, because initView and initViewModel read the field rather than
        // a local.
        PictureMatchingBinding ok = PictureMatchingBinding.inflate(inflater, container, false);
        binding = ok;
        if (ok == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            ok = null;
        }
        // Makes LiveData expressions bound in the layout follow this fragment's lifecycle.
        ok.setLifecycleOwner(this);
        PictureMatchingBinding requireView = binding;
        if (requireView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            requireView = null;
        }
        requireView.setViewModel(getViewModel());
        requireView = binding;
        if (requireView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            requireView = null;
        }
        requireView.setClickHandler(this);
        BaseViewModel viewModel2 = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel2, "getViewModel(...)");
        // The adapter must exist before initView attaches it to the RecyclerView and before
        // initViewModel submits lists to it.
        adapter = new PictureAdapter((PictureViewModel) viewModel2);
        // Order matters: initData sets keyWord before initView writes it into the search box.
        initData();
        initView();
        initViewModel();
        ViewDataBinding pageBinding = binding;
        if (pageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pageBinding = null;
        }
        View requireView2 = pageBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(requireView2, "getRoot(...)");
        return requireView2;
    }

    private final void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyWord = String.valueOf(bundle.getString("key_word", ""));
            // Only presence counts, so fromMRN=false still sets fromMrn to true.
            boolean containsKey = bundle.containsKey("fromMRN");
            fromMrn = containsKey;
            String from = bundle.getString("responseType");
            if (from != null) {
                responseType = from;
            }
            pageTag = String.valueOf(bundle.getString("page_tag", ""));
            String fixedRatio2 = bundle.getString("fixedRatio");
            fixedRatio = fixedRatio2 != null ? fixedRatio2 : "";
        }
        // An empty keyword leaves the view model's keyword and error trigger untouched.
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        getViewModel().setKeyWord(keyWord);
        // keyWord is non-empty here, so this always passes true.
        getViewModel().setErrorTrigger(!TextUtils.isEmpty(keyWord));
    }

    private final void initView() {
        setTitleBarVisibility(false);

        PictureMatchingBinding pageBinding = binding;
        if (pageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pageBinding = null;
        }

        pageBinding.recyclerView.setAdapter(adapter);
        // Three columns; the lookup below lets full-width rows take all three.
        final GridLayoutManager layoutManager = new GridLayoutManager(pageBinding.recyclerView.getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                PictureAdapter pictureAdapter = adapter;
                if (pictureAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    pictureAdapter = null;
                }
                // footer/loading rows (view type -1) span the whole row
                return pictureAdapter.getItemViewType(position) == -1 ? layoutManager.getSpanCount() : 1;
            }
        });
        pageBinding.recyclerView.setLayoutManager(layoutManager);
        // With no item animator, changes from new paged lists and row notifications appear without
        // animation.
        pageBinding.recyclerView.setItemAnimator(null);

        // Prefills the box with the argument keyword, which initData has already given to the view
        // model.
        pageBinding.searchView.setText(keyWord);
        // Each text change updates the error trigger and the quoted search hint.
        pageBinding.searchView.setOnTextChangedCallback(text -> onSearchTextChanged(this, text));
        pageBinding.searchView.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(this, v, hasFocus));
        pageBinding.searchHintLayout.setOnClickListener(v -> onSearchButtonClick(this, v));

        // Keyboard search actions go through SearchActionListener, which is given this fragment.
        pageBinding.searchView.setOnActionCallback(new SearchActionListener(this));
        pageBinding.searchButton.setOnClickListener(v -> onSearchCommitView(this, v));
    }

    private final void initViewModel() {
        // Each new PagedList replaces the adapter's contents.
        getViewModel().getPagedList().observe(this, pictureList -> submitPagedList(this, pictureList));

        // The loading flag swaps the spinner and the content layout.
        getViewModel().getLoading().observe(this, isLoading -> onLoadingChanged(this, isLoading));

        // The network error flag toggles the tip view.
        getViewModel().getNetworkError().observe(this, isEmpty -> onEmptyStateChanged(this, isEmpty));
    }

    public final void onBackClick() {
        PictureMatchingBinding pageBinding = binding;
        if (pageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pageBinding = null;
        }
        // Hides the soft keyboard before finishPage so it is closed when the page goes away.
        NgKeyboardUtils.hideSoftInputFromView(pageBinding.searchView.getEditText());
        finishPage();
    }

    /**
     * Handles the confirm action. An empty pageTag takes the direct route in downloadAndCrop.
     * Otherwise the selected picture is downloaded, wrapped as an ImageItem and handed to
     * cropImage on the main thread.
     */
    @SuppressLint("CheckResult")
    public final void confirmSelection() {
        // The click is recorded before any download, so it is counted even if no picture is
        // returned.
        EventTracker.trackClick("b_eco_ydllxhln_mc", getPageCid());
        if (StringUtils.isEmpty(pageTag)) {
            downloadAndCrop();
            return;
        }
        PictureAdapter pictureAdapter = adapter;

        if (pictureAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            pictureAdapter = null;
        }
        // keyword holds the adapter's selected picture URL, not the search text. On the 55:14
        // route it is later recorded as the original banner image.
        String keyword = pictureAdapter.getSelectedUrl();
        PictureMatchingFragmentV2 fragmentV2 = this;
        // The download runs inside fromCallable, so it happens on the I/O scheduler set by
        // subscribeOn. A null file, returned when the fragment is detached, becomes an error in
        // RxJava 2 and reaches logDownloadError.
        io.reactivex.Observable download = io.reactivex.Observable.fromCallable(() -> downloadPic(fragmentV2, keyword));

        Function1 fileMapper = (Function1<File, ImageItem>) file -> toImageItem(file);

        // The mapping stays on the I/O thread; observeOn moves only the crop callback to the main
        // thread, where the image editor is opened.
        io.reactivex.Observable imageItems = download.map(o -> invokeMapper(fileMapper, o))
                .subscribeOn(Schedulers2.io())
                .observeOn(Schedulers3.mainThread());

        Function1 onDownloaded = (Function1<ImageItem, Unit>) imageItem -> cropImage(fragmentV2, keyword, imageItem);
        Consumer consumer = o -> invokeCropResultTo(onDownloaded, o);
        Function1 onError = (Function1<Throwable, Unit>) throwable -> logDownloadError(throwable);
        // Download and mapping errors are only logged, and the page stays open.
        imageItems.subscribe(consumer, o -> invokeDownloadError(onError, o));
    }

    public final void performSearch() {
        PictureMatchingBinding pageBinding = binding;
        if (pageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pageBinding = null;
        }

        String text = pageBinding.searchView.getText();

        // Empty text does nothing, not even the click event.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        EventTracker.trackClick("b_eco_2twy8cdz_mc", getPageCid());

        PictureAdapter pictureAdapter1 = adapter;

        if (pictureAdapter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            pictureAdapter1 = null;
        }

        // reset runs before the selected position is read, so the notify below uses whatever
        // position the adapter reports after reset. A null position becomes -1.
        pictureAdapter1.reset();
        RecyclerView.Adapter recyclerAdapter = adapter;

        if (recyclerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            recyclerAdapter = null;
        }

        PictureAdapter pictureAdapter = adapter;

        if (pictureAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            pictureAdapter = null;
        }

        Integer num = pictureAdapter.getSelectedPosition();
        // Passing a payload object asks RecyclerView for a partial rebind of that one row instead
        // of a full rebind.
        recyclerAdapter.notifyItemChanged(num != null ? num.intValue() : -1, new Object());
        // Passes the box text to the view model, the same call initData makes for the argument
        // keyword.
        getViewModel().setKeyWord(text.toString());

        PictureMatchingBinding searchBinding = binding;

        if (searchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            searchBinding = null;
        }

        // Hides the keyboard and clears focus from the search box once the search is submitted.
        NgKeyboardUtils.hideSoftInputFromView(searchBinding.searchView.getEditText());
        pageBinding = binding;
        if (pageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pageBinding = null;
        }

        pageBinding.searchView.clearEditFocus();
    }

    /**
     * Empty text hides the hint. Otherwise it is shown with the text quoted, e.g. "cake" becomes
     * 搜索 “cake”.
     */
    @SuppressLint("SetTextI18n")
    private final void updateKeywordHint(String text) {
        PictureMatchingBinding pageBinding = null;

        if (TextUtils.isEmpty(text)) {
            pageBinding = binding;

            if (pageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                pageBinding = null;
            }

            pageBinding.searchHintLayout.setVisibility(View.GONE);
            return;
        }

        pageBinding = binding;
        if (pageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pageBinding = null;
        }

        pageBinding.searchHintLayout.setVisibility(View.VISIBLE);
        pageBinding = binding;
        if (pageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pageBinding = null;
        }

        pageBinding.searchHintText.setText("搜索 \u201c" + text + "\u201d");
    }

    /**
     * Opens the dish icon preview with the image URL, its multimedia list and keyWord. With
     * fromMrn, responseType 0 returns the ImageBean URL as img_uri and 1 returns the multimedia
     * list as JSON. Any other responseType sets nothing and leaves the page open. Without fromMrn
     * only img_uri is returned, and a null ImageBean also leaves the page open.
     */
    private final void previewDishIcon(String imageUrl, DishIconPreviewTO iconPreviewTO) {
        DishIconHelper.Companion.getInstance().toPreviewDishIconV2(this, true, true, null,
                imageUrl, iconPreviewTO.getMultimedias(), keyWord, new OperationListener() {
                    @Override
                    public void onOperation(int type, DishIconPreviewCompleteBean dishIconPreviewCompleteBean) {
                        // The bean must be non-null; a null bean throws before any result is set.
                        Intrinsics.checkNotNullParameter(dishIconPreviewCompleteBean, "dishIconPreviewCompleteBean");
                        Intent result = new Intent();

                        if (fromMrn) {

                            if (responseType.equals("0")) {
                                ImageBean imageBean = dishIconPreviewCompleteBean.getImageBean();
                                if (imageBean != null) {
                                    result.putExtra("img_uri", imageBean.url);
                                    setResultAndFinish(result);
                                }
                            } else if (responseType.equals("1")) {
                                // The list is serialised with JsonUtils3 and placed under the
                                // multimedia key, the same key the other routes use.
                                result.putExtra("multimedia",
                                        JsonUtils3.toJson(
                                                dishIconPreviewCompleteBean.getMultimedias()));
                                setResultAndFinish(result);
                            }

                        } else {
                            ImageBean imageBean = dishIconPreviewCompleteBean.getImageBean();
                            if (imageBean != null) {
                                result.putExtra("img_uri", imageBean.url);
                                setResultAndFinish(result);
                            }
                        }
                    }
                });
    }

    /**
     * Direct route used when pageTag is empty. It downloads the adapter's selected URL on the I/O
     * scheduler and hands the file URI to returnDownloadedImage on the main thread; no crop step
     * runs here.
     */
    @SuppressLint("CheckResult")
    private final void downloadAndCrop() {
        PictureMatchingFragmentV2 fragmentV2 = this;
        io.reactivex.Observable download = io.reactivex.Observable.fromCallable(() -> downloadPicFile(fragmentV2));

        Function1 fileMapper = (Function1<File, ImageItem>) file -> fileToImageItem(file);

        io.reactivex.Observable imageItems = download.map(o -> invokeFileMapper(fileMapper, o))
                .subscribeOn(Schedulers2.io())
                .observeOn(Schedulers3.mainThread());

        Function1 onDownloaded = (Function1<ImageItem, Unit>) it -> returnDownloadedImage(fragmentV2, it);
        Consumer consumer = o -> invokeDownloadResult(onDownloaded, o);
        Function1 onError = (Function1<Throwable, Unit>) throwable -> logDirectDownloadError(throwable);
        imageItems.subscribe(consumer, o -> invokeDownloadErrorAlt(onError, o));
    }

    /**
     * Hides the content and spins the shared loadingAnim; showContent reverses all three steps.
     */
    private final void showLoading2() {
        PictureMatchingBinding pageBinding = binding;
        if (pageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pageBinding = null;
        }

        pageBinding.loadingLayout.setVisibility(View.VISIBLE);
        pageBinding = binding;
        if (pageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pageBinding = null;
        }

        pageBinding.contentLayout.setVisibility(View.GONE);
        pageBinding = binding;
        if (pageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pageBinding = null;
        }

        pageBinding.loadingImage.startAnimation(loadingAnim);
    }

    private final void showContent() {
        PictureMatchingBinding pageBinding = binding;
        if (pageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pageBinding = null;
        }

        pageBinding.loadingLayout.setVisibility(View.GONE);
        pageBinding = binding;
        if (pageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pageBinding = null;
        }

        pageBinding.contentLayout.setVisibility(View.VISIBLE);
        pageBinding = binding;
        if (pageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pageBinding = null;
        }

        // Stops the spinner so the animation does not keep running while its layout is hidden.
        pageBinding.loadingImage.clearAnimation();
    }

    /**
     * Applies the same result rules as previewDishIcon but opens the category icon preview.
     * PreviewMultimediaCallback picks it when fixedRatio is empty and pageTag is set.
     */
    private final void previewCategoryDishIcon(String imageUrl, DishIconPreviewTO iconPreviewTO) {
        DishIconHelper.Companion.getInstance().toCategoryPreviewDishIcon(this, true, true,
                null, imageUrl, iconPreviewTO.getMultimedias(), keyWord, new OperationListener() {
                    @Override
                    public void onOperation(int type, DishIconPreviewCompleteBean dishIconPreviewCompleteBean) {
                        Intrinsics.checkNotNullParameter(dishIconPreviewCompleteBean, "dishIconPreviewCompleteBean");
                        Intent result = new Intent();

                        if (fromMrn) {

                            if (responseType.equals("0")) {
                                ImageBean bean = dishIconPreviewCompleteBean.getImageBean();
                                if (bean != null) {
                                    result.putExtra("img_uri", bean.url);
                                    setResultAndFinish(result);
                                }
                            } else if (responseType.equals("1")) {
                                result.putExtra("multimedia", JsonUtils3.toJson(dishIconPreviewCompleteBean.getMultimedias()));
                                setResultAndFinish(result);
                            }

                        } else {
                            ImageBean bean = dishIconPreviewCompleteBean.getImageBean();
                            if (bean != null) {
                                result.putExtra("img_uri", bean.url);
                                setResultAndFinish(result);
                            }
                        }

                    }
                });
    }

    /**
     * Wraps a downloaded file as a file URI in an ImageItem, the type the image editor and the
     * uploader are given.
     */
    private static final ImageItem toImageItem(File it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Uri uri = Uri.fromFile(it);
        ImageItem item = new ImageItem();
        item.setUri(uri);
        return item;
    }

    /**
     * Picks the crop by fixedRatio. 55:14 uses a fixed 1100x280 size and ends in
     * addMultimediaResult. Other non-empty ratios use width 1080, end in the preview request, and
     * return the original's URL via returnPreviewResult. An empty ratio skips cropping and uploads
     * the original.
     */
    private static final Unit cropImage(final PictureMatchingFragmentV2 fragmentV2, final String keyword, final ImageItem imageItem) {
        if (!StringUtils.isEmpty(fragmentV2.fixedRatio)) {
            if (TextUtils.equals("55:14", fragmentV2.fixedRatio)) {
                // 1100×14/55 = 280, so this size matches 55:14 exactly. Even though observeOn
                // comes first, results are delivered on the main thread, and subscribeOn moves
                // only the subscription to I/O.
                io.reactivex.Observable cropped = ImagePickerImpl.getInstance().getMenu()
                        .editImage(imageItem, PickImageHelper.createFixedSizeParams(1100, 280, true, "裁剪比例55:14"))
                        .observeOn(Schedulers3.mainThread()).subscribeOn(Schedulers2.io());
                Function1 onCropped = (Function1<ImageItem, Unit>) item -> uploadCroppedImage(fragmentV2, keyword, item);
                Consumer consumer = o -> invokeCropResult(onCropped, o);
                Function1 onCropError = (Function1<Throwable, Unit>) e -> logCropError(e);
                cropped.subscribe(consumer, o -> invokeCropError(onCropError, o));
            } else {
                String ratio = fragmentV2.fixedRatio;
                int cropHeight;
                String cropTitle;

                // Heights keep width 1080 at the ratio: 1080×9/16 = 607.5, rounded to 608, and
                // 1080×3/4 = 810. Any other ratio, such as 3:2 or 1:1, falls back to a square
                // 1080.
                if (Intrinsics.areEqual(ratio, "16:9")) {
                    cropHeight = 608;
                    cropTitle = "裁剪比例16:9";
                } else if (Intrinsics.areEqual(ratio, "4:3")) {
                    cropHeight = 810;
                    cropTitle = "裁剪比例4:3";
                } else {
                    cropTitle = "裁剪比例1:1";
                    cropHeight = 1080;
                }

                io.reactivex.Observable cropped = ImagePickerImpl.getInstance().getMenu()
                        .editImage(imageItem, PickImageHelper.createParams(1080, cropHeight, cropTitle))
                        .observeOn(Schedulers3.mainThread()).subscribeOn(Schedulers2.io());
                // Both the uncropped imageItem and the edited item go forward. The crop is
                // uploaded for the preview request, and the original is uploaded later by
                // returnPreviewResult.
                Function1 onCropped = (Function1<ImageItem, Unit>) item -> addCroppedRequest(fragmentV2, imageItem, item);
                Consumer consumer = o -> invokeCropResultAlt(onCropped, o);
                Function1 onCropError = (Function1<Throwable, Unit>) e -> logCropErrorRatio(e);
                cropped.subscribe(consumer, o -> invokeCropErrorAlt(onCropError, o));
            }

        } else if (imageItem != null) {
            ImageUploadHelper loader = ImageUploadHelper.INSTANCE;
            Uri uri = imageItem.getUri();
            Intrinsics.checkNotNullExpressionValue(uri, "getUri(...)");
            ImageCallback zy = bean -> cropAndReturn(fragmentV2, bean);
            // checkNotNull throws if the fragment has been detached by the time this callback
            // runs.
            Context context = fragmentV2.getContext();
            Intrinsics.checkNotNull(context);
            loader.uploadImages(uri, zy, context);
        }

        return Unit.INSTANCE;
    }

    /**
     * Uploads the clipped file from a 55:14 crop. A null item or a missing clip URI ends the chain
     * with no result, and the page stays open.
     */
    private static final Unit uploadCroppedImage(final PictureMatchingFragmentV2 fragmentV2, final String keyword, ImageItem item) {
        final Intent intent = new Intent();

        if (item != null && item.getClipUri() != null) {
            ImageUploadHelper loader = ImageUploadHelper.INSTANCE;
            Uri uri = item.getClipUri();
            Intrinsics.checkNotNullExpressionValue(uri, "getClipUri(...)");
            ImageCallback zy = bean -> addMultimediaResult(keyword, intent, fragmentV2, bean);
            Context context = fragmentV2.getContext();
            Intrinsics.checkNotNull(context);
            loader.uploadImages(uri, zy, context);
        }

        return Unit.INSTANCE;
    }

    private static final Unit logCropError(Throwable it) {
        ELog.error("PictureMatchingFragment", "裁减图片失败:" + it.getMessage());
        return Unit.INSTANCE;
    }

    /**
     * The 55:14 result is a two-entry list: first the selected remote URL as the banner origin,
     * then the uploaded clip URL as the banner clip, serialised to JSON under multimedia.
     */
    private static final void addMultimediaResult(String keyword, Intent resultIntent, PictureMatchingFragmentV2 fragmentV2, ImageBean imageBean) {
        Intrinsics.checkNotNullParameter(imageBean, "imageBean");
        ArrayList list = new ArrayList();
        MultimediaTO multimediaTO = new MultimediaTO();
        multimediaTO.setFileUrl(keyword);
        DishIconPreviewTO.Companion companion = DishIconPreviewTO.Companion;
        multimediaTO.setContentType(companion.getBannerOriginType());
        MultimediaTO multimediaTO2 = new MultimediaTO();
        multimediaTO2.setFileUrl(imageBean.url);
        multimediaTO2.setContentType(companion.getBannerClipType());
        list.add(multimediaTO);
        list.add(multimediaTO2);
        resultIntent.putExtra("multimedia", JsonUtils3.toJson(list));
        fragmentV2.setResultAndFinish(resultIntent);
    }

    /**
     * itemo is the uncropped download and itemps is the editor's result. Only a result with a clip
     * URI is uploaded, and itemo is carried through to requestDishIconPreview.
     */
    private static final Unit addCroppedRequest(final PictureMatchingFragmentV2 fragmentV2, final ImageItem itemo, final ImageItem itemps) {
        final Intent intent = new Intent();

        if (itemps != null && itemps.getClipUri() != null) {
            ImageUploadHelper loader = ImageUploadHelper.INSTANCE;
            Uri uri = itemps.getClipUri();
            Intrinsics.checkNotNullExpressionValue(uri, "getClipUri(...)");
            ImageCallback zy = bean -> requestDishIconPreview(fragmentV2, itemo, intent, bean);
            Context context = fragmentV2.getContext();
            Intrinsics.checkNotNull(context);
            loader.uploadImages(uri, zy, context);
        }

        return Unit.INSTANCE;
    }

    /**
     * Asks the server to preview the uploaded clip URL. PreviewUploadCallback then passes the
     * original itemo's URI to returnPreviewResult.
     */
    private static final void requestDishIconPreview(PictureMatchingFragmentV2 fragmentV2, ImageItem itemo,
                                                     Intent intent, ImageBean iamgeBean) {
        Intrinsics.checkNotNullParameter(iamgeBean, "iamgeBean");
        DishIconPreviewRequest request = new DishIconPreviewRequest();
        request.setImgUrl(iamgeBean.url);
        new DishRepository().previewIcon(request,
                new PreviewUploadCallback(fragmentV2, itemo, intent));
    }

    private static final Unit logCropErrorRatio(Throwable it) {
        ELog.error("PictureMatchingFragment", "裁减图片失败:" + it.getMessage());
        return Unit.INSTANCE;
    }

    private static final Unit logDownloadError(Throwable it) {
        ELog.error("PictureMatchingFragment", "下载图片失败:" + it.getMessage());
        return Unit.INSTANCE;
    }

    /**
     * Uploads the original image; applyImageUrl then writes its URL into the preview's default
     * icon entries before finishing.
     */
    private final void returnPreviewResult(Uri uri, DishIconPreviewTO to, Intent intent) {
        ImageUploadHelper loader = ImageUploadHelper.INSTANCE;
        ImageCallback zy = bean -> applyImageUrl(to, intent, this, bean);
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        loader.uploadImages(uri, zy, context);
    }

    private static final void applyImageUrl(DishIconPreviewTO to, Intent intent, PictureMatchingFragmentV2 fragmentV2, ImageBean iamgeBean) {
        Intrinsics.checkNotNullParameter(iamgeBean, "iamgeBean");

        // Only entries whose content type equals the default icon type get the new URL, and other
        // entries keep the server's values. An empty upload URL or an empty list skips the
        // rewrite.
        if (!StringUtils.isEmpty(iamgeBean.url) && CollectionUtils2.isNotEmpty(to.getMultimedias())) {

            for (MultimediaTO multimediaTO : to.getMultimedias()) {

                if (multimediaTO.getContentType() == DishIconPreviewTO.getDefaultIconContentType()) {
                    multimediaTO.setFileUrl(iamgeBean.url);
                }
            }

        }

        // The multimedia JSON is returned even when no rewrite happened.
        intent.putExtra("multimedia", JsonUtils3.toJson(to.getMultimedias()));
        fragmentV2.setResultAndFinish(intent);
    }

    /**
     * Each call is skipped when the fragment is detached, so a callback arriving after the
     * activity is gone sets nothing.
     */
    public final void setResultAndFinish(@NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        }

        Activity activity2 = getActivity();
        if (activity2 != null) {
            activity2.finish();
        }
    }

    /**
     * Returns null when the fragment is detached. keyword here is the selected picture URL.
     */
    private static final File downloadPic(PictureMatchingFragmentV2 fragmentV2, String keyword) throws IOException, InterruptedException, ExecutionException {
        Context context = fragmentV2.getContext();
        return context != null ? DishIconHelper.Companion.getInstance().downloadPic(context, keyword) : null;
    }

    /**
     * These helpers adapt the Function1 lambdas to the subscribe and map parameter types. Each one
     * just forwards its argument.
     */
    private static final ImageItem invokeMapper(Function1 function, Object arg) {
        Intrinsics.checkNotNullParameter(arg, "p0");
        return (ImageItem) function.invoke(arg);
    }

    private static final void invokeCropResult(Function1 function, Object arg) {
        function.invoke(arg);
    }

    private static final void invokeCropError(Function1 function, Object arg) {
        function.invoke(arg);
    }

    private static final void invokeCropResultAlt(Function1 function, Object arg) {
        function.invoke(arg);
    }

    private static final void invokeCropErrorAlt(Function1 function, Object arg) {
        function.invoke(arg);
    }

    /**
     * Used on the no-ratio route: the uploaded original's URL feeds fetchMultimediaAndReturn with
     * a fresh result intent.
     */
    private static final void cropAndReturn(PictureMatchingFragmentV2 fragmentV2, ImageBean iamgeBean) {
        Intrinsics.checkNotNullParameter(iamgeBean, "iamgeBean");
        String url = iamgeBean.url;
        Intrinsics.checkNotNullExpressionValue(url, "url");
        fragmentV2.fetchMultimediaAndReturn(url, new Intent());
    }

    private static final void invokeCropResultTo(Function1 function, Object arg) {
        function.invoke(arg);
    }

    /**
     * Requests the multimedia preview for imageUrl. PreviewMultimediaCallback then either returns
     * the list or opens a preview screen, depending on fixedRatio and pageTag.
     */
    private final void fetchMultimediaAndReturn(String imageUrl, Intent resultIntent) {
        DishIconPreviewRequest request = new DishIconPreviewRequest();
        request.setImgUrl(imageUrl);
        new DishRepository().previewIcon(request, new PreviewMultimediaCallback(imageUrl, this, resultIntent));
    }

    /**
     * These static accessors and forwarders give PreviewMultimediaCallback and
     * PreviewUploadCallback access to this fragment's private state and methods.
     */
    public static final String getFixedRatio(PictureMatchingFragmentV2 fragmentV2) {
        return fragmentV2.fixedRatio;
    }

    private static final void invokeDownloadError(Function1 function, Object arg) {
        function.invoke(arg);
    }

    public static final boolean isFromMrn(PictureMatchingFragmentV2 fragmentV2) {
        return fragmentV2.fromMrn;
    }

    public static final PictureAdapter getAdapter(PictureMatchingFragmentV2 fragmentV2) {
        return fragmentV2.adapter;
    }

    public static final String getPageTag(PictureMatchingFragmentV2 fragmentV2) {
        return fragmentV2.pageTag;
    }

    public static final String getResponseType(PictureMatchingFragmentV2 fragmentV2) {
        return fragmentV2.responseType;
    }

    public static final void previewCategory(PictureMatchingFragmentV2 fragmentV2, String imageUrl, DishIconPreviewTO to) {
        fragmentV2.previewCategoryDishIcon(imageUrl, to);
    }

    public static final void previewDish(PictureMatchingFragmentV2 fragmentV2, String imageUrl, DishIconPreviewTO to) {
        fragmentV2.previewDishIcon(imageUrl, to);
    }

    public static final void returnPreview(PictureMatchingFragmentV2 fragmentV2, Uri uri, DishIconPreviewTO to, Intent intent) {
        fragmentV2.returnPreviewResult(uri, to, intent);
    }

    /**
     * Non-empty text sets the error trigger, and the text is asserted non-null before it is quoted
     * in the hint.
     */
    private static final void onSearchTextChanged(PictureMatchingFragmentV2 fragmentV2, String text) {
        fragmentV2.getViewModel().setErrorTrigger(!TextUtils.isEmpty(text));
        Intrinsics.checkNotNull(text);
        fragmentV2.updateKeywordHint(text);
    }

    /**
     * Gaining focus shows the hint for the current text; losing focus always hides it.
     */
    private static final void onSearchFocusChanged(PictureMatchingFragmentV2 fragmentV2, View v, boolean hasFocus) {

        if (hasFocus) {
            PictureMatchingBinding binding = fragmentV2.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            String text = binding.searchView.getText();
            Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
            fragmentV2.updateKeywordHint(text);
            return;
        }

        PictureMatchingBinding binding = fragmentV2.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        binding.searchHintLayout.setVisibility(View.GONE);
    }

    /**
     * Clicking the hint runs the same search as the button, then hides the hint.
     */
    private static final void onSearchButtonClick(PictureMatchingFragmentV2 fragmentV2, View it) {
        fragmentV2.performSearch();
        PictureMatchingBinding binding = fragmentV2.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        binding.searchHintLayout.setVisibility(View.GONE);
    }

    private static final void onSearchCommitView(PictureMatchingFragmentV2 fragmentV2, View view) {
        fragmentV2.performSearch();
    }

    /**
     * text is ignored, because performSearch reads the search box itself.
     */
    private static final void onSearchCommitFromViewModel(PictureMatchingFragmentV2 fragmentV2, String text) {
        fragmentV2.performSearch();
    }

    private static final void submitPagedList(PictureMatchingFragmentV2 fragmentV2, PagedList pictureList) {
        PagedListAdapter pictureAdapter = fragmentV2.adapter;
        if (pictureAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            pictureAdapter = null;
        }

        // PagedListAdapter diffs the new list against the current one and updates only the rows
        // that changed.
        pictureAdapter.submitList(pictureList);

    }

    /**
     * Any value other than TRUE, including null, shows the content.
     */
    private static final void onLoadingChanged(PictureMatchingFragmentV2 fragmentV2, Boolean isLoading) {
        if (Intrinsics.areEqual(isLoading, Boolean.TRUE)) {
            fragmentV2.showLoading2();
        } else {
            fragmentV2.showContent();
        }

    }

    /**
     * The flag comes from getNetworkError: TRUE hides tipView, while FALSE or null shows it.
     */
    private static final void onEmptyStateChanged(PictureMatchingFragmentV2 fragmentV2, Boolean isEmpty) {
        PictureMatchingBinding binding;

        if (Intrinsics.areEqual(isEmpty, Boolean.TRUE)) {
            binding = fragmentV2.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            binding.tipView.setVisibility(View.GONE);
        } else {
            binding = fragmentV2.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            binding.tipView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Public entry point that forwards to performSearch; the text argument is not used.
     */
    public static void onSearchCommit(PictureMatchingFragmentV2 fragmentV2, String text) {
        onSearchCommitFromViewModel(fragmentV2, text);
    }

    /**
     * Reads the selected URL at call time on the I/O thread. It returns null when the fragment is
     * detached, which RxJava 2 turns into an error that logDirectDownloadError logs.
     */
    private static final File downloadPicFile(PictureMatchingFragmentV2 fragmentV2) throws IOException, InterruptedException, ExecutionException {
        Context context = fragmentV2.getContext();
        File file = null;
        if (context != null) {
            DishIconHelper helper = DishIconHelper.Companion.getInstance();
            PictureAdapter adapter = fragmentV2.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                adapter = null;
            }

            file = helper.downloadPic(context, adapter.getSelectedUrl());
        }

        return file;
    }

    /**
     * Same mapping as toImageItem, used on the direct download route.
     */
    private static final ImageItem fileToImageItem(File it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Uri uri = Uri.fromFile(it);
        ImageItem item = new ImageItem();
        item.setUri(uri);
        return item;
    }

    private static final ImageItem invokeFileMapper(Function1 function, Object arg) {
        Intrinsics.checkNotNullParameter(arg, "p0");
        return (ImageItem) function.invoke(arg);
    }

    /**
     * Without fromMrn, or with responseType 0, the local file Uri object itself goes under
     * img_uri, unlike the String URL the preview listeners put there. With responseType 1, the URI
     * string goes to fetchMultimediaAndReturn. Any other responseType sets nothing and leaves the
     * page open.
     */
    private static final Unit returnDownloadedImage(PictureMatchingFragmentV2 fragmentV2, ImageItem it) {
        Intent result = new Intent();

        if (fragmentV2.fromMrn) {

            if (fragmentV2.responseType.equals("0")) {
                result.putExtra("img_uri", it.getUri());
                fragmentV2.setResultAndFinish(result);
            } else if (fragmentV2.responseType.equals("1")) {
                String uriString = it.getUri().toString();
                Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
                fragmentV2.fetchMultimediaAndReturn(uriString, result);
            }

        } else {
            result.putExtra("img_uri", it.getUri());
            fragmentV2.setResultAndFinish(result);
        }

        return Unit.INSTANCE;
    }

    private static final void invokeDownloadResult(Function1 function, Object arg) {
        function.invoke(arg);
    }

    private static final Unit logDirectDownloadError(Throwable it) {
        ELog.error("PictureMatchingFragment", "下载图片失败:" + it.getMessage());
        return Unit.INSTANCE;
    }

    private static final void invokeDownloadErrorAlt(Function1 function, Object arg) {
        function.invoke(arg);
    }


    /**
     * Has no members; the constructor taking the marker is the one the static companion field
     * calls.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
