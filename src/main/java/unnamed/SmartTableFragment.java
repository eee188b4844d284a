/*
 * Full-screen table page built from a string argument. newInstance stores the string under
 * "tableData", and onCreate hands it to the view model's queryTables to get the table parameters.
 * onInitContentView then formats the title bar and sets the title. It also adds the right-hand
 * "退出全屏" action, which finishes the page, hides the back view, sizes and aligns the columns, and
 * passes the parameters to the table view. Without arguments the parameters stay null, column
 * formatting logs an error, and the table receives null.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.DensityUtils;

import android.app.Activity;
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

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment;
import com.sankuai.ngboss.mainfeature.smart.viewModel.SmartTableViewModel;

import java.util.List;
import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class SmartTableFragment extends TitleBarFragment<SmartTableViewModel> {
    private SmartTableFragmentBinding binding;
    private String tableData;
    private NestedParamList tableParams;

    /**
     * Per-column width in px: screen width, minus the navigation bar height and 32dp per column,
     * split evenly, with 69dp as the minimum. At density 3 with 1080px, no bar and 3 columns:
     * (1080 - 288) / 3 = 264 > 207. An empty column list (i = 0) gets the minimum width.
     */
    private int computeColumnWidth(int i) {
        if (i == 0) {
            return DensityUtils.dp2px(69.0f);
        }
        Activity activity = getActivity();
        if (activity == null) {
            return DensityUtils.dp2px(69.0f);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        // The navigation bar height is looked up by resource name in the android package. An
        // identifier of 0 means none was found, and nothing is subtracted.
        int identifier = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // Integer division truncates: (1000 - 288) / 3 gives 237, not 237.33.
        return Math.max((widthPixels - (identifier > 0 ? getResources().getDimensionPixelSize(identifier) : 0) - DensityUtils.dp2px(32.0f) * i) / i, DensityUtils.dp2px(69.0f));
    }

    public static SmartTableFragment newInstance(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("tableData", str);
        SmartTableFragment smartTableFragment = new SmartTableFragment();
        smartTableFragment.setArguments(bundle);
        return smartTableFragment;
    }

    private void setTableDataFormat() {
        if (this.tableParams == null) {
            ELog.error("SmartTableFragment", "{method = setTableDataFormat} mTableData == null");
            return;
        }
        List columns = this.tableParams.getColumns();
        // The width is computed once from the column count and applied to both the cells and the
        // column titles.
        int computeColumnWidth = computeColumnWidth(columns.size());
        this.tableParams.applyTo(new ColumnWidthFormat<>(computeColumnWidth, 2));
        this.tableParams.setColumnTitleFormat(new ColumnTitleWidthFormat(computeColumnWidth, 2));
        for (int i = 0; i < columns.size(); i++) {
            ColumnInfo columnInfo = (ColumnInfo) columns.get(i);
            // The first column is pinned and left-aligned, and every other column is
            // right-aligned. With three columns, column 0 is fixed and left-aligned, and columns 1
            // and 2 are right-aligned.
            if (i == 0) {
                columnInfo.setFixed(true);
                columnInfo.setTextAlign(Paint.Align.LEFT);
                columnInfo.setTitleAlign(Paint.Align.LEFT);
            } else {
                columnInfo.setTextAlign(Paint.Align.RIGHT);
                columnInfo.setTitleAlign(Paint.Align.RIGHT);
            }
        }
    }

    private void setTitleFormat() {
        RelativeLayout titleBar = getTitleBar();
        if (titleBar == null) {
            ELog.error("SmartTableFragment", "{method=setTitleFormat} titleBar==null");
            return;
        }
        TextView textView = (TextView) titleBar.findViewById(ViewIds8.ng_base_titlebar_fragment_title);
        if (textView != null) {
            // Caps the title's width at the ng_px720 dimension; a missing title view is skipped.
            textView.setMaxWidth(ResourceUtils.getDimensionPixelSize(DimenRes2.ng_px720));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.tableData = getArguments().getString("tableData");
            // onInitContentView reads the tableParams set here.
            this.tableParams = getViewModel().queryTables(this.tableData);
        }
    }

    @Override
    protected View onInitContentView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        this.binding = SmartTableFragmentBinding.inflate(layoutInflater, viewGroup, false);
        setTitleFormat();
        setTitle(getViewModel().getTitle());
        setRightText("退出全屏");
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SmartTableFragment.this.finishPage();
            }
        });
        setBackViewVisibility(false);
        setTableDataFormat();
        this.binding.smartTable.setTableData(this.tableParams);
        return this.binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    @NonNull
    protected SmartTableViewModel obtainViewModel() {
        // ViewModelProviders scopes the view model to this fragment, so repeated calls return the
        // same instance.
        return ViewModelProviders.of(this).get(SmartTableViewModel.class);
    }
}
