/*
 * Two-level list adapter for choosing tables grouped by area: areas are the group rows and each
 * area's tables are the child rows, each with a checkbox. One set of table IDs holds the whole
 * selection. Binding reads it to tick checkboxes and pick the header text, while child clicks,
 * header "select all" clicks and checkbox changes write to it. Most of those writes then report
 * the set's size to the select-count listener and refresh the affected rows. setAreaList,
 * selectAll and setSelectedTableIds change state without refreshing anything, so the caller must
 * notify the adapter afterwards.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO;
import com.sankuai.ngboss.ui.linkedrecyclerview.LinkedAdapter;
import com.sankuai.ngboss.ui.select.NGCheckBox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * 餐区/餐台选择列表适配器
 */
public final class TableSelectAdapter extends LinkedAdapter<TableSelectAdapter.AreaViewHolder, TableSelectAdapter.TableViewHolder> {
   
    private int maxSelectCount = Integer.MAX_VALUE;


    /**
     * Source of both levels. When it is null there are zero groups and every lookup below quietly
     * does nothing.
     */
    @Nullable
    private List<CombineAreaTableTO.AreaTablesTO> areaList;


    /**
     * Read when each area holder is created and again on every bind, so a change shows only after
     * the headers are rebound.
     */
    private boolean selectAllVisible;

    /**
     * Receives the selected-ID count after a child click, an area toggle or a checkbox change. It
     * is not called by selectAll or setSelectedTableIds.
     */
    @Nullable
    private Function1<? super Integer, Unit> selectCountListener;

    /**
     * Selection keyed by table ID, kept in insertion order. IDs of tables missing from the current
     * areaList stay here and are returned by getSelectedTableIds, but getSelectedTables leaves
     * them out.
     */
    @NotNull
    private Set<Integer> selectedTableIds = new LinkedHashSet<>();


    /**
     * 组(餐区)布局
     */
    @Override
    public void onBindGroupViewHolder(@NotNull AreaViewHolder holderTable, int groupPosition) {
        List<CombineAreaTableTO.AreaTablesTO> areaList = this.areaList;
        // If the group index is out of range, getOrNull returns null and the recycled holder keeps
        // whatever it showed before.
        if (areaList != null) {
            //获取当前餐区的餐台表数据
            CombineAreaTableTO.AreaTablesTO data = CollectionsKt.getOrNull(areaList, groupPosition);
            if (data != null) {
                holderTable.bind(data);

            }
        }
    }

    /**
     * 子(餐台)布局
     */
    @Override
    public void onBindChildViewHolder(@NotNull TableViewHolder holder, int groupPosition, int childPosition) {
        // The positions are stored before the data lookup so the holder's checkbox listener knows
        // which table a later tick refers to.
        holder.setGroupPosition(groupPosition);

        holder.setChildPosition(childPosition);

        List<CombineAreaTableTO.AreaTablesTO> areaList = this.areaList;
        if (areaList != null) {
            CombineAreaTableTO.AreaTablesTO area = CollectionsKt.getOrNull(areaList, groupPosition);
            if (area != null) {
                List<CombineAreaTableTO.AreaTablesTO.TableTO> tables = area.getTables();
                if (tables != null) {
                    CombineAreaTableTO.AreaTablesTO.TableTO table = CollectionsKt.getOrNull(tables, childPosition);
                    // The listener is detached around setChecked so that restoring a recycled
                    // row's state does not fire onCheckedChanged, which would add or remove a
                    // table and notify listeners.
                    if (table != null) {
                        holder.getNameView().setText(table.getName());
                        holder.getPeopleNumView().setText(ResourceUtils.getString(R.string.ng_table_people_num, table.getSeats()));
                        //清空上一次监听器
                        holder.getCheckBox().setOnCheckedChangeListener(null);
                        //判断当前餐台是否已选择,(checked 是否勾选)
                        holder.getCheckBox().setChecked(selectedTableIds.contains(table.getTableId()));
                        //设置监听器
                        holder.getCheckBox().setOnCheckedChangeListener(holder.getCheckedListener());
                    }
                }
            }
        }
    }

    /**
     * 餐区布局
     */
    @NotNull
    @Override
    public AreaViewHolder onCreateGroupViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Group rows use the area category layout, inflated without attaching to the parent as
        // RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ng_table_home_table_category_item, parent, false);
        return new AreaViewHolder(view);
    }

    /**
     * 餐台布局
     */
    @NotNull
    @Override
    public TableViewHolder onCreateChildViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ng_table_home_table_item, parent, false);
        // The shared row holds an image at the check position (the table list's arrow); this list checks tables there.
        View image = view.findViewById(R.id.ng_table_check_status);
        ViewGroup row = (ViewGroup) image.getParent();
        NGCheckBox check = new NGCheckBox(parent.getContext());
        // The checkbox takes over the image's id, index and layout params. That lets
        // TableViewHolder find it under R.id.ng_table_check_status and cast it to NGCheckBox, so
        // the swap must finish before the holder is built.
        check.setId(image.getId());
        int index = row.indexOfChild(image);
        row.removeViewAt(index);
        row.addView(check, index, image.getLayoutParams());
        return new TableViewHolder(view);
    }

    /**
     * 组/餐区 点击
     */
    public final void onGroupClick(int flatPos) {
        //获取组(餐区)下标
        int groupPos = getGroupIndex(flatPos);
        // A flat position that maps to no group gives -1, and the click is ignored.
        if (groupPos == -1) {
            return ;
        }
        //餐区全选/取消全选操作
        toggleArea(groupPos);
    }

    /**
     * Toggles one table by its group and child index and ignores positions that match no table.
     */
    public final void onChildClick(int groupPos, int childPos) {
        List<CombineAreaTableTO.AreaTablesTO> areaList = this.areaList;
        CombineAreaTableTO.AreaTablesTO area;
        List<CombineAreaTableTO.AreaTablesTO.TableTO> tables;
        CombineAreaTableTO.AreaTablesTO.TableTO tableTO;
        if (areaList != null &&
                (area = CollectionsKt.getOrNull(areaList, groupPos)) != null &&
                (tables = area.getTables()) != null) {
            tableTO = CollectionsKt.getOrNull(tables, childPos);
        } else {
            tableTO = null;
        }
        if (tableTO != null) {
            // Wrapping the table in a one-element list makes isAllSelected answer whether this
            // single table is already selected.
            if (isAllSelected(CollectionsKt.listOf(new CombineAreaTableTO.AreaTablesTO.TableTO[]{tableTO}))) {
                removeTables(CollectionsKt.listOf(new CombineAreaTableTO.AreaTablesTO.TableTO[]{tableTO}));
            } else {
                addTables(CollectionsKt.listOf(new CombineAreaTableTO.AreaTablesTO.TableTO[]{tableTO}));
            }

            Function1<? super Integer, Unit> selectCountListener = this.selectCountListener;
            if (selectCountListener != null) {
                selectCountListener.invoke(selectedTableIds.size());
            }

            // The group header is refreshed too, because its text changes once the last unselected
            // table in the area is picked, or one is dropped.
            notifyItemChanged(this.getChildFlatPosition(groupPos, childPos));
            notifyItemChanged(this.getGroupFlatPosition(groupPos));
        }
    }


    /**
     * If every table in the area is selected, all of them are removed; otherwise the missing ones
     * are added. For example, tables 1, 2 and 3 with selection {1} become {1,2,3}, and a second
     * call empties the area.
     */
    private final void toggleArea(int groupPosition) {
        List<CombineAreaTableTO.AreaTablesTO> areas = areaList;
        CombineAreaTableTO.AreaTablesTO groupData;
        List<CombineAreaTableTO.AreaTablesTO.TableTO> tables = null;
        if (areas != null) {
            groupData = CollectionsKt.getOrNull(areas, groupPosition);
            if (groupData != null) {
                tables = groupData.getTables();
            }
        } else {
            tables = null;
        }
        if (tables != null) {
            if (isAllSelected(tables)) {
                removeTables(tables);  //全选的话就全部取消
            } else {
                addTables(tables);
            }
        }

        // The listener is called even when the area had no tables, reporting an unchanged count.
        Function1<? super Integer, Unit> listener = this.selectCountListener;
        if (listener != null) {
            listener.invoke(selectedTableIds.size());
        }
        //全选或取消全选后,刷新该餐区及其下面的列表
        notifyItemRangeChanged(getGroupFlatPosition(groupPosition), getChildCount(groupPosition) + 1);

    }

    /**
     * 将餐台从已选集合中删除
     */
    private final void removeTables(List<CombineAreaTableTO.AreaTablesTO.TableTO> tables) {
        if (CollectionUtils2.isEmpty(tables)) {
            return;
        }
        for (CombineAreaTableTO.AreaTablesTO.TableTO table : tables) {
            selectedTableIds.remove(table.getTableId());
        }
    }

    /**
     * 将尚未选中的餐台加入已选集合
     */
    private final void addTables(List<? extends CombineAreaTableTO.AreaTablesTO.TableTO> tables) {
        if (CollectionUtils2.isEmpty(tables)) {
            return;
        }
        for (CombineAreaTableTO.AreaTablesTO.TableTO table : tables) {
            if (!selectedTableIds.contains(table.getTableId())) {
                selectedTableIds.add(table.getTableId());
            }
        }
    }

    /**
     * Static bridge the holder's checkbox listener uses to reach the private addTable.
     */
    public static final void addTableStatic(TableSelectAdapter adapter, int groupPosition, int childPosition) {
        adapter.addTable(groupPosition, childPosition);
    }

    /**
     * Adds the table at the given position if it exists. It neither refreshes rows nor calls the
     * listener; the checkbox callback does both.
     */
    private final void addTable(int groupPosition, int childPosition) {
        List<CombineAreaTableTO.AreaTablesTO> areaList = this.areaList;
        if (areaList != null) {
            //获取当前餐区
            CombineAreaTableTO.AreaTablesTO area = CollectionsKt.getOrNull(areaList, groupPosition);
            if (area != null) {
                //根据餐区 -----获取餐台表
                List<CombineAreaTableTO.AreaTablesTO.TableTO> tables = area.getTables();
                if (tables != null) {
                    //获取当前餐区餐台表中对应下标的餐台
                    CombineAreaTableTO.AreaTablesTO.TableTO table = CollectionsKt.getOrNull(tables, childPosition);
                    if (table != null) {
                        //如果已选集合中没有该餐台,就插入
                        if (!selectedTableIds.contains(table.getTableId())) {
                            selectedTableIds.add(table.getTableId());
                        }

                    }
                }
            }
        }
    }

    /**
     * Static bridge the checkbox listener uses to reach the private removeTable.
     */
    public static final void removeTableStatic(TableSelectAdapter adapter, int groupPosition, int childPosition) {
        adapter.removeTable(groupPosition, childPosition);
    }

    /**
     * 取消勾选某餐台时,将其从已选集合中删除
     */
    private final void removeTable(int groupPosition, int childPosition) {
        List<CombineAreaTableTO.AreaTablesTO> areaList = this.areaList;
        if (areaList != null) {
            CombineAreaTableTO.AreaTablesTO area = CollectionsKt.getOrNull(areaList, groupPosition);
            if (area != null) {
                List<CombineAreaTableTO.AreaTablesTO.TableTO> tables = area.getTables();
                if (tables != null) {
                    CombineAreaTableTO.AreaTablesTO.TableTO table = CollectionsKt.getOrNull(tables, childPosition);
                    if (table != null) {
                        selectedTableIds.remove(table.getTableId());
                    }
                }
            }
        }

    }

    /**
     * 选择全部
     */
    public final boolean selectAll() {
        // Adds the ID of every table in every area and always returns true. Nothing is refreshed
        // and the listener is not called, so the caller has to update the rows and the count.
        List<CombineAreaTableTO.AreaTablesTO> areas = areaList;
        CombineAreaTableTO.AreaTablesTO area;
        if (areas != null) {
            Iterator areaIterator = areas.iterator();

            while (areaIterator.hasNext()) {
                area = (CombineAreaTableTO.AreaTablesTO) areaIterator.next();
                List<CombineAreaTableTO.AreaTablesTO.TableTO> tables = area.getTables();
                if (tables != null) {
                    Iterator tableIterator = tables.iterator();

                    while (tableIterator.hasNext()) {
                        CombineAreaTableTO.AreaTablesTO.TableTO table = (CombineAreaTableTO.AreaTablesTO.TableTO) tableIterator.next();
                        selectedTableIds.add(table.getTableId());
                    }
                }
            }
        }
        return true;
    }


    /**
     * 某个餐区的餐台是否已经全部选中
     */
    public final boolean isAllSelected(@Nullable List<CombineAreaTableTO.AreaTablesTO.TableTO> tables) {
        //数据集为空或者集合中元素个数为0
        if (CollectionUtils2.isEmpty(tables)) {
            return false;
        }
        //有任意一个餐台未选中即返回false
        if (tables != null) {
            Iterator tableIterator = tables.iterator();
            CombineAreaTableTO.AreaTablesTO.TableTO table;

            // The loop stops at the first table whose ID is not in the set and returns false; it
            // returns true only after every table passes. For example, tables 5 and 6 with
            // selection {5} give false.
            do {
                if (!tableIterator.hasNext()) {
                    return true;
                }

                table = (CombineAreaTableTO.AreaTablesTO.TableTO) tableIterator.next();
            } while (selectedTableIds.contains(table.getTableId()));
            return false;
        }
        return true;
    }


    @NotNull
    public final List<CombineAreaTableTO.AreaTablesTO.TableTO> getSelectedTables() {
        // Results follow area order and then table order, not the order in which tables were
        // selected. A table appears only if it is present in the current areaList.
        List<CombineAreaTableTO.AreaTablesTO.TableTO> results = new ArrayList<>();
        Iterable areas = areaList;
        if (areas != null) {
            Iterator areaIterator = areas.iterator();

            CombineAreaTableTO.AreaTablesTO area;
            while (areaIterator.hasNext()) {
                area = (CombineAreaTableTO.AreaTablesTO) areaIterator.next();
                Iterable tables = area.getTables();
                if (tables != null) {
                    Iterator tableIterator = tables.iterator();

                    while (tableIterator.hasNext()) {
                        CombineAreaTableTO.AreaTablesTO.TableTO table = (CombineAreaTableTO.AreaTablesTO.TableTO) tableIterator.next();
                        if (selectedTableIds.contains(table.getTableId())) {
                            results.add(table);
                        }
                    }
                }
            }
        }

        return results;
    }

    @NotNull
    public final Set<Integer> getSelectedTableIds() {
        // The live set itself is returned, so changing it changes the selection without any
        // refresh or listener call.
        return selectedTableIds;
    }

    /**
     * 设置餐区数据
     */
    public final void setAreaList(@Nullable List<CombineAreaTableTO.AreaTablesTO> areaList) {
        // Previously selected IDs are kept, and the rows are not refreshed here.
        this.areaList = areaList;
    }

    public final boolean isSelectAllVisible() {
        return selectAllVisible;
    }

    /**
     * 设置全选操作visibility
     */
    public final void setSelectAllVisible(boolean selectAllVisible) {
        this.selectAllVisible = selectAllVisible;
    }

    /**
     * 选中的餐台数量最大值
     */
    public final void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    @Nullable
    public final Function1<Integer, Unit> getSelectCountListener() {
        // Unchecked cast from a listener taking a supertype of Integer; passing an Integer is
        // always accepted.
        return (Function1<Integer, Unit>) selectCountListener;
    }

    public final void setSelectCountListener(@Nullable Function1<? super Integer, Unit> selectCountListener) {
        this.selectCountListener = selectCountListener;
    }

    public final void setSelectedTableIds(@NotNull Set<Integer> selectedTableIds) {
        // The given set becomes the selection by reference, with no refresh and no listener call.
        this.selectedTableIds = selectedTableIds;
    }

    /**
     * @return 返回的是某餐区的餐台数
     */
    @Override
    public int getChildCount(int groupPosition) {
        // A missing area or a null table list counts as zero children.
        List<CombineAreaTableTO.AreaTablesTO> areas = areaList;
        if (areas != null) {
            CombineAreaTableTO.AreaTablesTO area = CollectionsKt.getOrNull(areas, groupPosition);
            if (area != null) {
                List<CombineAreaTableTO.AreaTablesTO.TableTO> tables = area.getTables();
                if (tables != null) {
                    return tables.size();
                }
            }
        }

        return 0;
    }

    /**
     * 组的个数,即餐区个数
     */
    @Override
    public int getGroupCount() {
        List<CombineAreaTableTO.AreaTablesTO> areas = areaList;
        return areas != null ? areas.size() : 0;
    }


    @Nullable
    public final List<CombineAreaTableTO.AreaTablesTO> getAreaList() {
        return areaList;
    }


    /**
     * An inner class so it can read the adapter's selectAllVisible flag and call isAllSelected and
     * onGroupClick.
     */
    public final class AreaViewHolder extends LinkedAdapter.GroupViewHolder {
        @NotNull
        private final TextView areaNameView;
        @NotNull
        private final TextView sortView;
        @NotNull
        private final TextView emptyView;
        @NotNull
        private final View dividerView;

        public AreaViewHolder(@NotNull View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.ng_table_area_name);
            areaNameView = (TextView) view;
            view = itemView.findViewById(R.id.ng_table_home_sort);
            sortView = (TextView) view;
            view = itemView.findViewById(R.id.ng_no_table);
            emptyView = (TextView) view;
            view = itemView.findViewById(R.id.ng_divider);
            dividerView = view;
            sortView.setVisibility(isSelectAllVisible() ? View.VISIBLE : View.GONE);

            sortView.setText("本组全选");
            // The holder's adapter position is a flat position, which onGroupClick maps back to a
            // group index.
            sortView.setOnClickListener(clickedView -> onSortClick(TableSelectAdapter.this, this, clickedView));
        }

        private static final void onSortClick(TableSelectAdapter adapter, TableSelectAdapter.AreaViewHolder holder, View view) {
            adapter.onGroupClick(holder.getAdapterPosition());
        }

        public final void bind(@NotNull CombineAreaTableTO.AreaTablesTO areaTablesTO) {
            TextView nameView = areaNameView;
            CombineAreaTableTO.AreaTablesTO.TableAreaTO tableArea = areaTablesTO.getTableArea();
            nameView.setText(tableArea != null ? tableArea.getName() : null);
            // The empty-area label and a visible divider appear only when the area has no tables.
            // Otherwise the divider becomes INVISIBLE, which keeps its space in the layout.
            emptyView.setVisibility(CollectionUtils6.isCollectionEmpty(areaTablesTO.getTables()) ? View.VISIBLE : View.GONE);
            dividerView.setVisibility(CollectionUtils6.isCollectionEmpty(areaTablesTO.getTables()) ? View.VISIBLE : View.INVISIBLE);
            sortView.setVisibility(isSelectAllVisible() ? View.VISIBLE : View.GONE);
            //判断当前餐区的餐台是否已全部选中,如果是就显示取消全选
            sortView.setText(isAllSelected(areaTablesTO.getTables()) ? "取消全选" : "本组全选");
        }
    }

    /**
     * An inner class so its checkbox listener can reach the adapter that created it.
     */
    public final class TableViewHolder extends LinkedAdapter.ChildViewHolder {
        @NotNull
        private final TextView nameView;
        @NotNull
        private final TextView peopleNumView;
        @NotNull
        private final NGCheckBox checkBox;
        private int groupPosition;
        private int childPosition;
        @NotNull
        private final CompoundButton.OnCheckedChangeListener checkedListener;

        public TableViewHolder(@NotNull View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.ng_table_table_name);
            nameView = (TextView) view;
            view = itemView.findViewById(R.id.ng_table_table_people_num);
            peopleNumView = (TextView) view;
            view = itemView.findViewById(R.id.ng_table_check_status);
            checkBox = (NGCheckBox) view;
            // These stay -1 until onBindChildViewHolder sets them, and the listener ignores
            // changes while either is -1.
            groupPosition = -1;
            childPosition = -1;
            CompoundButton.OnCheckedChangeListener oc = (buttonView, isChecked) -> {
                onCheckedChanged(this, TableSelectAdapter.this, buttonView, isChecked);
            };
            checkedListener = oc;
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setCheckModel(false);
            checkBox.setOnCheckedChangeListener(checkedListener);
        }

        @NotNull
        public final CompoundButton.OnCheckedChangeListener getCheckedListener() {
            return checkedListener;
        }

        /**
         * 勾选状态变化时,将该餐台加入或移出已选集合
         */
        private static final void onCheckedChanged(TableSelectAdapter.TableViewHolder holder, TableSelectAdapter adapter, CompoundButton buttonView, boolean isChecked) {
            if (holder.groupPosition != -1 && holder.childPosition != -1) {
                if (isChecked) {
                    TableSelectAdapter.addTableStatic(adapter, holder.groupPosition, holder.childPosition);
                } else {
                    TableSelectAdapter.removeTableStatic(adapter, holder.groupPosition, holder.childPosition);
                }

                // 选中或取消某个餐台checkBox,刷新所在餐区布局
                adapter.notifyItemChanged(adapter.getGroupFlatPosition(holder.groupPosition));
                Function1<Integer, Unit> listener = adapter.getSelectCountListener();
                if (listener != null) {
                    listener.invoke(adapter.getSelectedTableIds().size());
                }
            }

        }

        @NotNull
        public final NGCheckBox getCheckBox() {
            return checkBox;
        }

        @NotNull
        public final TextView getNameView() {
            return nameView;
        }

        @NotNull
        public final TextView getPeopleNumView() {
            return peopleNumView;
        }


        public final void setChildPosition(int childPosition) {
            this.childPosition = childPosition;
        }

        public final void setGroupPosition(int groupPosition) {
            this.groupPosition = groupPosition;
        }
    }
}
