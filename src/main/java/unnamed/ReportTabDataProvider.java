/*
 * Loads promotion menu categories through a lazily created MenuCategoryLoader and turns them into
 * LinkEntry tabs for a ListCallback2. On error it logs the code and message and calls onRefresh
 * instead of delivering items. On success each category becomes one entry, and a null result
 * delivers an empty list. One loader is created on the first onResult and reused by later calls.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class ReportTabDataProvider implements ResultListener8 {
    @NotNull
    private final String tag;
    @NotNull
    private final Lazy serviceDelegate;
    @NotNull
    public static final Companion Companion = new Companion();

    public ReportTabDataProvider() {
        super();
        this.tag = "ReportTabDataProvider";
        // Kotlin's lazy creates the loader once, on the first getService call.
        this.serviceDelegate = LazyKt.lazy(() -> createService());
    }

    private MenuCategoryLoader getService() {
        return (MenuCategoryLoader) this.serviceDelegate.getValue();
    }

    @Override
    public void onResult(@NotNull final ListCallback2 callback) {
        this.getService().loadPromoMenuCategories(new BaseCallback2<List<MenuCategoryTO>>() {
            @Override
            public void showError(int code, String msg) {
                ELog.error(ReportTabDataProvider.this.tag, "fetchReportSubTabs failed, code: " + code + ", msg: " + msg);
                // The error path never calls onItemsLoaded.
                callback.onRefresh();
            }

            @Override
            public void onSuccess2(List<MenuCategoryTO> tabs) {
                List list;
                if (tabs != null) {
                    // The initial capacity equals the number of categories, because tabs is a
                    // collection.
                    list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tabs, 10));
                    for (MenuCategoryTO it : tabs) {
                        String categoryName = it.categoryName;
                        // Unboxing means a category with a null code throws NullPointerException.
                        long categoryCode = it.categoryCode.longValue();
                        String categoryUrl = it.categoryUrl;
                        // Every entry is built with the last flag set to false.
                        list.add(new LinkEntry(categoryName, categoryCode, categoryUrl, Boolean.FALSE));
                    }
                } else {
                    list = CollectionsKt.emptyList();
                }

                callback.onItemsLoaded(list);
            }
        });
    }

    private static MenuCategoryLoader createService() {
        return new MenuCategoryLoader();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
