/*
 * Shows the details of one time-interval menu. The menu is loaded by the id from the arguments
 * once the fragment is added, and LiveData on the view model fills the RecyclerView. The list
 * holds either category price items or dish price items, chosen by the menu's category flag, and
 * the count title follows whichever list is active. The enable switch writes a status back only
 * after a user tap. isUserAction is set on that tap and cleared when the view model reports that
 * the save has finished.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeDetailDishItemTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuItemTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMultiPriceVO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.TimeIntervalMenuModifyViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DishItemConverter;
import unnamed.HeaderItem;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.PriceItem;
import unnamed.PriceItemBinder;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.SectionHeaderBinder;
import unnamed.TimeIntervalMenuDetailBinding;

public final class TimeIntervalMenuDetailFragment extends BaseStateFragment<TimeIntervalMenuModifyViewModel> {
  @NotNull
  public static final TimeIntervalMenuDetailFragment.Companion Companion = new TimeIntervalMenuDetailFragment.Companion();
  private TimeIntervalMenuDetailBinding binding;
  @Nullable
  private Long menuId;
  private boolean isMenuCategory;
  private MultiTypeAdapter adapter;
  private boolean isUserAction;

  /**
   * Rebuilds the category price items from the current categoryList value and keeps them on the
   * view model as categoryPriceItemList before showing them. In dish mode this does nothing.
   */
  private final void refreshCategoryList() {
    if (this.isMenuCategory) {
      TimeIntervalMenuModifyViewModel viewModel = this.getViewModel();
      viewModel.categoryPriceItemList = viewModel.buildCategoryPriceItems(viewModel.categoryList.getValue());
      this.adapter.setItems(viewModel.categoryPriceItemList);
      this.adapter.notifyDataSetChanged();
    }

  }

  private final void submitPriceItems(List<TimeMultiPriceVO> dishes) {
    // The dishes are converted with a null second argument, and the whole adapter list is replaced
    // and then fully reloaded.
    this.adapter.setItems(DishItemConverter.INSTANCE.convertList(dishes, null));
    this.adapter.notifyDataSetChanged();
  }

  private final void initRecyclerView() {
    // With no item animator, the full reloads done by notifyDataSetChanged redraw without change
    // animations.
    this.binding.recyclerView.setItemAnimator(null);
    // The layout manager is set only while the fragment has a context, and false is passed to it
    // unchanged.
    if (this.getContext() != null) {
      Context context = this.getContext();
      Objects.requireNonNull(context);
      this.binding.recyclerView.setLayoutManager(new NoScrollLineLayoutManager(context, false));
    }

    // A fixed bottom offset, the ng_px20 dimension in pixels, is added through a single item
    // decoration.
    int spacing = ResourceUtils.getDimensionPixelSize(R.dimen.ng_px20);
    this.binding.recyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createFixedBottomDecoration(spacing));
    this.adapter = new MultiTypeAdapter();
    // HeaderItem and PriceItem are the only registered item types, and MultiTypeAdapter fails on
    // any item whose class has no binder.
    this.adapter.register(HeaderItem.class, new SectionHeaderBinder());
    this.adapter.register(PriceItem.class, new PriceItemBinder());

    RecyclerView recyclerView = this.binding.recyclerView;
    recyclerView.setAdapter(this.adapter);
  }

  private final void bindListeners() {
    this.binding.enableSwitch.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // The flag is set before toggle() so that the check-change callback this toggle triggers
        // is treated as a user change.
        TimeIntervalMenuDetailFragment.this.isUserAction = true;
        TimeIntervalMenuDetailFragment.this.binding.enableSwitch.toggle();
      }
    });

    this.binding.enableSwitch.setOnCheckChangedListener((button, isChecked) -> {
      // only changes made by the user are saved
      if (this.isUserAction) {
        // The status is inverted from the switch: unchecked sends 1 and checked sends 0.
        this.getViewModel().updateMenuStatus(this.menuId, !isChecked ? 1 : 0);
      }
    });
    // Clearing the flag after each save keeps later programmatic updates to the switch, such as
    // rebinding the detail, from being saved again.
    this.getViewModel().saveFinishedEvent.observe(this, it -> this.isUserAction = false);
    this.getViewModel().menuDetailTO.observe(this, to -> {
      this.binding.setDetail(to);
      // A null detail leaves isMenuCategory at its previous value, so the branch below keeps the
      // last mode.
      if (to != null) {
        this.isMenuCategory = to.getMenuCategory();
      }

      if (this.isMenuCategory) {
        List<MenuCategoryTO> categories = null;
        if (to != null) {
          TimeMenuItemTO menu = to.getMenu();
          if (menu != null) {
            categories = menu.getCategories();
          }
        }

        // categoryList becomes null when the detail or its menu is missing, and
        // refreshCategoryList then rebuilds from that value.
        this.getViewModel().categoryList.setValue(categories);
        this.refreshCategoryList();
      } else {
        List<TimeDetailDishItemTO> items = null;
        if (to != null) {
          items = to.getItems();
        }

        // An empty list is passed instead of null, so the view model always receives a list.
        if (items == null) {
          items = new ArrayList<>();
        }

        this.getViewModel().setDetailDishItems(items);
      }

      this.updateTitle();
    });
    this.getViewModel().menuTimeDishes.observe(this, it -> {
      // Dish updates are ignored in category mode so they don't overwrite the category rows. A
      // null value shows an empty list.
      if (!this.isMenuCategory) {
        List<TimeMultiPriceVO> result = new ArrayList<>();
        if (it != null) {
          for (DishItemVO dish : (List<DishItemVO>) it) {
            Objects.requireNonNull(dish);
            result.add(DishItemConverter.INSTANCE.convert(dish));
          }
        }

        this.submitPriceItems(result);
      }
    });
  }

  /**
   * The count comes from categoryList in category mode and from menuTimeDishes otherwise. For
   * example, three categories give "菜单内菜品分类(3个）", and a missing list prints as null inside the
   * brackets.
   */
  private final void updateTitle() {
    String title;
    if (this.isMenuCategory) {
      StringBuilder builder = new StringBuilder();
      builder.append("菜单内菜品分类(");
      List<MenuCategoryTO> value = this.getViewModel().categoryList.getValue();
      builder.append(value != null ? Integer.valueOf(value.size()) : null);
      builder.append("个）");
      title = builder.toString();
    } else {
      StringBuilder builder = new StringBuilder();
      builder.append("菜单内菜品(");
      List<DishItemVO> value = this.getViewModel().menuTimeDishes.getValue();
      builder.append(value != null ? Integer.valueOf(value.size()) : null);
      builder.append("个)");
      title = builder.toString();
    }

    this.binding.dishCountTitle.setText(title);
  }

  @Override
  @NotNull
  protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
    this.binding = TimeIntervalMenuDetailBinding.inflate(this.getLayoutInflater(), container, false);
    Bundle arguments = this.getArguments();
    // getLong returns 0 when the key is absent, so menuId is null only when there are no arguments
    // at all.
    this.menuId = arguments != null ? Long.valueOf(arguments.getLong("menuId")) : null;
    this.setTitle("菜单详情");
    this.bindListeners();
    this.initRecyclerView();

    return this.binding.getRoot();
  }

  @Override
  public void onFragmentAdd() {
    Number id = this.menuId;
    // Without arguments no detail is requested, and the list stays empty.
    if (id != null) {
      long value = id.longValue();

      this.getViewModel().loadMenuDetail(value);
    }

  }

  @Override
  @NotNull
  protected TimeIntervalMenuModifyViewModel obtainViewModel() {
    return ViewModelProviders.of(this).get(TimeIntervalMenuModifyViewModel.class);
  }

  public static final class Companion {
    private Companion() {

    }
  }

}
