/*
 * Screen for reordering table areas. The list arrives in the "edit_rank" parcelable argument and
 * is shown in an NGSortView. Each sort change goes to the view model as an int id and a target
 * index. onInitBusinessView must inflate the binding before initView runs, because initView reads
 * the sort view from it.
 */
package unnamed;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.base.LowVersionTipFragment;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;
import com.sankuai.ngboss.mainfeature.table.tablearea.viewmodel.TableAreaViewModel;
import com.sankuai.ngboss.ui.sort.NGSortView;

import java.util.ArrayList;

public class TableAreaRankEditFragment extends LowVersionTipFragment<TableAreaViewModel>{

    private TableAreaRankFragmentBinding binding;

    /**
     * Owned list handed to the sort view and refilled from the arguments each time the view is
     * built.
     */
    private ArrayList<TableArea> tableAreas = new ArrayList<>();

    @Nullable
    @Override
    protected Integer getServiceFloatPageId() {
        return FloatingAsrButton.PageId.DEFAULT.getCode();
    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010186";
    }

    private void initView() {
        setTitle(getString(R.string.ng_table_area_rank_edit));
        setRightVisibility(false);
        Bundle bundle = getArguments();
        if(bundle!=null){
            ArrayList<TableArea> paramArray =
                    bundle.getParcelableArrayList("edit_rank");
            // Cleared first so a rebuilt view does not add the same areas twice.
            tableAreas.clear();
            // A bundle without the key yields null, leaving the list empty.
            if(paramArray != null) {
                tableAreas.addAll(paramArray);
            }
        }
        binding.sortView.setData(tableAreas);
        binding.sortView.getBinding().sortLayout.setVisibility(View.GONE);
        binding.sortView.setOnSortListener(new NGSortView.OnSortListener() {
            @Override
            public void onSortChanged(String id, int transitIndex) {
                // The sort view supplies a string id, which is converted to an int with 0 as the
                // given default.
                getViewModel().updateTableAreaStatus(NgBoxUtils.parseIntOrDefault(id,0), transitIndex);
            }
            @Override
            public void onSortTapped() {
                // Here this is the anonymous listener, not the fragment.
                SortHelper.onSortTapped(this);
            }
        });
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = TableAreaRankFragmentBinding.inflate(inflater,container,false);
        initView();
        return binding.getRoot();
    }

    @NonNull
    @Override
    protected TableAreaViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so repeated calls
        // return the same instance while the fragment lives.
        return ViewModelProviders.of(this).get(TableAreaViewModel.class);
    }
}
