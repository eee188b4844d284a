/*
 * DiffUtil callback for a list of mixed item types: HomeItem, Component, ShareBannerListTO,
 * BannerItem, CommonServiceComponents and others. Callers load both lists with setItems, then hand
 * this object to DiffUtil. DiffUtil asks areItemsTheSame first, then areContentsTheSame for
 * matched pairs, then getChangePayload for matched pairs whose contents differ. Each method picks
 * its rule from the runtime types of the two items at the given positions.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO;

import android.support.v7.util.DiffUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ListDiffCallback extends DiffUtil.Callback {

    @NotNull
    public static final Companion companion = new Companion(null);

    /**
     * Both lists start empty, so both sizes are 0 until setItems replaces them.
     */
    @NotNull
    private List<? extends Object> oldItems = CollectionUtils5.emptyList();

    @NotNull
    private List<? extends Object> newItems = CollectionUtils5.emptyList();

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    /**
     * HomeItems are unchanged only if component state, secondary and primary all compare equal.
     * Components use full equality only when their id needs a content check; otherwise they count
     * as unchanged. Banner lists use full equality, and service groups compare their menu and
     * report components. Any other pairing counts as unchanged.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object old = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);
        if (old instanceof HomeItem && newItem instanceof HomeItem) {
            if (!Intrinsics.areEqual(((HomeItem) old).getComponentState(), ((HomeItem) newItem).getComponentState()) ||
                    !Intrinsics.areEqual(((HomeItem) old).getSecondary(), ((HomeItem) newItem).getSecondary()) ||
                    !Intrinsics.areEqual(((HomeItem) old).getPrimary(), ((HomeItem) newItem).getPrimary())) {
                return false;
            }
        } else if (old instanceof Component && newItem instanceof Component) {
            if (ComponentConfig.Companion.needsContentCheck(((Component) old).getComponentId())) {
                return Intrinsics.areEqual(old, newItem);
            }
        } else if (old instanceof ShareBannerListTO && newItem instanceof ShareBannerListTO) {
            return Intrinsics.areEqual(old, newItem);
        } else if (old instanceof CommonServiceComponents && newItem instanceof CommonServiceComponents) {
            if (!Intrinsics.areEqual(((CommonServiceComponents) old).getMenuComponent(), ((CommonServiceComponents) newItem).getMenuComponent()) ||
                    !Intrinsics.areEqual(((CommonServiceComponents) old).getReportComponent(), ((CommonServiceComponents) newItem).getReportComponent())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rules are checked in order. Components match by component id. Two banner lists, two
     * BannerItems or two service groups always match. HomeItems match when the component ids under
     * component state and secondary agree, and otherwise fall back to full equality. Anything
     * else, including mixed types, uses null-safe equals.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object old = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);
        boolean areEqual = true;
        if (old instanceof Component && newItem instanceof Component) {
            if (((Component) old).getComponentId() != ((Component) newItem).getComponentId()) {
                areEqual = false;
            }
        } else if ((old instanceof ShareBannerListTO && newItem instanceof ShareBannerListTO) ||
                (old instanceof BannerItem && newItem instanceof BannerItem) ||
                (old instanceof CommonServiceComponents && newItem instanceof CommonServiceComponents)) {
            return true;
        } else if (!(old instanceof HomeItem) || !(newItem instanceof HomeItem)) {
            return Intrinsics.areEqual(old, newItem);
        } else if (!Intrinsics.areEqual(((HomeItem) old).getComponentState() == null ? null : ((HomeItem) old).getComponentState().getComponent() == null ? null : ((HomeItem) old).getComponentState().getComponent().getComponentId(),
                ((HomeItem) newItem).getComponentState() == null ? null : ((HomeItem) newItem).getComponentState().getComponent() == null ? null : ((HomeItem) newItem).getComponentState().getComponent().getComponentId()) ||
                !Intrinsics.areEqual(((HomeItem) old).getSecondary() == null ? null : ((HomeItem) old).getSecondary().getComponent() == null ? null : ((HomeItem) old).getSecondary().getComponent().getComponentId(),
                        ((HomeItem) newItem).getSecondary() == null ? null : ((HomeItem) newItem).getSecondary().getComponent() == null ? null : ((HomeItem) newItem).getSecondary().getComponent().getComponentId())) {
            return Intrinsics.areEqual(old, newItem);
        } else {
            return true;
        }
        return areEqual;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Object old = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);
        if(old instanceof HomeItem && newItem instanceof HomeItem) {
            if (HomeItemUtils.getChildren((HomeItem) old).size() != HomeItemUtils.getChildren((HomeItem) newItem).size()) {
                return "DATA_SIZE";
            } else {
                return "DATA_VALUE";
            }
        } else if (old instanceof Component && newItem instanceof Component) {
            if (ComponentConfig.Companion.needsContentCheck(((Component) old).getComponentId())) {
                return "DATA_VALUE";
            }
        } else if (old instanceof ShareBannerListTO && newItem instanceof ShareBannerListTO) {
            return "DATA_VALUE";
        } else if (old instanceof CommonServiceComponents && newItem instanceof CommonServiceComponents) {
            return "DATA_VALUE";
        }
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @NotNull
    public final DiffUtil.Callback setItems(@NotNull List<? extends Object> oldList, @NotNull List<? extends Object> newList) {
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        oldItems = oldList;
        newItems = newList;
        return this;
    }

    /**
     * Has no members; its only instance is the static companion field.
     */
    public static final class Companion {
        private Companion(){
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
