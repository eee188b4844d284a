/*
 * Feeds a RecyclerView of Element cards that repeats its data when there are several elements. The
 * adapter holds the list and a single-item flag; getItemCount turns them into zero, one or
 * Integer.MAX_VALUE positions, and onBindViewHolder maps each position back onto the list by
 * modulo. ItemViewHolder sizes each card, fills the binding with a style chosen by position
 * parity, and reports an exposure on every bind. A tap on the subtitle reports a click and opens
 * the card's URL through ActivityRouter with the host view.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;

/**
 * 首页卡片适配器：多于一项时 getItemCount 返回 Integer.MAX_VALUE，按位置取模循环展示数据。
 */
public final class ElementAdapter2 extends RecyclerView.Adapter<ElementAdapter2.ItemViewHolder> {

    /**
     * Handed to every holder so that a card tap can open its URL through ActivityRouter.
     */
    @NotNull
    private final BaseView hostView;
    @NotNull
    private List<Element> elements;
    /**
     * Recomputed from the list size on construction and update. setSingleItem can override it, and
     * getItemCount follows the flag for a non-empty list.
     */
    private boolean singleItem = false;

    public ElementAdapter2(
            @NotNull List<Element> data,
            @NotNull BaseView hostView) {
        super();
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(hostView, "hostView");
        this.hostView = hostView;
        this.singleItem = data.size() == 1;
        this.elements = CollectionUtils5.copyList(data);

    }

    @Override
    public void onBindViewHolder(@NotNull ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // An empty list reports no items, so binding is not expected here; the guard keeps the
        // modulo below safe.
        if (elements.isEmpty()) {
            return;
        }
        // Folds the unbounded position onto the list: with three elements, position 7 binds
        // elements.get(1). The raw position, not this index, goes to bind, so its parity picks the
        // card style.
        final Element element = elements.get(position % elements.size());
        holder.bind(element, this.singleItem, position);
    }

    @Override
    @NotNull
    public ItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final NgHomeManagerCardItemBinding binding = NgHomeManagerCardItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        return new ItemViewHolder(binding, hostView);
    }

    public final void updateElements(@Nullable List<Element> data) {
        // A null list becomes the empty list, which makes getItemCount return 0;
        // notifyDataSetChanged then rebinds the visible cards with the new flag.
        this.elements = data != null ? CollectionUtils5.copyList(data) : CollectionUtils5.emptyList();
        this.singleItem = this.elements.size() == 1;
        this.notifyDataSetChanged();
    }

    @NotNull
    public final List<Element> getElements() {
        return elements;
    }

    public final boolean isSingleItem() {
        return singleItem;
    }

    /**
     * No change notification is sent here, so a change of item count made through this flag needs
     * a separate refresh of the RecyclerView.
     */
    public final void setSingleItem(boolean singleItem) {
        this.singleItem = singleItem;
    }

    @Override
    public int getItemCount() {
        // Gives no items for zero elements, an effectively endless carousel for several elements,
        // and exactly one item for a single element.
        return elements.isEmpty() ? 0 : (this.singleItem ? 1 : Integer.MAX_VALUE);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final NgHomeManagerCardItemBinding binding;
        @NotNull
        private final BaseView hostView;

        public ItemViewHolder(
                @NotNull NgHomeManagerCardItemBinding binding,
                @NotNull BaseView hostView) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(hostView, "hostView");
            this.binding = binding;
            this.hostView = hostView;
        }

        /* 点击上报埋点，并打开卡片链接。 */
        private static final void onItemClick(Element item, ItemViewHolder itemViewHolder, View v) {
            // Both tracking properties fall back to "": a missing URL and a missing code are both
            // sent as an empty string. The click is reported even when the URL is null, but
            // navigation only happens for a non-null URL.
            final Pair5<String, Object>[] pairs = new Pair5[2];
            final String url = item.getUrl();
            pairs[0] = new Pair5<>("url", url == null ? "" : url);
            final Integer code = item.getCode();
            pairs[1] = new Pair5<>("ad_id", code != null ? code : "");
            Analytics3.trackClick("b_eco_appv32wwush48_mc", "c_eco_guanjiaAppV3_home", MapUtils.mapOf(pairs));
            final String jumpUrl = item.getUrl();
            if (jumpUrl != null) {
                ActivityRouter.open(itemViewHolder.hostView, jumpUrl);
            }
        }

        public final void bind(@NotNull Element item, boolean singleItem, int position) {
            Intrinsics.checkNotNullParameter(item, "item");

            /* 动态设置根布局宽度，使得其他 itemLayout 露出小部分。 */
            final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // The width is written only when the view already has layout params; a holder without
            // them keeps its inflated width.
            if (layoutParams != null) {
                /* 单个数据时，根布局恢复正常满宽。 */
                int size = singleItem ? -1 : (int) (ScreenUtils.getScreenWidth(itemView.getContext()) * 0.6f);
                /* 避免无意义的刷新。 */
                if (layoutParams.width != size) {
                    layoutParams.width = size;
                    itemView.setLayoutParams(layoutParams);
                }
            }
            /* 根布局 item 数据刷新。 */
            {
                binding.badge.setText(item.getName());
                binding.title.setText(item.getDescription(), item.getJumpBtnText());
                binding.subtitle.setText(item.getJumpBtnText());
                // Parity follows the adapter position, so with an odd element count an element
                // alternates styles: with three elements, element 0 is bound at position 0 with
                // type0 and at position 3 with type1.
                if (position % 2 == 0) {
                    binding.container.setBackgroundResource(DrawableRes3.ng_bg_home_card_manager_type0);
                    binding.icon.setImageResource(DrawableRes3.ng_ic_home_card_manager_type0);
                } else {
                    binding.container.setBackgroundResource(DrawableRes3.ng_bg_home_card_manager_type1);
                    binding.icon.setImageResource(DrawableRes3.ng_ic_home_card_manager_type1);
                }
            }
            /* 点击事件与曝光上报埋点。 */
            {
                ItemViewHolder holder = this;
                // The listener is replaced on every bind and captures the current item, so a
                // recycled holder opens the element it now shows.
                binding.subtitle.setOnClickListener((v) -> onItemClick(item, holder, v));
                final Pair5<String, Object>[] viewProperties = new Pair5[2];
                final String url = item.getUrl();
                viewProperties[0] = new Pair5<>("url", url == null ? "" : url);
                final Integer code = item.getCode();
                viewProperties[1] = new Pair5<>("ad_id", code != null ? code : "");
                // This fires on every bind, so a card scrolled back into view or rebound after
                // notifyDataSetChanged reports an exposure again.
                Analytics3.trackView("b_eco_ivp1e97i_mv", "c_eco_guanjiaAppV3_home", MapUtils.mapOf(viewProperties));
            }
        }
    }
}
