/*
 * Runs an image search page. A keyword typed in the search box goes to the view model, whose paged
 * results fill a three-column grid, and the picture the user picks becomes the page's result. The
 * arguments set the initial keyword, whether the caller is an MRN page, the response type, a page
 * tag and a fixed crop ratio, and these fields steer every later branch. Submitting downloads the
 * chosen picture. Then, depending on page tag and ratio, it returns the local URI, crops and
 * uploads it, or asks the server for a multimedia preview through MultimediaCallback or
 * PreviewCallback. Results go back through setResultAndFinish, which sets RESULT_OK with an intent
 * and closes the activity.
 */
package com.sankuai.ngboss.mainfeature.dish.picture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.paging.PagedList;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.mainfeature.dish.model.DishRepository;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewCompleteBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon.OperationListener;
import com.sankuai.ngboss.mainfeature.dish.view.utils.DishIconHelper;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AnimRes3;
import unnamed.Analytics3;
import unnamed.CollectionUtils6;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import unnamed.ImagePickerImpl;
import unnamed.ImageUploadHelper;
import unnamed.JsonUtils3;
import unnamed.PageNameHolder;
import unnamed.PictureAdapter;
import unnamed.PictureMatchingFragmentBinding2;
import unnamed.PickImageHelper;
import unnamed.StringUtils2;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.sgd;
import unnamed.sh;

/**
 * description: 图片搜索Fragment
 */
public final class PictureMatchingFragment2 extends BaseStateFragment<PictureViewModel> {

    /**
     * Set in onInitBusinessView. Every listener and the loading helpers reach views through it, so
     * none of them may run before the view is created.
     */
    private PictureMatchingFragmentBinding2 binding;

    // 搜索Key
    private String keyWord = "";

    // 参数中是否带有fromMRN，为true时按responseType返回结果
    private boolean fromMrn;
    /**
     * Created in onInitBusinessView from the view model. It supplies the selected URL and selected
     * position that submitSearch, fetchAndPreview and performSearch read.
     */
    private PictureAdapter adapter;

    /**
     * A non-empty tag sends submitSearch down the fetchAndPreview path. It also makes
     * MultimediaCallback return the multimedia JSON instead of opening a preview.
     */
    private String pageTag = "";
    /**
     * The 1:1 default survives only when there are no arguments at all. With arguments it becomes
     * the argument value, or an empty string when the key is absent, and empty means no cropping
     * on submit.
     */
    private String fixedRatio = "1:1";
    /**
     * Only "0" and "1" are acted on, and only when fromMrn is set: "0" returns an image URI and
     * "1" a multimedia JSON list. It stays "1" unless the argument is present.
     */
    private String responseType = "1";
    public final static Companion Companion = new Companion();
    /**
     * Loaded from the application context when the fragment is constructed, so it exists before
     * any view. showLoading3 starts it on rightImage and hideLoading clears it.
     */
    private final Animation loadingAnimation = AnimationUtils.loadAnimation(PageNameHolder.getAppContext(), AnimRes3.ng_loading_img_anim);
    // ------------------------------------------ lifecycle method ------------------------------------------

    /**
     * 初始化数据
     */
    private void initData() {
        // Without arguments every field keeps its initializer, including the 1:1 ratio and
        // response type "1".
        if (null != getArguments()) {
            // 获取初始搜索词
            keyWord = getArguments().getString("key_word", "");
            // Only the presence of the fromMRN key matters; its value is never read.
            fromMrn = getArguments().containsKey("fromMRN");
            String responseType = getArguments().getString("responseType");
            if (null != responseType) {
                this.responseType = responseType;
            }
            pageTag = getArguments().getString("page_tag", "");
            String fixedRatio = getArguments().getString("fixedRatio");
            // A missing fixedRatio becomes empty, which submitSearch treats as "upload without
            // cropping".
            this.fixedRatio = fixedRatio==null?"":fixedRatio;
        }
        // An initial keyword starts a search at once, before initViewModel attaches the observers.
        // setHasKeyword always receives true here because the guard already ensured a non-empty
        // keyword.
        if (!TextUtils.isEmpty(keyWord)) {
            getViewModel().search(keyWord);
            getViewModel().setHasKeyword(!TextUtils.isEmpty(keyWord));
        }
    }

    private void initView() {
        setTitleBarVisibility(false);

        // RecyclerView
        RecyclerView view = binding.pictureList;
        view.setAdapter(adapter);
        final GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 3);
        layoutManager.s3(new GridLayoutManager.b() {
            @Override
            public int e(int position) {
                // Items whose view type is -1 take the whole row, which is all 3 spans; every
                // other item takes one column.
                return adapter.getItemViewType(position) == -1 ? layoutManager.getSpanCount() : 1;
            }
        });
        view.setLayoutManager(layoutManager);
        // With no item animator, redrawing a cell after a selection change or reset shows no
        // change animation.
        view.setItemAnimator(null);

        // 显示关键词
        binding.searchBox.setText(keyWord);
        // 搜索文字变化
        binding.searchBox.setOnTextChangedCallback(text -> onSearchTextChanged(this, text));
        // 焦点变化
        binding.searchBox.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(this, v, hasFocus));
        // 点击搜索提示
        binding.leftLayout.setOnClickListener(v -> onClearClick(this, v));
        // 键盘搜索
        binding.searchBox.setOnActionCallback(text -> onSearchAction(this, text));
        // 搜索按钮
        binding.confirmButton.setOnClickListener(v -> onSearchIconClick(this, v));
    }

    private void initViewModel() {
        // Each new paged list replaces the adapter contents. The loading flag toggles the spinner
        // panel. The network-error flag hides or shows the content layout.
        getViewModel().getPagedList().observe(this, pagedList -> submitAdapterPage(this, pagedList));

        getViewModel().getLoading().observe(this, loading -> onLoadingChanged(this, loading));

        getViewModel().getNetworkError().observe(this, isEmpty -> onEmptyChanged(this, isEmpty));
    }

    /**
     * View初始化
     */
    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The order matters. The adapter must exist before initView attaches it to the grid, and
        // initData must set keyWord before initView writes it into the search box.
        binding = PictureMatchingFragmentBinding2.inflate(inflater, container, false);
        binding.Z(this);
        binding.setViewModel(getViewModel());
        binding.setFragment(this);
        adapter = new PictureAdapter(getViewModel());
        initData();
        initView();
        initViewModel();
        return binding.b();
    }

    /**
     * 获取viewModel
     *
     * @return viewModel
     */
    @NotNull
    @Override
    protected PictureViewModel obtainViewModel() {
        // Scoped to this fragment, so repeated calls return the same view model instance for it.
        return (PictureViewModel) ViewModelProviders.of(this).get(PictureViewModel.class);
    }

    /**
     * 返回页面CID
     *
     * @return PageCid
     */
    @NotNull
    @Override
    protected String getPageCid() {
        // This page id is also sent with the click reports in performSearch and submitSearch.
        return "c_eco_m760drpa";
    }

    //=================================================method==========================================


    @SuppressLint("CheckResult")
    private void fetchAndPreview() {
        // Downloads the adapter's selected picture to a file, wraps its file URI in an ImageItem
        // and passes it to handlePickedImage; errors are only logged. If the context is null the
        // callable yields null, which RxJava 2 turns into an error, so it ends in
        // logDownloadError.
        io.reactivex.Observable
                .fromCallable(() -> {
                    Context ctx = getContext();
                    return ctx != null ? DishIconHelper.Companion.getInstance().downloadPic(ctx, adapter.getSelectedUrl()) : null;
                })
                .map(it -> {
                    Uri fileUri = Uri.fromFile(it);
                    ImageItem imageItem = new ImageItem();
                    imageItem.setUri(fileUri);
                    return imageItem;
                })
                .subscribeOn(sgd.c())
                .observeOn(sh.a())
                .subscribe(imageItem -> handlePickedImage(this, imageItem),
                        t -> logDownloadError(t));
    }

    private void showCategoryPreview(String finalUrl, DishIconPreviewTO data) {
        // The listener ignores operationType. For MRN callers, type "0" returns the image bean's
        // URL under img_uri and type "1" returns the completed multimedia list as JSON. Other
        // callers get img_uri. A null image bean, or any other MRN type, leaves the page open.
        DishIconHelper.Companion.getInstance().toCategoryPreviewDishIcon(this, true, true, null, finalUrl, data.getMultimedias(), keyWord, new OperationListener() {
            @Override
            public void onOperation(int operationType, DishIconPreviewCompleteBean dishIconPreviewCompleteBean) {
                Intent intent = new Intent();
                if (fromMrn) {
                    // 这里根据responseType返回不同的data
                    if (responseType.equals("0")) {
                        ImageBean imageBean = dishIconPreviewCompleteBean.getImageBean();
                        if (imageBean != null) {
                            intent.putExtra("img_uri", imageBean.url);
                            setResultAndFinish(intent);
                        }
                    } else if (responseType.equals("1")) {
                        intent.putExtra("multimedia", JsonUtils3.toJson(dishIconPreviewCompleteBean.getMultimedias()));
                        setResultAndFinish(intent);
                    }
                } else {
                    ImageBean imageBean = dishIconPreviewCompleteBean.getImageBean();
                    if (imageBean != null) {
                        intent.putExtra("img_uri", imageBean.url);
                        setResultAndFinish(intent);
                    }
                }
            }
        });
    }

    private void showPreviewV2(String finalUrl, DishIconPreviewTO data) {
        // Same result handling as showCategoryPreview, but the user is taken to the V2 preview
        // screen.
        DishIconHelper.Companion.getInstance().toPreviewDishIconV2(this, true, true, null, finalUrl, data.getMultimedias(),
                keyWord, new OperationListener() {
                    @Override
                    public void onOperation(int operationType, DishIconPreviewCompleteBean dishIconPreviewCompleteBean) {
                        Intent intent = new Intent();
                        if (fromMrn) {
                            // 这里根据responseType返回不同的data
                            if (responseType.equals("0")) {
                                ImageBean imageBean = dishIconPreviewCompleteBean.getImageBean();
                                if (imageBean != null) {
                                    intent.putExtra("img_uri", imageBean.url);
                                    setResultAndFinish(intent);
                                }
                            } else if (responseType.equals("1")) {
                                intent.putExtra("multimedia", JsonUtils3.toJson(dishIconPreviewCompleteBean.getMultimedias()));
                                setResultAndFinish(intent);
                            }
                        } else {
                            ImageBean imageBean = dishIconPreviewCompleteBean.getImageBean();
                            if (imageBean != null) {
                                intent.putExtra("img_uri", imageBean.url);
                                setResultAndFinish(intent);
                            }
                        }
                    }
                });
    }

    /**
     * 上传图片，用上传后的地址替换图标类型的multimedia并返回结果
     */
    private void attachPreview(Uri uri, DishIconPreviewTO data, Intent intent) {
        // getContext() must be non-null here: a detached fragment throws before the upload starts.
        // Icon-type entries get the uploaded URL in place. If the upload URL is empty or the list
        // is empty, the list goes back unchanged, and the page finishes either way.
        ImageUploadHelper.INSTANCE.upload(uri, iamgeBean -> {
            if (StringUtils2.isNotEmpty(iamgeBean.url) && CollectionUtils6.isNotEmpty(data.getMultimedias())) {
                for (MultimediaTO multimedia : data.getMultimedias()) {
                    if (multimedia.getContentType() == DishIconPreviewTO.Companion.getIconType()) {
                        multimedia.setFileUrl(iamgeBean.url);
                    }
                }
            }
            intent.putExtra("multimedia", JsonUtils3.toJson(data.getMultimedias()));
            setResultAndFinish(intent);
        }, Objects.requireNonNull(getContext()));
    }

    public final void setResultAndFinish(@NotNull Intent intent) {
        // Each step checks for a host activity on its own. When the fragment is detached, no
        // result is set, nothing finishes, and no error is raised.
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        }
        Activity currentActivity = getActivity();
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }


    //=================================================listener========================================

    /**
     * 搜索文字变化监听
     *
     * @param text 搜索文字
     */
    private static void onSearchTextChanged(PictureMatchingFragment2 fragment, String text) {
        // The keyword flag and the hint row both follow the text as it is typed; empty text hides
        // the hint row.
        fragment.getViewModel().setHasKeyword(!TextUtils.isEmpty(text));
        Objects.requireNonNull(text);
        fragment.updateSearchHint(text);
    }

    private static void onFocusChanged(PictureMatchingFragment2 fragment, View view, boolean hasFocus) {
        if (hasFocus) {
            // Regaining focus rebuilds the hint from the box's current text. Losing focus always
            // hides it, whatever the text.
            String text = fragment.binding.searchBox.getText();
            fragment.updateSearchHint(text);
        } else {
            fragment.binding.leftLayout.setVisibility(View.GONE);
        }
    }

    private static void onClearClick(PictureMatchingFragment2 fragment, View view) {
        // Tapping the hint row runs a search with the current box text and then hides the row.
        fragment.performSearch();
        fragment.binding.leftLayout.setVisibility(View.GONE);
    }

    private static void onSearchAction(PictureMatchingFragment2 fragment, String text) {
        fragment.performSearch();
    }

    private static void onSearchIconClick(PictureMatchingFragment2 fragment, View view) {
        fragment.performSearch();
    }

    private static void submitAdapterPage(PictureMatchingFragment2 fragment, PagedList pagedList) {
        fragment.adapter.submitList(pagedList);
    }

    private static void onLoadingChanged(PictureMatchingFragment2 fragment, Boolean loading) {
        // Boolean.TRUE.equals treats null as false, so a null value hides the loading panel.
        if (Boolean.TRUE.equals(loading)) {
            fragment.showLoading3();
        } else {
            fragment.hideLoading();
        }
    }

    private static void onEmptyChanged(PictureMatchingFragment2 fragment, Boolean isEmpty) {
        // As with loading, a null flag counts as false and leaves the content visible.
        if (Boolean.TRUE.equals(isEmpty)) {
            fragment.binding.contentLayout.setVisibility(View.GONE);
        } else {
            fragment.binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 执行搜索
     */
    public final void performSearch() {
        // Reads the box text, not the keyWord field. The field keeps the initial argument value,
        // and that value is what the preview screens receive.
        String keyWord = binding.searchBox.getText();
        // Empty text returns before anything else: no click report, no adapter reset, and the
        // keyboard stays open.
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        Analytics3.reportClick("b_eco_2twy8cdz_mc", getPageCid());
        // The selected position is read after reset(); if it is null, -1 is passed. The non-null
        // payload makes RecyclerView rebind that one cell partially instead of fully.
        adapter.reset();
        Integer selectedPosition = adapter.getSelectedPosition();
        adapter.notifyItemChanged(selectedPosition != null ? selectedPosition : -1, new Object());
        getViewModel().search(keyWord.toString());
        // 搜索完成隐藏键盘
        NgKeyboardUtils.hideSoftInputFromView(binding.searchBox.getEditText());
        binding.searchBox.clearInputFocus();
    }

    /**
     * 关闭按钮
     */
    public final void closePage() {
        // 关闭页面隐藏键盘
        NgKeyboardUtils.hideSoftInputFromView(binding.searchBox.getEditText());
        finishPage();
    }

    /**
     * 显示Loading
     */
    private void showLoading3() {
        binding.leftPanel.setVisibility(View.VISIBLE);
        binding.countText.setVisibility(View.GONE);
        binding.rightImage.startAnimation(loadingAnimation);
    }

    /**
     * 隐藏Loading
     */
    private void hideLoading() {
        binding.leftPanel.setVisibility(View.GONE);
        binding.countText.setVisibility(View.VISIBLE);
        binding.rightImage.clearAnimation();
    }

    /**
     * 更新搜索范围文案
     *
     * @param text 搜索词
     */
    @SuppressLint("SetTextI18n")
    private void updateSearchHint(String text) {
        if (TextUtils.isEmpty(text)) {
            binding.leftLayout.setVisibility(View.GONE);
        } else {
            binding.leftLayout.setVisibility(View.VISIBLE);
            binding.subtitleText.setText("搜索 “" + text + "”");
        }
    }

    /**
     * MultimediaCallback keeps this URL as its fallback and fills the given intent. On the
     * fetchAndPreview path the page tag is non-empty, so it returns the multimedia JSON rather
     * than opening a preview.
     */
    private void requestPreviewMultimedia(String url, Intent intent) {
        DishIconPreviewRequest request = new DishIconPreviewRequest();
        request.setImgUrl(url);
        new DishRepository().previewDishIcon(request, new MultimediaCallback(url, this, intent));
    }

    /**
     * These static accessors and bridges let MultimediaCallback and PreviewCallback, separate
     * classes in this package, read private fields and call private methods.
     */
    public static final String getFixedRatio(PictureMatchingFragment2 fragment) {
        return fragment.fixedRatio;
    }

    public static final String getPageTag(PictureMatchingFragment2 fragment) {
        return fragment.pageTag;
    }

    public static final void showCategoryPreviewBridge(PictureMatchingFragment2 fragment, String finalUrl, DishIconPreviewTO data) {
        fragment.showCategoryPreview(finalUrl, data);
    }

    public static final void showPreviewV2Bridge(PictureMatchingFragment2 fragment, String finalUrl, DishIconPreviewTO data) {
        fragment.showPreviewV2(finalUrl, data);
    }

    public static final void attachPreviewBridge(PictureMatchingFragment2 fragment, Uri uri, DishIconPreviewTO data, Intent intent) {
        fragment.attachPreview(uri, data, intent);
    }

    /**
     * MRN type "0" and non-MRN callers get the local file Uri under img_uri. MRN type "1" sends
     * the local file URI string, not an uploaded URL, as the preview image URL. Any other MRN type
     * leaves the page open.
     */
    private static void handlePickedImage(PictureMatchingFragment2 fragment, ImageItem imageItem) {
        Intent intent = new Intent();
        if (fragment.fromMrn) {
            // 这里根据responseType返回不同的data
            if (fragment.responseType.equals("0")) {
                intent.putExtra("img_uri", imageItem.getUri());
                fragment.setResultAndFinish(intent);
            } else if (fragment.responseType.equals("1")) {
                String uriString = imageItem.getUri().toString();
                fragment.requestPreviewMultimedia(uriString, intent);
            } // 暂时只处理这两种响应类型
        } else {
            intent.putExtra("img_uri", imageItem.getUri());
            fragment.setResultAndFinish(intent);
        }
    }

    /**
     * Both download error paths log the same message through logDownloadFailure.
     */
    private static void logDownloadError(Throwable t) {
        logDownloadFailure(t);
    }

    private static void logDownloadFailure(Throwable it) {
        ELog.error("PictureMatchingFragment", "下载图片失败:" + it.getMessage());
    }

    /**
     * logCropError serves the 55:14 crop and logCropFailure serves the other ratios; both log the
     * same text.
     */
    private static void logCropError(Throwable it) {
        ELog.error("PictureMatchingFragment", "裁减图片失败:" + it.getMessage());
    }

    private static void logCropFailure(Throwable it) {
        ELog.error("PictureMatchingFragment", "裁减图片失败:" + it.getMessage());
    }

    @SuppressLint("CheckResult")
    public final void submitSearch() {
        // The click is reported before branching, so it fires on every path. A non-empty page tag
        // hands off to fetchAndPreview. Otherwise finalUrl captures the selection now, before the
        // asynchronous download, and the 55:14 branch later stores it as the original picture's
        // URL.
        Analytics3.reportClick("b_eco_ydllxhln_mc", getPageCid());
        if (StringUtils2.isNotEmpty(pageTag)) {
            fetchAndPreview();
            return;
        }
        final String finalUrl = adapter.getSelectedUrl();
        // 保存图片
        io.reactivex.Observable
                .fromCallable(() -> {
                    Context ctx = getContext();
                    // A null context yields null here, which becomes an error and is logged as a
                    // download failure, as in fetchAndPreview.
                    return ctx != null ? DishIconHelper.Companion.getInstance().downloadPic(ctx, finalUrl) : null;
                })
                .map(it -> {
                    Uri fileUri = Uri.fromFile(it);
                    ImageItem imageItem = new ImageItem();
                    imageItem.setUri(fileUri);
                    return imageItem;
                })
                .subscribeOn(sgd.c())
                .observeOn(sh.a())
                .subscribe((imageItem) -> {
                            // 指定比例裁剪
                            if (StringUtils2.isNotEmpty(fixedRatio)) {
                                // 55:14 uses the banner crop at 1100x280, since 1100/280 = 55/14.
                                // It never calls the preview service and instead returns a
                                // two-entry list: the original URL first, then the uploaded clip
                                // URL.
                                if (TextUtils.equals("55:14", fixedRatio)) {
                                    ImagePickerImpl.getInstance().getMenu().crop(imageItem, PickImageHelper.buildBannerCropOptions(1100, 280, true, "裁剪比例55:14"))
                                            .observeOn(sh.a())
                                            .subscribeOn(sgd.c())
                                            .subscribe(it -> {
                                                Intent intent = new Intent();
                                                // A null crop result or null clip URI ends the chain
                                                // without a result, leaving the page open.
                                                if (it != null && it.getClipUri() != null) {
                                                    ImageUploadHelper.INSTANCE.upload(it.getClipUri(), iamgeBean -> {
                                                        ArrayList<MultimediaTO> multimedias = new ArrayList<>();
                                                        MultimediaTO lastPic = new MultimediaTO();
                                                        lastPic.setFileUrl(finalUrl);
                                                        lastPic.setContentType(DishIconPreviewTO.Companion.getOriginalType());
                                                        MultimediaTO clipPic = new MultimediaTO();
                                                        clipPic.setFileUrl(iamgeBean.url);
                                                        clipPic.setContentType(DishIconPreviewTO.Companion.getClipType());
                                                        multimedias.add(lastPic);
                                                        multimedias.add(clipPic);
                                                        intent.putExtra("multimedia", JsonUtils3.toJson(multimedias));
                                                        setResultAndFinish(intent);
                                                    }, Objects.requireNonNull(getContext()));
                                                }
                                            }, t -> logCropError(t));
                                } else {
                                    // Other ratios crop to width 1080. 16:9 gives height 608
                                    // (1080*9/16 = 607.5, rounded up), and 4:3 gives 810
                                    // (1080*3/4). Any other string falls back to 1080x1080 with
                                    // the 1:1 tip.
                                    int width = 1080;
                                    int height = 1080;
                                    String tip = "裁剪比例1:1";
                                    if (TextUtils.equals(fixedRatio, "16:9")) {
                                        height = 608;
                                        tip = "裁剪比例16:9";
                                    } else if (TextUtils.equals(fixedRatio, "4:3")) {
                                        height = 810;
                                        tip = "裁剪比例4:3";
                                    }
                                    ImagePickerImpl.getInstance().getMenu().crop(imageItem, PickImageHelper.buildCropOptions(width, height, true, tip))
                                            .observeOn(sh.a())
                                            .subscribeOn(sgd.c())
                                            .subscribe(it -> {
                                                Intent intent = new Intent();
                                                if (it != null && it.getClipUri() != null) {
                                                    ImageUploadHelper.INSTANCE.upload(it.getClipUri(), intemBean -> {
                                                        DishIconPreviewRequest request = new DishIconPreviewRequest();
                                                        request.setImgUrl(intemBean.url);
                                                        // The preview request uses the cropped upload's URL,
                                                        // but PreviewCallback receives the uncropped
                                                        // imageItem. Its success path uploads that original
                                                        // again in attachPreview.
                                                        new DishRepository().previewDishIcon(request, new PreviewCallback(this, imageItem, intent));
                                                    }, Objects.requireNonNull(getContext()));
                                                }
                                            }, t -> logCropFailure(t));
                                }
                            } else {
                                // This branch runs only with an empty page tag and an empty ratio,
                                // so MultimediaCallback ends in showPreviewV2. A null imageItem
                                // does nothing.
                                if (imageItem != null) {
                                    ImageUploadHelper.INSTANCE.upload(imageItem.getUri(), it -> {
                                        String url = it.url;
                                        requestPreviewMultimedia(url, new Intent());
                                    }, Objects.requireNonNull(getContext()));
                                }
                            }
                        },
                        t -> logDownloadFailure(t));
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
