/*
 * Pages home message cards two at a time in a RecyclerView that can loop. updateList filters and
 * pairs the elements into sourceGroups, then builds displayGroups; when there is more than one
 * page, it puts a copy of the last page in front and a copy of the first page at the end. Adapter
 * positions always index displayGroups. Binding fills up to two cards per page and styles each by
 * its message type, and a jump tap logs an analytics click for types 1 and 2 before opening a web
 * page or an in-app route.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class HomeElementAdapter extends RecyclerView.Adapter<HomeElementAdapter.ElementViewHolder> {

    @NotNull
    private final BaseView hostView;

    @NotNull
    private final List<List<Element>> sourceGroups = new ArrayList<>();

    @NotNull
    private final List<List<Element>> displayGroups = new ArrayList<>();

    public HomeElementAdapter(@NotNull BaseView baseView) {
        this.hostView = baseView;
    }

    private final void bindItem(MessageCardModel binding, Element item) {
        // A page holding one element passes null here for its second card; INVISIBLE keeps the
        // card's space so the page keeps the size of a two-card page.
        if (item == null) {
            binding.getRoot().setVisibility(View.INVISIBLE);
            binding.tvDescription.setText("");
            binding.tvAmount.setText("");
            binding.tvTag.setVisibility(View.INVISIBLE);
            binding.tvTitle.setText("");
            binding.tvJump.setVisibility(View.INVISIBLE);
            return;
        }
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.tvDescription.setText(item.getDescription());
        binding.tvAmount.setText(item.getSettleAmt());
        Integer importMessageType = item.getImportMessageType();
        // Type 1 shows the tag on the ng_shape_bg_home_todo background with the element name. Type
        // 2 shows a gray tag and a fixed title in place of the name. Null or any other type hides
        // the tag and shows the name.
        if (importMessageType == null || importMessageType.intValue() != 1) {
            if (importMessageType == null || importMessageType.intValue() != 2) {
                binding.tvTag.setVisibility(View.GONE);
                binding.tvTitle.setText(item.getName());
            } else {
                TextView tvTag2 = binding.tvTag;
                tvTag2.setVisibility(View.VISIBLE);
                tvTag2.setText("\u516c\u544a");
                tvTag2.setBackground(ColorCompat.getDrawable(tvTag2.getContext(), DrawableRes3.ng_home_message_gray));
                tvTag2.setTextColor(ColorCompat.getColor(tvTag2.getContext(), ColorRes2.NGSubTitleColor));
                binding.tvTitle.setText("\u7248\u672c\u66f4\u65b0\u516c\u544a");
            }
        } else {
            TextView tvTag3 = binding.tvTag;
            tvTag3.setVisibility(View.VISIBLE);
            tvTag3.setText("\u5f85\u529e");
            tvTag3.setBackground(ColorCompat.getDrawable(tvTag3.getContext(), DrawableRes3.ng_shape_bg_home_todo));
            tvTag3.setTextColor(ColorCompat.getColor(tvTag3.getContext(), ColorRes2.NGWhite));
            binding.tvTitle.setText(item.getName());
        }
        // The jump button needs both a label and a target url
        if (item.getJumpBtnText() == null || item.getJumpBtnText().length() == 0
                || item.getUrl() == null || item.getUrl().length() == 0) {
            binding.tvJump.setVisibility(View.GONE);
            return;
        }
        TextView tvJump2 = binding.tvJump;
        tvJump2.setVisibility(View.VISIBLE);
        tvJump2.setText(item.getJumpBtnText());
        tvJump2.setTextColor(Color.parseColor("#FF6000"));
        // The text and the arrow icon share the same color; a missing drawable leaves the button
        // without an icon.
        Drawable tintDrawable = tintDrawable(tvJump2.getContext(), DrawableRes3.ng_ic_home_arrow_right, Color.parseColor("#FF6000"));
        if (tintDrawable != null) {
            tintDrawable.setBounds(0, 0, tintDrawable.getIntrinsicWidth(), tintDrawable.getIntrinsicHeight());
        }
        tvJump2.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, tintDrawable, (Drawable) null);
        // The listener is set on every bind, so a recycled view always opens the element it now
        // shows.
        tvJump2.setOnClickListener(view -> onJumpClick(this, item, view));
    }

    private static final void onJumpClick(HomeElementAdapter adapter, Element item, View view) {
        adapter.handleItemClick(item);
    }

    private final Drawable tintDrawable(Context context, int drawableResId, int colorInt) {
        Drawable drawable = ColorCompat.getDrawable(context, drawableResId);
        if (drawable != null) {
            DrawableCompat.setTint(drawable, colorInt);
            return drawable;
        }
        return null;
    }

    private final void handleItemClick(Element item) {
        Integer importMessageType = item.getImportMessageType();
        // Only types 1 and 2 log a click; a null code or url is logged as an empty string.
        if (importMessageType == null || importMessageType.intValue() != 1) {
            if (importMessageType != null && importMessageType.intValue() == 2) {
                Analytics3.logClick("b_eco_appv3f5ej0sw5_mc", "c_eco_guanjiaAppV3_home", PairMaps.mapOf(PairFactory.of("ad_id", item.getCode() == null ? "" : item.getCode())));
            }
        } else {
            Analytics3.logClick("b_eco_appv3csyivquo_mc", "c_eco_guanjiaAppV3_home", PairMaps.mapOf(PairFactory.of("type", "\u5f85\u529e"), PairFactory.of("ad_id", item.getCode() == null ? "" : item.getCode()), PairFactory.of("url", item.getUrl() == null ? "" : item.getUrl())));
        }
        String url = item.getUrl();
        if (url != null) {
            // Any url starting with http, https included, opens as a web page; anything else is
            // treated as an in-app route, and a null url does nothing.
            if (url.startsWith("http")) {
                WebNavigator2.openPage(this.hostView.getHostActivity(), url);
            } else {
                ActivityRouter.route(this.hostView, url);
            }
        }
    }

    @Override
    public void onBindViewHolder(ElementViewHolder holder, int position) {
        List<Element> dataSource = displayGroups.get(position);
        // The second card is collapsed only when the whole list is one page of one element;
        // otherwise a short last page keeps an invisible second card. For example, three elements
        // give pages [a,b] and [c], and page [c] shows a blank slot.
        boolean isSingle = sourceGroups.size() == 1 && dataSource.size() == 1;
        MessageCardModel messageCardModel = holder.getBinding().firstItem;
        bindItem(messageCardModel, CollectionUtils5.getOrNull(dataSource, 0));
        if (isSingle) {
            holder.getBinding().secondItem.getRoot().setVisibility(View.GONE);
        } else {
            MessageCardModel messageCardModel2 = holder.getBinding().secondItem;
            bindItem(messageCardModel2, CollectionUtils5.getOrNull(dataSource, 1));
            holder.getBinding().secondItem.getRoot().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ElementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each page view inflates a layout holding a firstItem card and a secondItem card.
        GeneratedBinding generatedBinding = GeneratedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ElementViewHolder(generatedBinding);
    }

    public final void updateList(@NotNull List<Element> newData) {
        // Keep only elements that have both a name and a description, two per page
        List<Element> filtered = new ArrayList<>();
        // Elements lacking a name or a description are dropped before pairing, so they never take
        // a card.
        for (Element element : CollectionUtils5.asIterable(newData)) {
            CharSequence name = element.getName();
            if (name != null && name.length() != 0) {
                CharSequence description = element.getDescription();
                if (description != null && description.length() != 0) {
                    filtered.add(element);
                }
            }
        }
        // The last chunk holds one element when the count is odd.
        List<List<Element>> groupList = CollectionUtils5.chunked(filtered, 2);
        sourceGroups.clear();
        sourceGroups.addAll(groupList);
        displayGroups.clear();
        // For example, pages P1, P2 and P3 display as P3, P1, P2, P3, P1, which is five items;
        // with zero or one page nothing is padded.
        if (sourceGroups.size() > 1) {
            // Pad both ends so the pages can loop around
            displayGroups.add(CollectionUtils5.last(sourceGroups));
            displayGroups.addAll(sourceGroups);
            displayGroups.add(CollectionUtils5.first(sourceGroups));
        } else {
            displayGroups.addAll(sourceGroups);
        }
        notifyDataSetChanged();
    }

    public final int getSourceCount() {
        // The real page count, without the padding pages that getItemCount includes.
        return sourceGroups.size();
    }

    @Override
    public int getItemCount() {
        return displayGroups.size();
    }

    public static final class ElementViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final GeneratedBinding binding;

        public ElementViewHolder(@NotNull GeneratedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NotNull
        public final GeneratedBinding getBinding() {
            return this.binding;
        }
    }
}
