/*
 * Lets the user search for dish pictures in a three-column paged grid, pick one, crop it, and hand
 * it back to the calling activity as its result. The view model supplies a paged list, a loading
 * flag and a network-error flag, and the observers turn these into adapter updates and view
 * visibility. The search box action, the hint row and the confirm button all lead to submitSearch,
 * which passes the box text to the view model as the keyword. downloadAndCrop downloads the
 * adapter's selected URL on an io thread, wraps the file as an ImageItem and opens the image
 * editor. mapCropResult then either uploads the crop (MRN launch) or keeps its local Uri, and
 * onPictureReady finishes the activity with one of these, or with a preview result through
 * IconPreviewCallback. onInitBusinessView sets mBinding and adapter, and every view method depends
 * on it having run first.
 */
package com.sankuai.ngboss.mainfeature.dish.picture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.paging.PagedList;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.upload.bean.UploadResponseImgBean;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.mainfeature.dish.model.DishRepository;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewRequest;
import com.sankuai.ngboss.mainfeature.dish.view.utils.DishIconHelper;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import unnamed.AnimRes3;
import unnamed.AppContextHolder2;
import unnamed.EventTracker;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.PickImageHelper;
import unnamed.ImagePickerImpl;
import com.sankuai.ngboss.baselibrary.upload.ImageUploader;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import io.reactivex.ObservableSource;
import kotlin.Pair;
import unnamed.PictureAdapter;
import unnamed.PictureMatchingFragmentBinding;
import unnamed.Schedulers2;
import unnamed.Schedulers3;
import unnamed.SearchActionCallback;
import kotlin.Unit;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

public final class PictureMatchingFragment extends BaseStateFragment<PictureViewModel> {
    private static final String TAG = "PictureMatchingFragment";
    /**
     * Its class holds only constructors, so this instance carries no state.
     */
    public static final Companion companion = new Companion(null);
    private PictureAdapter adapter;
    private PictureMatchingFragmentBinding mBinding;
    /**
     * Starts empty and is filled from the "key_word" argument in initData; initView copies it into
     * the search box.
     */
    private String keyWord = "";
    /**
     * Read only when fromMrn is true: "0" returns the uploaded link directly, and "1" (the
     * default) first requests an icon preview.
     */
    private String responseType = "1";
    /**
     * True when the arguments contain the "fromMRN" key, whatever its value; this decides both the
     * upload step and the result format.
     */
    private boolean fromMrn;
    /**
     * Loaded from the application context when the fragment is constructed, so it exists before
     * any view; showLoading2 starts it on closeImage and hideLoading clears it.
     */
    private final Animation loadingAnimation = AnimationUtils.loadAnimation(AppContextHolder2.getContext(), AnimRes3.ng_loading_img_anim);

    /**
     * Public static entry that runs a search; the keyword argument is not used, because
     * submitSearch reads the text from the search box.
     */
    public static void onKeywordAction(PictureMatchingFragment fragment, String keyword) {
        onSearchTextChanged(fragment, keyword);
    }

    /**
     * Must run before initView, which puts keyWord into the search box.
     */
    private final void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.keyWord = arguments.getString("key_word", "");
            // Only the presence of the key counts, so a "fromMRN" argument with any value, even
            // false, enables the MRN path.
            this.fromMrn = arguments.containsKey("fromMRN");
            String string = arguments.getString("responseType");
            if (string != null) {
                this.responseType = string;
            }
        }
        // With no starting keyword the view model is left untouched, so no search starts until the
        // user submits one.
        if (TextUtils.isEmpty(this.keyWord)) {
            return;
        }
        getViewModel().setKeyWord(this.keyWord);
        // The isEmpty check just above makes this argument true every time it is reached.
        getViewModel().setErrorTrigger(!TextUtils.isEmpty(this.keyWord));
    }

    /**
     * Needs mBinding and adapter to be set already, which is why onInitBusinessView calls it after
     * creating both.
     */
    private final void initView() {
        setTitleBarVisibility(false);
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding = this.mBinding;
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding8 = null;
        if (pictureMatchingFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pictureMatchingFragmentBinding = null;
        }
        RecyclerView recyclerView = pictureMatchingFragmentBinding.pictureList;
        PictureAdapter pictureAdapter2 = this.adapter;
        if (pictureAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            pictureAdapter2 = null;
        }
        recyclerView.setAdapter(pictureAdapter2);
        // Three columns; the span lookup below lets full-row items (view type -1) span all three.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Items of view type -1 take the whole row.
            @Override
            public int getSpanSize(int i) {
                PictureAdapter pictureAdapter3;
                pictureAdapter3 = PictureMatchingFragment.this.adapter;
                if (pictureAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    pictureAdapter3 = null;
                }
                return pictureAdapter3.getItemViewType(i) == -1 ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, rebinding an item after its selection changes shows no change
        // animation.
        recyclerView.setItemAnimator(null);
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding2 = this.mBinding;
        if (pictureMatchingFragmentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pictureMatchingFragmentBinding2 = null;
        }
        pictureMatchingFragmentBinding2.searchBox.setText(this.keyWord);
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding3 = this.mBinding;
        if (pictureMatchingFragmentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pictureMatchingFragmentBinding3 = null;
        }
        // Each text change updates the error trigger and the "search" hint row, without starting a
        // search.
        pictureMatchingFragmentBinding3.searchBox.setOnTextChangedCallback(text -> onTextInput(this, text));
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding4 = this.mBinding;
        if (pictureMatchingFragmentBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pictureMatchingFragmentBinding4 = null;
        }
        pictureMatchingFragmentBinding4.searchBox.setOnFocusChangeListener((view, hasFocus) -> onSearchFocusChanged(this, view, hasFocus));
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding5 = this.mBinding;
        if (pictureMatchingFragmentBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pictureMatchingFragmentBinding5 = null;
        }
        pictureMatchingFragmentBinding5.topLayout.setOnClickListener(view -> onTopLayoutClick(this, view));
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding6 = this.mBinding;
        if (pictureMatchingFragmentBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pictureMatchingFragmentBinding6 = null;
        }
        // The action callback receives this fragment, and onKeywordAction is the public static
        // entry that leads into submitSearch.
        pictureMatchingFragmentBinding6.searchBox.setOnActionCallback(new SearchActionCallback(this));
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding7 = this.mBinding;
        if (pictureMatchingFragmentBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            pictureMatchingFragmentBinding8 = pictureMatchingFragmentBinding7;
        }
        pictureMatchingFragmentBinding8.confirmButton.setOnClickListener(view -> onConfirmClick(this, view));
    }

    /**
     * Empty text clears the error trigger and hides the hint row through updateSearchHint.
     * Non-empty text sets the trigger and shows the row with that text.
     */
    private static final void onTextInput(PictureMatchingFragment fragment, String text) {
        fragment.getViewModel().setErrorTrigger(!TextUtils.isEmpty(text));
        Intrinsics.checkNotNull(text);
        fragment.updateSearchHint(text);
    }

    /**
     * On gaining focus the hint row is rebuilt from the current box text, so it reappears only if
     * text is present. On losing focus the row is always hidden.
     */
    private static final void onSearchFocusChanged(PictureMatchingFragment fragment, View view, boolean hasFocus) {
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding;
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding2 = null;
        if (hasFocus) {
            PictureMatchingFragmentBinding pictureMatchingFragmentBinding3 = fragment.mBinding;
            if (pictureMatchingFragmentBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                pictureMatchingFragmentBinding2 = pictureMatchingFragmentBinding3;
            }
            String text = pictureMatchingFragmentBinding2.searchBox.getText();
            Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
            fragment.updateSearchHint(text);
            return;
        }
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding4 = fragment.mBinding;
        if (pictureMatchingFragmentBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pictureMatchingFragmentBinding = null;
        } else {
            pictureMatchingFragmentBinding = pictureMatchingFragmentBinding4;
        }
        pictureMatchingFragmentBinding.topLayout.setVisibility(View.GONE);
    }

    /**
     * Tapping the hint row searches first and then hides the row, because submitSearch does not
     * hide it.
     */
    private static final void onTopLayoutClick(PictureMatchingFragment fragment, View view) {
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding;
        fragment.submitSearch();
        if (fragment.mBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pictureMatchingFragmentBinding = null;
        } else {
            pictureMatchingFragmentBinding = fragment.mBinding;
            if (pictureMatchingFragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                pictureMatchingFragmentBinding = null;
            }
        }
        pictureMatchingFragmentBinding.topLayout.setVisibility(View.GONE);
    }

    /**
     * The confirm button does the same as a search action; an empty box makes it do nothing.
     */
    private static final void onConfirmClick(PictureMatchingFragment fragment, View view) {
        fragment.submitSearch();
    }

    /**
     * The three observers are bound to this fragment's lifecycle, so they stop receiving values
     * once it is destroyed.
     */
    private final void initViewModel() {
        ((PictureViewModel) getViewModel()).getPagedList().observe(this, pagedList -> onPagedListChanged(this, pagedList));
        ((PictureViewModel) getViewModel()).getLoading().observe(this, loading -> onLoadingChanged(this, loading));
        ((PictureViewModel) getViewModel()).getNetworkError().observe(this, networkError -> onNetworkErrorChanged(this, networkError));
    }

    /**
     * Each new PagedList from the view model replaces the adapter's list; the adapter works out
     * the changes against the previous list.
     */
    private static final void onPagedListChanged(PictureMatchingFragment fragment, PagedList pagedList) {
        PictureAdapter pictureAdapter = fragment.adapter;
        if (pictureAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            pictureAdapter = null;
        }
        pictureAdapter.submitList(pagedList);
    }

    /**
     * Null is handled like false, so any value other than Boolean.TRUE hides the loading
     * indicator.
     */
    private static final void onLoadingChanged(PictureMatchingFragment fragment, Boolean bool) {
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            fragment.showLoading2();
        } else {
            fragment.hideLoading();
        }
    }

    /**
     * Only Boolean.TRUE hides the picture container. Null or false shows it again.
     */
    private static final void onNetworkErrorChanged(PictureMatchingFragment fragment, Boolean bool) {
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding = null;
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            PictureMatchingFragmentBinding pictureMatchingFragmentBinding2 = fragment.mBinding;
            if (pictureMatchingFragmentBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                pictureMatchingFragmentBinding = pictureMatchingFragmentBinding2;
            }
            pictureMatchingFragmentBinding.pictureContainer.setVisibility(View.GONE);
            return;
        }
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding3 = fragment.mBinding;
        if (pictureMatchingFragmentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            pictureMatchingFragmentBinding = pictureMatchingFragmentBinding3;
        }
        pictureMatchingFragmentBinding.pictureContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Empty input hides the hint row. Otherwise the row is shown and its subtitle is the keyword
     * in curly quotes after a fixed prefix, e.g. "beef" is shown quoted after that prefix.
     */
    @SuppressLint({"SetTextI18n"})
    private final void updateSearchHint(String keywords) {
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding = null;
        if (TextUtils.isEmpty(keywords)) {
            PictureMatchingFragmentBinding pictureMatchingFragmentBinding2 = this.mBinding;
            if (pictureMatchingFragmentBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                pictureMatchingFragmentBinding = pictureMatchingFragmentBinding2;
            }
            pictureMatchingFragmentBinding.topLayout.setVisibility(View.GONE);
            return;
        }
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding3 = this.mBinding;
        if (pictureMatchingFragmentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pictureMatchingFragmentBinding3 = null;
        }
        pictureMatchingFragmentBinding3.topLayout.setVisibility(View.VISIBLE);
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding4 = this.mBinding;
        if (pictureMatchingFragmentBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            pictureMatchingFragmentBinding = pictureMatchingFragmentBinding4;
        }
        pictureMatchingFragmentBinding.subtitleText.setText("搜索 “" + keywords + "”");
    }

    /**
     * Shows bottomLayout with the spinning closeImage and hides countText; hideLoading undoes
     * exactly these three changes.
     */
    private final void showLoading2() {
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding = this.mBinding;
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding2 = null;
        if (pictureMatchingFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pictureMatchingFragmentBinding = null;
        }
        pictureMatchingFragmentBinding.bottomLayout.setVisibility(View.VISIBLE);
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding3 = this.mBinding;
        if (pictureMatchingFragmentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pictureMatchingFragmentBinding3 = null;
        }
        pictureMatchingFragmentBinding3.countText.setVisibility(View.GONE);
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding4 = this.mBinding;
        if (pictureMatchingFragmentBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            pictureMatchingFragmentBinding2 = pictureMatchingFragmentBinding4;
        }
        pictureMatchingFragmentBinding2.closeImage.startAnimation(this.loadingAnimation);
    }

    private final void hideLoading() {
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding = this.mBinding;
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding2 = null;
        if (pictureMatchingFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pictureMatchingFragmentBinding = null;
        }
        pictureMatchingFragmentBinding.bottomLayout.setVisibility(View.GONE);
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding3 = this.mBinding;
        if (pictureMatchingFragmentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pictureMatchingFragmentBinding3 = null;
        }
        pictureMatchingFragmentBinding3.countText.setVisibility(View.VISIBLE);
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding4 = this.mBinding;
        if (pictureMatchingFragmentBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            pictureMatchingFragmentBinding2 = pictureMatchingFragmentBinding4;
        }
        pictureMatchingFragmentBinding2.closeImage.clearAnimation();
    }

    /**
     * When the fragment is detached, neither the result nor finish() happens.
     */
    public final void finishWithResult(Intent intent) {
        // RESULT_OK is used on every path, including the preview error from IconPreviewCallback,
        // so callers tell the outcomes apart by which extra is present: "img_uri", "multimedia" or
        // "msg".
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
     * The download runs on an io thread and the editor opens on the main thread. Errors in either
     * the download or the ImageItem mapping reach onDownloadFailed, which only logs, so the page
     * stays open.
     */
    @SuppressLint({"CheckResult"})
    public final void downloadAndCrop() {
        EventTracker.trackClick("b_eco_ydllxhln_mc", getPageCid());
        Observable.fromCallable(() -> downloadSelectedPicture(this))
                .map(file -> toMediaItem(file))
                .subscribeOn(Schedulers2.io())
                .observeOn(Schedulers3.mainThread())
                .subscribe(item -> cropPicture(this, item), throwable -> onDownloadFailed(throwable));
    }

    /**
     * Runs off the main thread and downloads the URL the adapter reports as selected. With no
     * context the callable returns null, and RxJava 2 turns a null from fromCallable into an
     * error, so onDownloadFailed logs it.
     */
    private static final File downloadSelectedPicture(PictureMatchingFragment fragment) throws IOException, InterruptedException, ExecutionException {
        Context context = fragment.getContext();
        PictureAdapter pictureAdapter = null;
        File file = null;
        if (context != null) {
            DishIconHelper helper = DishIconHelper.Companion.getInstance();
            PictureAdapter pictureAdapter2 = fragment.adapter;
            if (pictureAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            } else {
                pictureAdapter = pictureAdapter2;
            }
            file = helper.downloadPic(context, pictureAdapter.getSelectedUrl());
        }
        return file;
    }

    private static final ImageItem toMediaItem(File it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Uri fromFile = Uri.fromFile(it);
        ImageItem mediaItem = new ImageItem();
        mediaItem.setUri(fromFile);
        return mediaItem;
    }

    /**
     * Opens the editor on the downloaded image and chains mapCropResult onto its output.
     * subscribeOn applies to the upstream wherever it is placed, so the crop, upload and mapping
     * run on io and the result is delivered on the main thread.
     */
    private static final Unit cropPicture(PictureMatchingFragment fragment, ImageItem it) {
        Observable<ImageItem> cropped = ImagePickerImpl.getInstance().getMenu().editImage(it, PickImageHelper.createParams(1080, 1080, ""));
        Intrinsics.checkNotNullExpressionValue(cropped, "cropImage(...)");
        fragment.mapCropResult(cropped)
                .observeOn(Schedulers3.mainThread())
                .subscribeOn(Schedulers2.io())
                .subscribe(result -> onPictureReady(fragment, result), throwable -> onCropFailed(throwable));
        return Unit.INSTANCE;
    }

    /**
     * Only logs the failure; no result is set and the page stays open.
     */
    private static final Unit onCropFailed(Throwable throwable) {
        ELog.error(TAG, "裁减图片失败:" + throwable.getMessage());
        return Unit.INSTANCE;
    }

    private static final Unit onDownloadFailed(Throwable throwable) {
        ELog.error(TAG, "下载图片失败:" + throwable.getMessage());
        return Unit.INSTANCE;
    }

    // From MRN the cropped picture is uploaded and its remote link returned; otherwise only the local uri is passed on.
    private final Observable<Pair<String, Uri>> mapCropResult(Observable<ImageItem> cropped) {
        if (this.fromMrn) {
            // The single cropped Uri is put in a one-element list and uploaded to the fixed
            // cashier images path. Each returned bean is emitted separately and mapped to its
            // original link, so every bean in the upload result triggers onPictureReady once.
            Observable uploaded = cropped
                    .flatMap(item -> toUriList(item))
                    .flatMap(list -> uploadImages((ArrayList) list))
                    .flatMap(results -> flattenUploads((List) results))
                    .map(bean -> toUploadedPair((UploadResponseImgBean) bean));
            Intrinsics.checkNotNullExpressionValue(uploaded, "map(...)");
            return uploaded;
        }
        Observable local = cropped.map(item -> toLocalPair(item));
        Intrinsics.checkNotNullExpressionValue(local, "map(...)");
        return local;
    }

    /**
     * Puts the crop's Uri in a new one-element list, the input form the uploader takes.
     */
    private static final ObservableSource toUriList(ImageItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ArrayList list = new ArrayList<>();
        list.add(it.getUri());
        return Observable.just(list);
    }

    private static final ObservableSource uploadImages(ArrayList it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ImageUploader.instance.uploadImages(it, "/api/v1/cashier/images/ba-token");
    }

    /**
     * Turns the uploaded result list into one emission per UploadResponseImgBean.
     */
    private static final ObservableSource flattenUploads(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Observable.fromIterable(it);
    }

    /**
     * The link goes in the first slot; on the MRN path onPictureReady reads only that slot, so the
     * Uri in the second slot is never read.
     */
    private static final Pair toUploadedPair(UploadResponseImgBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new Pair<>(it.getOriginalLink(), Uri.parse(""));
    }

    /**
     * The local crop Uri goes in the second slot; on the non-MRN path onPictureReady reads only
     * that slot.
     */
    private static final Pair toLocalPair(ImageItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new Pair<>("", it.getUri());
    }

    /**
     * For an MRN launch with responseType "0", the uploaded link is returned as a String under
     * "img_uri". With responseType "1" the link is sent for an icon preview, and
     * IconPreviewCallback finishes the page later. Any other responseType returns no result and
     * leaves the page open. Without MRN, the local Uri is returned as a Parcelable under
     * "img_uri".
     */
    private static final Unit onPictureReady(PictureMatchingFragment fragment, Pair<String, Uri> it) {
        Intent intent = new Intent();
        if (fragment.fromMrn) {
            if (fragment.responseType.equals("0")) {
                intent.putExtra("img_uri", (String) it.getFirst());
                fragment.finishWithResult(intent);
            } else if (fragment.responseType.equals("1")) {
                DishIconPreviewRequest dishIconPreviewRequest = new DishIconPreviewRequest();
                dishIconPreviewRequest.setImgUrl((String) it.getFirst());
                // The preview request carries only the uploaded link, and the callback shares this
                // still-empty intent, adding either "multimedia" or "msg" before it finishes the
                // page.
                new DishRepository().previewIconLegacy(dishIconPreviewRequest, new IconPreviewCallback(intent, fragment));
            }
        } else {
            intent.putExtra("img_uri", (Parcelable) it.getSecond());
            fragment.finishWithResult(intent);
        }
        return Unit.INSTANCE;
    }

    @Override
    protected PictureViewModel obtainViewModel() {
        // ViewModelProviders scopes the view model to this fragment, so it is reused across
        // configuration changes while the fragment lives.
        ViewModel viewModel = ViewModelProviders.of(this).get(PictureViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PictureViewModel) viewModel;
    }

    @Override
    protected View onInitBusinessView(LayoutInflater inflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        PictureMatchingFragmentBinding inflateView = PictureMatchingFragmentBinding.inflateView(inflater, viewGroup, false);
        this.mBinding = inflateView;
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding = null;
        if (inflateView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            inflateView = null;
        }
        // Setting the lifecycle owner lets LiveData bound in the layout update the views while
        // this fragment is active.
        inflateView.setLifecycleOwner(this);
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding2 = this.mBinding;
        if (pictureMatchingFragmentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pictureMatchingFragmentBinding2 = null;
        }
        pictureMatchingFragmentBinding2.setViewModel(getViewModel());
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding3 = this.mBinding;
        if (pictureMatchingFragmentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pictureMatchingFragmentBinding3 = null;
        }
        pictureMatchingFragmentBinding3.setPictureState(this);
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        PictureViewModel pictureViewModel = (PictureViewModel) viewModel;
        // The adapter shares the fragment's view model, the same instance the layout binding
        // receives.
        this.adapter = new PictureAdapter(pictureViewModel);
        initData();
        initView();
        initViewModel();
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding4 = this.mBinding;
        if (pictureMatchingFragmentBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            pictureMatchingFragmentBinding = pictureMatchingFragmentBinding4;
        }
        View root = pictureMatchingFragmentBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Hides the soft keyboard before leaving, so it does not stay open over the previous screen.
     */
    public final void closePage() {
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding = this.mBinding;
        if (pictureMatchingFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pictureMatchingFragmentBinding = null;
        }
        NgKeyboardUtils.hideSoftInputFromView(pictureMatchingFragmentBinding.searchBox.getEditText());
        finishPage();
    }

    @Override
    protected String getPageCid() {
        return "c_eco_m760drpa";
    }

    /**
     * The keyword argument is not read; the search uses the current search box text.
     */
    private static final void onSearchTextChanged(PictureMatchingFragment pictureMatchingFragment, String str) {
        pictureMatchingFragment.submitSearch();
    }

    /**
     * An empty box returns at once, with no tracking and no change to the selection. Otherwise the
     * adapter selection is reset and the position that was selected is redrawn. The text then goes
     * to the view model as the new keyword, and the keyboard and the box focus are cleared.
     */
    public final void submitSearch() {
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding = this.mBinding;
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding2 = null;
        if (pictureMatchingFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pictureMatchingFragmentBinding = null;
        }
        String text = pictureMatchingFragmentBinding.searchBox.getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        EventTracker.trackClick("b_eco_2twy8cdz_mc", getPageCid());
        PictureAdapter pictureAdapter = this.adapter;
        if (pictureAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            pictureAdapter = null;
        }
        pictureAdapter.reset();
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        if (recyclerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            recyclerAdapter = null;
        }
        PictureAdapter pictureAdapter2 = this.adapter;
        if (pictureAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            pictureAdapter2 = null;
        }
        Integer selectedPosition = pictureAdapter2.getSelectedPosition();
        // When nothing was selected, -1 is passed as the position. The non-null payload makes this
        // a partial rebind of that item instead of a full one.
        recyclerAdapter.notifyItemChanged(selectedPosition == null ? -1 : selectedPosition.intValue(), new Object());
        getViewModel().setKeyWord(text.toString());
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding3 = this.mBinding;
        if (pictureMatchingFragmentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pictureMatchingFragmentBinding3 = null;
        }
        NgKeyboardUtils.hideSoftInputFromView(pictureMatchingFragmentBinding3.searchBox.getEditText());
        PictureMatchingFragmentBinding pictureMatchingFragmentBinding4 = this.mBinding;
        if (pictureMatchingFragmentBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            pictureMatchingFragmentBinding2 = pictureMatchingFragmentBinding4;
        }
        pictureMatchingFragmentBinding2.searchBox.clearEditFocus();
    }

    /**
     * Static accessor that returns the field without the initialization check, so it gives null if
     * onInitBusinessView has not yet run.
     */
    public static final PictureAdapter getAdapter(PictureMatchingFragment fragment) {
        return fragment.adapter;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
