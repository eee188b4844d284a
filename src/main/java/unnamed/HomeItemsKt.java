/*
 * Builds the ordered list of home screen entries from a HomeVO by calling each of its builders in
 * turn and keeping only non-null results. The list it returns is raw and holds mixed types, so
 * readers must check each entry's type.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class HomeItemsKt {
    /**
     * 按固定顺序收集首页各展示项，跳过为空的项
     *
     * @param includeRecommends 是否加入 getSupplyMrnCards 的卡片列表
     */
    @NotNull
    public static final List<Object> collectHomeItems(@NotNull HomeVO home, boolean includeRecommends) {
        Object data;
        // Raw list, because the entries are of unrelated types.
        List items = new ArrayList();
        data = home.buildTopMessageCard();
        if (data != null) {
            items.add(data);
        }

        data = home.buildTodoComponents();
        if (data != null) {
            items.add(data);
        }

        data = home.buildCardStates();
        if (data != null) {
            items.add(data);
        }

        // The recommend cards are flattened with addAll, so each card becomes its own entry,
        // unlike every other part, which is added as one element; the value must be a Collection
        // or the cast fails. Example: only a top message card and two recommend cards present
        // gives a list of three.
        if (includeRecommends) {
            data = home.getSupplyMrnCards();
            if (data != null) {
                items.addAll((Collection) data);
            }
        }

        data = home.buildImportantMessage();
        if (data != null) {
            items.add(data);
        }

        data = home.getManagerComponent();
        if (data != null) {
            items.add(data);
        }

        data = home.buildReportPair();
        if (data != null) {
            items.add(data);
        }

        data = home.mergeBannerList();
        if (data != null) {
            items.add(data);
        }

        data = home.groupRecommendsByCategory();
        if (data != null) {
            items.add(data);
        }

        return items;
    }
}
