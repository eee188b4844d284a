/*
 * Lists menu publish records and opens a record's detail page on tap. On creation it asks
 * `PublishListViewModel` to load records, and it observes the record list to fill a
 * `MultiTypeAdapter` whose rows are drawn by `MenuDetailBinder`. A tapped record's id is passed
 * under `record_id`, the key `PublishDetailFragment` reads. The retry button repeats the same load
 * call.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuDetailTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel.PublishListViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.MenuDetailBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.Unit;
import unnamed.ViewDataBindingList;

public final class PublishListFragment extends BaseStateFragment<PublishListViewModel> {

    @NotNull
    public static final Companion Companion = new Companion(null);

    private ViewDataBindingList binding;
    @NotNull
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        setTitle("菜单下发记录");
        binding = ViewDataBindingList.inflate(inflater, container, false);
        binding.Z(this);
        initView();
        // Uses the same arguments as the retry handler at the end of `initView`, so a retry
        // repeats exactly the first request.
        getViewModel().loadRecords(1, Integer.MAX_VALUE);
        return binding.getRoot();
    }

    @Override
    @NotNull
    protected PublishListViewModel obtainViewModel() {
        return (PublishListViewModel) ViewModelProviders.of(this).get(PublishListViewModel.class);
    }

    private void initView() {
        RecyclerView rvGoods = binding.rvGoods;
        rvGoods.setItemAnimator(null);
        MenuDetailBinder menuDetailBinder = new MenuDetailBinder();
        // Opens the detail page only when the record has an id. A null id is logged and the tap
        // does nothing else.
        menuDetailBinder.setOnItemClick(item -> {
            Long deliveryRecordId = item.getDeliveryRecordId();
            if (deliveryRecordId != null) {
                Bundle bundle = new Bundle();
                bundle.putLong("record_id", deliveryRecordId);
                startPage(PublishDetailFragment.class, bundle);
            } else {
                ELog.f("PublishListFragment", "记录异常，无ID");
            }
            // The click handler is a Kotlin function type, so it must return `Unit`.
            return Unit.INSTANCE;
        });
        adapter.h(MenuDetailTO.class, menuDetailBinder);
        rvGoods.setAdapter(adapter);
        setNoticeButtonListener(view -> getViewModel().loadRecords(1, Integer.MAX_VALUE));

        // A null list is ignored. An empty list switches to status 4 without clearing the adapter,
        // while a non-empty list replaces the adapter's items and redraws.
        getViewModel().getRecordList().observe(this, list -> {
            if (list != null) {
                if (list.isEmpty()) {
                    // empty list: show the empty status
                    showStatus(4);
                } else {
                    adapter.j(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    @NotNull
    protected String getNoticeText() {
        // Text this fragment supplies to the base class as its notice.
        return "暂无下发记录";
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
