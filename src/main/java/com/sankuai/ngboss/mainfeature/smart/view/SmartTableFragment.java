/*
 * Shows a table, built from a string passed as an argument, in a fragment whose title bar carries
 * a right-hand exit action instead of a back button. newInstance stores the string in the
 * arguments, and onCreate reads it back and asks the view model to turn it into the table model.
 * onInitContentView then formats the title bar, sets the title, formats the columns and hands the
 * model to the table widget. Column formatting reads the tableModel field, so onCreate must have
 * filled it first.
 */
package com.sankuai.ngboss.mainfeature.smart.view;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment;
import com.sankuai.ngboss.mainfeature.smart.viewModel.SmartTableViewModel;

import java.util.List;

import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.table.TableData;
import com.sankuai.ngboss.mainfeature.smart.model.TitleTextDrawFormat;
import com.sankuai.ngboss.mainfeature.smart.model.WrapTextDrawFormat;
import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.SmartTableFragmentBinding;

public class SmartTableFragment extends BaseTitleBarFragment<SmartTableViewModel> {

    /**
     * Built once in onCreate from the argument string, and null when there are no arguments.
     */
    private TableData<Object> tableModel;
    private SmartTableFragmentBinding binding;
    private String tableData;

    //每一列的宽度
    //(屏幕宽度-导航栏高度-每列32dp间距)/列数量=每一列的宽度，最小69dp
    private int calcColumnWidth(int columnSize) {
        Activity activity = getActivity();
        if (activity == null) {
            // 退化处理：返回最小可读宽度
            return DensityUtils.dp2px(69.0F);
        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        int navBarHeight = 0;
        // getIdentifier returns 0 when the system dimension does not exist, so the height then
        // stays 0.
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            navBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        int totalPadding = DensityUtils.dp2px(32.0F) * columnSize; // 每列32dp间距
        int availableWidth = screenWidth - navBarHeight - totalPadding;
        int avgWidth = availableWidth / columnSize;

        // 确保每列至少有最小宽度（69dp）
        return Math.max(avgWidth, DensityUtils.dp2px(69.0F));
    }

    public static SmartTableFragment newInstance(String tableData) {
        Bundle args = new Bundle();
        args.putString("tableData", tableData);
        SmartTableFragment fragment = new SmartTableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void applyTableFormat() {
        // The model is null when no arguments were passed or buildTableModel returned null; a table
        // data without rows has no column to lay out.
        if (tableModel == null || tableModel.getColumns().isEmpty()) {
            ELog.error("SmartTableFragment", "{method = setTableDataFormat} mTableData == null");
            return;
        }
        List<Column> columns = tableModel.getColumns();
        int columnWidth = calcColumnWidth(columns.size());
        // Cells and headers get the same width, so each header lines up with its column.
        tableModel.setDrawFormat(new WrapTextDrawFormat<>(columnWidth, 2));
        tableModel.setTitleDrawFormat(new TitleTextDrawFormat(columnWidth, 2));
        // The first column stays pinned and left-aligned while the others scroll and align right.
        for (int index = 0; index < columns.size(); index++) {
            if (index == 0) {
                columns.get(index).setFixed(true);
                columns.get(index).setTitleAlign(Paint.Align.LEFT);
                columns.get(index).setTextAlign(Paint.Align.LEFT);
            } else {
                columns.get(index).setTitleAlign(Paint.Align.RIGHT);
                columns.get(index).setTextAlign(Paint.Align.RIGHT);
            }
        }
    }

    private void applyTitleFormat() {
        RelativeLayout titleBar = getTitleBar();
        if (titleBar == null) {
            ELog.error("SmartTableFragment", "{method=setTitleFormat} titleBar==null");
            return;
        }
        TextView title = (TextView) titleBar.findViewById(R.id.ng_base_titlebar_fragment_title);
        if (title != null) {
            // Caps the title width so a long table title cannot push into the right-hand action.
            title.setMaxWidth(ResourceUtils.getDimensionPixelSize(R.dimen.ng_px720));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取传递的 tableData 参数
        if (getArguments() != null) {
            tableData = getArguments().getString("tableData");
            // The result may be null, and applyTableFormat checks for that before touching
            // columns.
            tableModel = getViewModel().queryTables(tableData);
        }
    }

    @Override
    protected View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        binding = SmartTableFragmentBinding.inflate(inflater, parent, false);

        applyTitleFormat();
        setTitle(getViewModel().getTitle());

        // The right-hand action closes the page, which replaces the hidden back button.
        setRightText("退出全屏");
        setRightClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                SmartTableFragment.this.finishPage();
            }
        });

        setBackViewVisibility(false);

        applyTableFormat();

        binding.smartTable.setTableData(tableModel);
        return binding.getRoot();
    }

    @NonNull
    @Override
    protected SmartTableViewModel obtainViewModel() {
        // Scoping the view model to this fragment keeps one instance across configuration changes.
        return ViewModelProviders.of(this).get(SmartTableViewModel.class);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
