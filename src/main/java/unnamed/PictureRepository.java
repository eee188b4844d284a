/*
 * Fetches pictures from a registered remote service in two ways: a one-shot page request delivered
 * to a callback on the main thread, and a paged search whose list and status streams come from a
 * data-source factory. The search's status LiveData follow whichever data source the factory
 * currently publishes, by means of switchMap.
 */
package unnamed;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;

import com.sankuai.ngboss.mainfeature.dish.picture.PictureResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.mainfeature.dish.picture.PictureDataSource;
import com.sankuai.ngboss.mainfeature.dish.picture.PictureDataSourceFactory;

public final class PictureRepository {
    public final void loadPictures(@Nullable String keyWord, int pageNum, int pageSize, @NotNull BaseCallback2<PictureResponse> callback) {
        // The service receives pageSize before pageNum. Results pass through the default network
        // transformer and are observed on the main thread before they reach the callback.
        Intrinsics.checkNotNullParameter(callback, "callback");
        (getService3().fetchPictures(keyWord, pageSize, pageNum)).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    @NotNull
    public final PictureListingData searchPictures(@NotNull String keyWord) {
        Intrinsics.checkNotNullParameter(keyWord, "keyWord");
        int pageSize = 24;
        // Pages hold 24 items and the first load asks for 48. The next page is requested once the
        // user is within 9 items of the loaded edge, and no placeholders are shown for rows not
        // yet loaded.
        PagedList.Config config = (new PagedList.Config.Builder()).setPageSize(pageSize).setEnablePlaceholders(false).setInitialLoadSizeHint(pageSize * 2).setPrefetchDistance(9).build();
        PictureDataSourceFactory sourceFactory = new PictureDataSourceFactory(keyWord);
        LiveData liveData = (new LivePagedListBuilder<>(sourceFactory, config)).build();
        Intrinsics.checkNotNullExpressionValue(liveData, "build(...)");
        // Each switchMap moves to the new source's LiveData whenever the factory emits another
        // data source, such as after the list is invalidated. This one carries the source's
        // message LiveData.
        LiveData networkState = Transformations.switchMap(sourceFactory.getSourceLiveData(), dataSource -> selectItems(dataSource));
        Intrinsics.checkNotNullExpressionValue(networkState, "switchMap(...)");
        // Carries the current source's loading LiveData.
        LiveData refreshState = Transformations.switchMap(sourceFactory.getSourceLiveData(), dataSource -> selectNetworkState(dataSource));
        Intrinsics.checkNotNullExpressionValue(refreshState, "switchMap(...)");
        // Carries the current source's result LiveData.
        LiveData data = Transformations.switchMap(sourceFactory.getSourceLiveData(), dataSource -> selectRefreshState(dataSource));
        Intrinsics.checkNotNullExpressionValue(data, "switchMap(...)");
        return new PictureListingData(liveData, networkState, refreshState, data);
    }

    private final PictureApi getService3() {
        // The Kotlin check below throws if the registry returns null.
        Object service = ServiceRegistry.getService(PictureApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "getService(...)");
        return (PictureApi)service;
    }

    private static final LiveData selectItems(PictureDataSource dataSource) {
        return dataSource.getMessageLiveData();
    }

    private static final LiveData selectNetworkState(PictureDataSource dataSource) {
        return dataSource.getLoadingLiveData();
    }

    private static final LiveData selectRefreshState(PictureDataSource dataSource) {
        return dataSource.getResultLiveData();
    }
}
