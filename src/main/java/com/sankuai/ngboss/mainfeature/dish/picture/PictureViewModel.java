/*
 * Drives a keyword picture search. Each keyword passed to setKeyWord is mapped through
 * PictureRepository.searchPictures into a PictureListingData, and four outputs switch to that
 * result's paged list, total count, loading flag and result state. The chain is lazy, so a search
 * runs only while at least one of those outputs has an active observer. The loading and error
 * triggers are separate flags that the caller sets and observes; they are not tied to the search
 * chain.
 */
package com.sankuai.ngboss.mainfeature.dish.picture;

import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.paging.PagedList;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

import org.jetbrains.annotations.NotNull;

import unnamed.PictureListingData;
import unnamed.PictureRepository;

public final class PictureViewModel extends StateViewModel {
    @NotNull
    private final PictureRepository repository = new PictureRepository();

    @NotNull
    private final MutableLiveData<String> keyWordInput = new MutableLiveData<>();

    @NotNull
    private final LiveData<PictureListingData> searchResult;

    @NotNull
    private final LiveData<PagedList<String>> pagedList;

    @NotNull
    private final LiveData<String> message;

    @NotNull
    private final LiveData<Boolean> loading;

    @NotNull
    private final LiveData<Boolean> networkError;

    @NotNull
    private final MutableLiveData<Boolean> loadingTrigger;

    @NotNull
    private final MutableLiveData<Boolean> errorTrigger;

    public PictureViewModel() {
        // Captured by the lambda so searchDishes can reach this instance's repository.
        PictureViewModel model = this;
        LiveData livedata = Transformations.map(keyWordInput, (str) -> {
            return searchDishes(model, str);
        });
        Intrinsics.checkNotNullExpressionValue(livedata, "map(...)");
        searchResult = livedata;
        // switchMap drops the previous result's paged list when a new search result arrives; after
        // the keywords "a" then "ab", pagedList only follows the "ab" list.
        livedata = Transformations.switchMap(searchResult, PictureViewModel::selectPagedList);
        Intrinsics.checkNotNullExpressionValue(livedata, "switchMap(...)");
        pagedList = livedata;
        // message carries whatever the result's getTotalCount LiveData emits.
        livedata = Transformations.switchMap(searchResult, PictureViewModel::selectMessage);
        Intrinsics.checkNotNullExpressionValue(livedata, "switchMap(...)");
        message = livedata;
        livedata = Transformations.switchMap(searchResult, PictureViewModel::selectLoading);
        Intrinsics.checkNotNullExpressionValue(livedata, "switchMap(...)");
        loading = livedata;
        // networkError follows the result's getResultState LiveData.
        livedata = Transformations.switchMap(searchResult, PictureViewModel::selectNetworkError);
        Intrinsics.checkNotNullExpressionValue(livedata, "switchMap(...)");
        networkError = livedata;
        // The triggers are created after the chain and have no source, so they change only through
        // their setters.
        loadingTrigger = new MutableLiveData<>();
        errorTrigger = new MutableLiveData<>();
    }

    private static final PictureListingData searchDishes(PictureViewModel model, String str) {
        PictureRepository repository = model.repository;
        // Fails fast on a null keyword rather than passing it to the repository; setKeyWord
        // already rejects null.
        Intrinsics.checkNotNull(str);
        return repository.searchPictures(str);
    }

    private static final LiveData selectPagedList(PictureListingData dishRepoResult) {
        return dishRepoResult.getPagedList();
    }

    private static final LiveData selectMessage(PictureListingData dishRepoResult) {
        return dishRepoResult.getTotalCount();
    }

    private static final LiveData selectLoading(PictureListingData dishRepoResult) {
        return dishRepoResult.getLoading();
    }

    private static final LiveData selectNetworkError(PictureListingData dishRepoResult) {
        return dishRepoResult.getResultState();
    }

    /**
     * LiveData.setValue must be called on the main thread and throws if called from any other
     * thread.
     */
    public final void setLoadingTrigger(boolean z) {
        loadingTrigger.setValue(z);
    }

    public final void setErrorTrigger(boolean z) {
        errorTrigger.setValue(z);
    }

    public final void setKeyWord(@NotNull String name) {
        // Throws on null, naming the parameter keyWord, before any value reaches the search chain.
        Intrinsics.checkNotNullParameter(name, "keyWord");
        keyWordInput.setValue(name);
    }

    @NotNull
    public final LiveData<Boolean> getLoading() {
        return loading;
    }

    @NotNull
    public final LiveData<PagedList<String>> getPagedList() {
        return pagedList;
    }

    @NotNull
    public final LiveData<String> getMessage() {
        return message;
    }

    @NotNull
    public final LiveData<Boolean> getNetworkError() {
        return networkError;
    }

    @NotNull
    public final LiveData<Boolean> getLoadingTrigger() {
        return loadingTrigger;
    }

    @NotNull
    public final LiveData<Boolean> getErrorTrigger() {
        return errorTrigger;
    }
}
