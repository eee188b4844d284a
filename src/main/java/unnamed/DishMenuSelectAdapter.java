/*
 * Tracks which rows of a dish list are selected, keyed by getItemId, in selectedIds, capped at
 * maxSelectCount; in selectionMode 1 it also records the order of selection in sortedSelection.
 * Whether a row may change is decided by the binder given to setSingleSelector or
 * setGroupSelector, and rows whose id is -1 are group separators that bound the per-group methods.
 * Position-based methods go through applySelection, selectItem or deselectItem, and
 * updateSortedSelection, then refresh views and report the count to selectionListener. The
 * id-based setters change the sets directly and ignore the cap, the binders, view refresh and the
 * listener. Set a selector before calling areAllSelected, isRestOfGroupSelected or
 * countSelectableAfter, which use singleSelector whenever groupSelector is null.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMenuSelectViewModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * 商品选择列表的适配器
 */
public class DishMenuSelectAdapter extends DishItemAdapter {
    /**
     * Holds row ids from getItemId, not positions; its size is what the cap checks and what the
     * listener receives.
     */
    private Set<Long> selectedIds = new HashSet<>();
    /**
     * selectItem succeeds only while selectedIds.size() is below this value, so 0 blocks every
     * position-based selection.
     */
    private int maxSelectCount;
    /**
     * Both binders start as null; an unset binder neither allows nor blocks a position in the
     * helpers below.
     */
    private SingleSelectItemBinder singleSelector;
    private DishMenuSelectItemBinder groupSelector;

    /**
     * When empty, getSingleSelectMessage falls back to a resource string.
     */
    private final String singleSelectMessage;
    /**
     * When empty, getSelectFailMessage falls back to the group-fail resource string.
     */
    private final String groupSelectMessage;
    /**
     * Optional; it is called with the selected count after selectAll, selectFollowingItems and
     * selectItemWithNotify.
     */
    private OnSelectCountChangeListener selectionListener;
    /**
     * Receives the text posted by showMessage and showFormattedMessage.
     */
    private DishMenuSelectViewModel viewModel;
    /**
     * 选择模式，1为排序选择模式
     */
    protected int selectionMode = 0;

    /**
     * 排序选中结果
     * K-商品id, V-选中顺序序号
     */
    protected TreeMap<Long, Integer> sortedSelection = new TreeMap<>();
    /**
     * 选中顺序序号的自增序列
     */
    protected int nextSortIndex = 1;

    /**
     * Empty messages make both message getters use resource defaults; selectionMode stays 0, so
     * sortedSelection is not kept.
     */
    public DishMenuSelectAdapter(@NonNull DishMenuSelectViewModel viewModel, int maxSelectCount) {
        this(viewModel, maxSelectCount, "", "");
    }

    public DishMenuSelectAdapter(@NonNull DishMenuSelectViewModel viewModel, int maxSelectCount, String singleSelectMessage, String groupSelectMessage) {
        this.viewModel = viewModel;
        this.maxSelectCount = maxSelectCount;
        this.singleSelectMessage = singleSelectMessage;
        this.groupSelectMessage = groupSelectMessage;
    }

    /**
     * @param selectionMode 选择模式，1为排序选择模式
     */
    public DishMenuSelectAdapter(@NonNull DishMenuSelectViewModel viewModel, int maxSelectCount, String singleSelectMessage,
                                 String groupSelectMessage, int selectionMode) {
        this.viewModel = viewModel;
        this.maxSelectCount = maxSelectCount;
        this.singleSelectMessage = singleSelectMessage;
        this.groupSelectMessage = groupSelectMessage;
        // Only the value 1 turns on order tracking in updateSortedSelection; any other value
        // leaves sortedSelection untouched.
        this.selectionMode = selectionMode;
    }

    /**
     * 判断该位置是否可由单选选择器选择
     */
    private boolean isSingleSelectable(int position) {
        // False when no single-select binder is set.
        return singleSelector != null && singleSelector.isSelectable(position);
    }

    /**
     * 判断该位置是否可由groupSelector选择
     */
    private boolean isGroupSelectable(int position) {
        return groupSelector != null && groupSelector.isSelectable(position);
    }

    /**
     * 判断该位置是否不可由单选选择器选择
     */
    private boolean isSingleExcluded(int position) {
        // Also false when the binder is unset, so a missing binder never excludes a position.
        return singleSelector != null && !singleSelector.isSelectable(position);
    }

    /**
     * 判断该位置是否不可由groupSelector选择
     */
    private boolean isGroupExcluded(int position) {
        return groupSelector != null && !groupSelector.isSelectable(position);
    }

    private boolean matchesSelection(DishItemVO vo, Long selectedId) {
        // Combos are matched by spuId and every other type by skuId, so selectedIds must hold the
        // matching kind of id for each row.
        if (vo.type == DishType.COMBO.getType()) {
            return NgBoxUtils.isLongEqual(vo.spuId, selectedId);
        } else {
            return NgBoxUtils.isLongEqual(vo.skuId, selectedId);
        }
    }

    /**
     * 取消选中
     *
     * @param position
     */
    private boolean deselectItem(int position) {
        // Removes an id only when a set binder reports the position selectable, so a selected row
        // that its binder rejects stays selected; both branches do the same work.
        if (isGroupSelectable(position)) {
            selectedIds.remove(getItemId(position));
            updateSortedSelection(getItemId(position), false);
            return true;
        } else if (isSingleSelectable(position)) {
            selectedIds.remove(getItemId(position));
            updateSortedSelection(getItemId(position), false);
            return true;
        }
        return false;
    }

    /**
     * 选品和取消选品
     *
     * @param position
     */
    private void applySelection(int position, boolean isSelect) {
        // These two checks are independent, so with both binders set a position can be handled
        // twice. The second pass changes nothing: adding an id already in the set, or removing one
        // already gone, has no effect, and updateSortedSelection skips ids it already holds.
        if (groupSelector != null && groupSelector.isSelectable(position)) {
            if (isSelect) {
                selectItem(position);
            } else {
                deselectItem(position);
            }
        }
        if (singleSelector != null && singleSelector.isSelectable(position)) {
            if (isSelect) {
                selectItem(position);
            } else {
                deselectItem(position);
            }

        }
    }

    /**
     * 选中
     *
     * @param position
     * @return 是否选中成功
     */
    private boolean selectItem(int position) {
        // If either set binder rejects the position, selection is blocked, even when the other
        // binder accepts it.
        if (isGroupExcluded(position)) {
            return false;
        }
        if (isSingleExcluded(position)) {
            return false;
        }
        //判断数量是否已达maxSelectCount
        boolean isSuccess = selectedIds.size() < maxSelectCount;
        // Already-selected ids count toward the cap: with a cap of 2 and {A, B} selected,
        // selecting A again returns false although A stays selected.
        if (isSuccess) {
            long selectedId = getItemId(position);
            selectedIds.add(selectedId);
            updateSortedSelection(selectedId, true);
        }
        return isSuccess;
    }

    /**
     * 添加或移除排序选中图的信息
     */
    private void updateSortedSelection(long selectedId, boolean isAdd) {
        // 排序选择模式
        if (selectionMode == 1) {
            // A re-added id keeps its first index, and indexes are never reused: with A→1, B→2,
            // C→3, removing B and then adding D gives {A:1, C:3, D:4}. The TreeMap orders its keys
            // by id, so the selection order has to be read from the values.
            if (isAdd) {
                if (!sortedSelection.containsKey(selectedId)) {
                    sortedSelection.put(selectedId, nextSortIndex++);
                }
            } else {
                sortedSelection.remove(selectedId);
            }
            // Logs every change at warn level, including the whole map.
            ELog.warn("DishMenuSelectAdapter", "从排序map中添加或移除:" + isAdd + "  [  " + selectedId + " ]   " +
                    "。添加或移除后的集合：" + sortedSelection.toString());
        }
    }

    /**
     * 是否全部已选择
     */
    public boolean areAllSelected() {
        // Returns true for an empty list, or for one with only separators or non-selectable rows;
        // the binder tested is groupSelector when set, otherwise singleSelector.
        for (int i = 0; i < getItemCount(); i++) {
            //过滤分隔符
            if (getItemId(i) != -1L && (groupSelector != null ? groupSelector.isSelectable(i) : singleSelector.isSelectable(i))) {
                if (!isItemSelected(i)) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * 该组内position之后的可选项是否均已选中
     *
     * @param position 商品（或套餐）的position，从0开始
     */
    public boolean isRestOfGroupSelected(int position) {
        if (groupSelector != null) {
            // Scans from the row after position up to the next separator or the end of the list;
            // returns true when no selectable row in that span is left unselected.
            for (int i = position + 1; i < getItemCount() && getItemId(i) != -1L; i++) {
                if (groupSelector.isSelectable(i)) {
                    if (!isItemSelected(i)) {
                        return false;
                    }
                }
            }
        } else {
            for (int i = position + 1; i < getItemCount() && getItemId(i) != -1L; i++) {
                if (singleSelector.isSelectable(i)) {
                    if (!isItemSelected(i)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 设置单选选择器
     *
     * @param selector  选项ViewHolder[单选]
     * @param extraType 其他ViewHolder
     */
    public void setSingleSelector(@NonNull SingleSelectItemBinder selector, @NonNull ExtraItemBinder extraType) {
        // Registers the binders with the base adapter for view types, then keeps the selector for
        // selection checks.
        super.bindItemTypes(selector, extraType);
        this.singleSelector = selector;
    }

    /**
     * 设置groupSelector
     */
    public void setGroupSelector(@NonNull DishMenuSelectItemBinder groupSelector, @NonNull ExtraItemBinder extraType) {
        super.bindItemTypes(groupSelector, extraType);
        this.groupSelector = groupSelector;

    }

    /**
     * 选中或取消全部，并刷新列表
     *
     * @param isSelected
     * @return 是否有子项无法选中
     */
    public boolean selectAll(boolean isSelected) {
        // Becomes true at the first selectable row that is still unselected after a select
        // attempt, meaning the cap or the other binder refused it. With a cap of 3 and five free
        // selectable rows, rows four and five stay unselected and the result is true. Deselecting
        // always returns false.
        boolean isOverflow = false;
        for (int i = 0; i < getItemCount(); i++) {
            //过滤分隔符
            if (getItemId(i) == -1L) {
                continue;
            }
            applySelection(i, isSelected);
            if (isSelected && !isOverflow && !isItemSelected(i)) {
                if (isGroupSelectable(i)) {
                    isOverflow = true;
                } else if (isSingleSelectable(i)) {
                    isOverflow = true;
                }
            }
        }
        // Refreshes every row, not only the ones that changed.
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onCountChanged(selectedIds.size());
        }

        //是否有子项无法选中
        return isOverflow;
    }

    /**
     * 添加默认选中项
     *
     * @param selectedIds
     */
    public void setDefaultSelectItems2(@Nullable List<Long> selectedIds) {
        // A null list leaves the state unchanged. Ids are added on top of the current ones without
        // the cap, binders, refresh or listener; in mode 1 they get order indexes in list order,
        // after any existing ones.
        if (selectedIds == null) {
            return;
        }
        this.selectedIds.addAll(selectedIds);
        if (selectionMode == 1) {
            for (Long id : selectedIds) {
                updateSortedSelection(id, true);
            }
            ELog.warn("DishMenuSelectAdapter", "setDefaultSelectItems()页面创建时添加已选中的菜品：" + sortedSelection.toString());
        }
    }

    /**
     * Works by id, so it skips the binders and the cap and triggers no refresh or listener call.
     */
    public void setItemSelected(Long selectedId, boolean isSelect) {
        if (isSelect) {
            this.selectedIds.add(selectedId);
            updateSortedSelection(selectedId, true);
        } else {
            this.selectedIds.remove(selectedId);
            updateSortedSelection(selectedId, false);
        }

    }

    /**
     * 选中或取消position之后同组的全部项，并刷新该范围
     *
     * @param isSelected
     * @return 是否有子项无法选中
     */
    public boolean selectFollowingItems(int position, boolean isSelected) {
        // Only a position at or past the end is rejected up front; the loop then stops at the
        // first separator after position.
        if (position >= getItemCount()) {
            return false;
        }

        boolean isOverflow = false;
        int changeCount = 0;
        for (int i = position + 1; i < getItemCount(); i++) {
            //过滤分隔符
            if (getItemId(i) != -1L) {
                applySelection(i, isSelected);
                changeCount++;
                if (isSelected && !isOverflow && !isItemSelected(i)) {
                    if (isGroupSelectable(i)) {
                        isOverflow = true;
                    } else if (isSingleSelectable(i)) {
                        isOverflow = true;
                    }
                }
            } else {
                //到达组末尾
                break;
            }
        }
        // The range covers the row at position plus each processed row: position 4, with rows 5 to
        // 7 before a separator at 8, gives changeCount 3 and refreshes rows 4 to 7.
        notifyItemRangeChanged(position, changeCount + 1);
        if (selectionListener != null) {
            selectionListener.onCountChanged(selectedIds.size());
        }

        //是否有子项无法选中
        return isOverflow;
    }

    /**
     * 筛选出商品或者套餐中已经被选中的
     */
    @NonNull
    public ArrayList<DishItemVO> filterSelectedItems(List<Object> data) {
        // Returns an empty list when either data or the selection is empty.
        ArrayList<DishItemVO> selectedItems = new ArrayList<>();
        if (CollectionUtils6.isCollectionEmpty(data)) {
            return selectedItems;
        }
        if (CollectionUtils6.isCollectionEmpty(getSelectedIds())) {
            return selectedItems;
        }
        for (Object item : data) {
            if (item instanceof DishCategoryItem) {
                continue;
            }
            if (item instanceof DishItemVO) {
                // fromIterable with no scheduler emits on the calling thread, so the list is
                // filled before the method returns; the results follow the order of data.
                Observable.fromIterable(getSelectedIds()).forEach(new Consumer<Long>() {
                    @Override
                    public void accept(Long selectedId) throws Exception {
                        DishItemVO vo = (DishItemVO) item;
                        if (matchesSelection(vo, selectedId)) {
                            selectedItems.add(vo);
                        }
                    }
                });
            }
        }
        return selectedItems;
    }

    /**
     * 选中或取消选中，可选地刷新所在组的组头
     *
     * @param isSelected
     * @return false 超过MaxSelectCount无法选中
     */
    public boolean selectItemWithNotify(int position, boolean isSelected, boolean isSelectedGroup) {
        // The returned value compares the requested state with the actual one. It is false when
        // the cap or a binder prevents the change, for example when selecting with the cap already
        // reached.
        applySelection(position, isSelected);
        if (isSelectedGroup) {
            int selectedGroup = 0;
            // Walks back to the nearest separator above position and treats it as the group
            // header; if there is none, row 0 is refreshed. Only that header is notified here, not
            // the row at position.
            for (int i = position - 1; i >= 0; i--) {
                //过滤分隔符
                if (getItemId(i) == -1L) {
                    //找组的开头
                    selectedGroup = i;
                    break;
                }
            }
            notifyItemChanged(selectedGroup);
        }
        if (selectionListener != null) {
            selectionListener.onCountChanged(selectedIds.size());
        }
        //主要判断是否超过最大选中
        return isSelected == isItemSelected(position);
    }

    /**
     * Lowering the cap does not drop already-selected ids; it only blocks further position-based
     * selections.
     */
    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setSelectionListener(OnSelectCountChangeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void showFormattedMessage(@StringRes int res, Object... args) {
        this.viewModel.postMessage(ResourceUtils.getFormattedString(res, args));
    }

    public void showMessage(String message) {
        this.viewModel.postMessage(message);
    }

    /**
     * 判断是否已经选中
     *
     * @return true选中 false未选中
     */
    public boolean isItemSelected(int position) {
        // Separator rows have id -1, so they count as selected only if -1 is in the set.
        return selectedIds.contains(getItemId(position));
    }

    /**
     * 选中 or 取消选中
     *
     * @return 选中状态是否与期望一致
     */
    public boolean setItemSelectedNotify(int position, boolean isSelected) {
        // Always refreshes the group header row as well.
        return selectItemWithNotify(position, isSelected, true);
    }

    /**
     * 全部已选中或要求选中时，选中或取消全部
     */
    public boolean selectAllIfPossible(boolean isSelect) {
        // Selecting always proceeds. Deselecting happens only when every selectable row is already
        // selected; otherwise the method returns false and nothing changes.
        if (areAllSelected() || isSelect) {
            return selectAll(isSelect);
        }
        return false;
    }

    /**
     * 完全新的选中list
     *
     * @param selectedIds
     */
    public void setSelectItems2(@Nullable List<Long> selectedIds) {
        if (selectedIds == null) {
            return;
        }
        // A null list keeps the current selection; otherwise the selection is replaced without the
        // cap, binders, refresh or listener.
        this.selectedIds.clear();
        this.selectedIds.addAll(selectedIds);
        if (selectionMode == 1) {
            // The map is rebuilt from the list, but nextSortIndex keeps counting, so after earlier
            // selections the new indexes do not start at 1.
            sortedSelection.clear();
            for (Long id : selectedIds) {
                updateSortedSelection(id, true);
            }
            ELog.warn("DishMenuSelectAdapter", "setSelectItems()页面创建时添加已选中的菜品：" + sortedSelection.toString());

        }
    }

    public void toggleItem(Long itemId) {
        // Toggles by id and bypasses both the cap and the binders.
        if (selectedIds.contains(itemId)) {
            selectedIds.remove(itemId);
            updateSortedSelection(itemId, false);
        } else {
            selectedIds.add(itemId);
            updateSortedSelection(itemId, true);
        }
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public Set<Long> getSelectedIds() {
        // Returns the live set, so a caller that changes it changes the adapter's selection.
        return selectedIds;
    }

    public TreeMap<Long, Integer> getSortedSelection() {
        // Returns the live map; its keys are ids and its values are order indexes.
        return sortedSelection;
    }

    /**
     * 获取选中结果，需要遍历所有数据
     */
    @NonNull
    @Deprecated
    public ArrayList<DishItemVO> getSelectedItems() {
        ArrayList<DishItemVO> selectedItems = new ArrayList<>();
        // Walks every adapter row, skipping separators and items that are not DishItemVO.
        for (int i = 0; i < getItemCount(); i++) {
            //过滤分隔符
            if (getItemId(i) == -1L) {
                continue;
            }
            if (!(getItems().get(i) instanceof DishItemVO)) {
                continue;
            }
            DishItemVO item = (DishItemVO) getItems().get(i);
            if (isItemSelected(i)) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    public interface OnSelectCountChangeListener {
        void onCountChanged(int count);
    }

    /**
     * 按照设置的默认文案显示 选择失败提示信息
     */
    public String getSelectFailMessage() {
        // An empty groupSelectMessage uses the group-fail resource with the cap. A message equal
        // to the unformatted single-fail resource is reformatted with min(selected, cap) and the
        // cap; for example, 5 selected with a cap of 3 gives 3 and 3. Any other text is returned
        // as is.
        if (StringUtils2.isEmpty(groupSelectMessage)) {
            return ResourceUtils.getFormattedString(R.string.ng_dish_group_select_fail, getMaxSelectCount());
        } else if (StringUtils.contentEquals(groupSelectMessage, ResourceUtils.getString(R.string.ng_dish_single_select_fail))) {
            return ResourceUtils.getFormattedString(R.string.ng_dish_single_select_fail, Math.min(getSelectedIds().size(), getMaxSelectCount()), getMaxSelectCount());
        } else {
            return groupSelectMessage;
        }
    }

    /**
     * 计算position之后同组内的可选数量
     */
    public int countSelectableAfter(int position) {
        int count = 0;
        // Uses the same span as isRestOfGroupSelected: the rows after position, up to the next
        // separator.
        for (int i = position + 1; i < getItemCount() && getItemId(i) != -1L; i++) {
            if (groupSelector != null ? groupSelector.isSelectable(i) : singleSelector.isSelectable(i)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 按照设置的默认文案显示 单选提示信息
     */
    public String getSingleSelectMessage() {
        if (StringUtils2.isEmpty(singleSelectMessage)) {
            // Unlike getSelectFailMessage, the selected count is not clamped to the cap here.
            return ResourceUtils.getFormattedString(R.string.ng_dish_single_select_fail, getSelectedIds().size(), getMaxSelectCount());
        } else {
            return singleSelectMessage;
        }
    }
}
