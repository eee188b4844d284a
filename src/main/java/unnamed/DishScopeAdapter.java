package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.model.SelectDishTypeEnum;
import me.drakeet.multitype.ItemViewBinder;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * Adapter for dish-scope rows. Each row shows labels built from SpecifiedType values and opens a
 * shared wheel dialog to pick a DishApplicability.
 */
public final class DishScopeAdapter extends ItemViewBinder<SelectDishVO, DishScopeAdapter.ViewHolder> {

    @Nullable
    private Callback2 callback;
    @Nullable
    private WheelBottomDialog<DishApplicability> dialog;

    @NotNull
    private final BaseActivity activity;

    @NotNull
    private final List<String> labels;

    public DishScopeAdapter(@NotNull BaseActivity context) {
        this.activity = context;
        // Labels follow SpecifiedType declaration order, so a label's position equals its enum
        // ordinal.
        SelectDishTypeEnum[] values = SelectDishTypeEnum.values();
        ArrayList<String> labelList = new ArrayList<>(values.length);
        for (SelectDishTypeEnum type : values) {
            labelList.add(type.getDesc());
        }
        this.labels = labelList;
    }

    /**
     * Static accessors used by the inner ViewHolder and by ScopeSelectListener.
     */
    public static final WheelBottomDialog getDialog(DishScopeAdapter adapter) {
        return adapter.dialog;
    }

    public static final Callback2 getCallback(DishScopeAdapter adapter) {
        return adapter.callback;
    }

    public static final List getLabels(DishScopeAdapter adapter) {
        return adapter.labels;
    }

    public static final void setDialog(DishScopeAdapter adapter, WheelBottomDialog dialog) {
        adapter.dialog = dialog;
    }

    @NotNull
    public final BaseActivity getActivity() {
        return activity;
    }

    @NotNull
    @Override
    protected DishScopeAdapter.ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {

        DishLabelsBinding binding = DishLabelsBinding.inflate(inflater, parent, false);
        return new DishScopeAdapter.ViewHolder(binding);

    }

    // Bind data
    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull SelectDishVO item) {
        holder.bind(item);
    }

    @NotNull
    public final DishScopeAdapter setCallback(@NotNull Callback2 callback) {
        this.callback = callback;
        return this;
    }

    public interface Callback2 {

        /**
         * @param i 维度code
         */
        void onItemSelected(int i);

        void onItemRemoved(int position);

        void onAddClick();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private DishLabelsBinding binding;


        public ViewHolder(@NotNull DishLabelsBinding mBinding) {
            super(mBinding.getRoot());

            this.binding = mBinding;

            // 显示说明弹窗
            mBinding.tipView.setOnClickListener(view -> DishScopeAdapter.this.getActivity().showDialog("\u5982\u9009\u62e9\u201c\u6307\u5b9a\u7c7b\u522b\u201d\uff0c\u540e\u671f\u5206\u7c7b\u4e2d\u589e\u52a0\u83dc\u54c1\u81ea\u52a8\u9002\u7528\u5f53\u524d\u6d3b\u52a8", ResourceUtils.getString(StringRes3.ng_i_know), null));

            // 点击某个维度标签
            binding.labelView.setOnLabelClickListener((yourTextView, data, position) -> {
                // A label click is reported as onItemRemoved with that label's position.
                Callback2 callback = DishScopeAdapter.getCallback(DishScopeAdapter.this);
                if (callback != null) {
                    callback.onItemRemoved(position);
                }
            });

            // 将 ViewHolder 绑定到布局
            binding.setViewModel(this);
        }


        /**
         * 判断是否为部分适用菜品，并且该功能受限
         */
        public final boolean isPartiallyApplicable(@NotNull SelectDishVO item) {
            // True only for partially applicable dishes when the promotion dish-scope feature is
            // blocked.
            return item.getDishesScopeType() == DishApplicability.PARTIALLY_APPLICABLE_DISHES.getCode() && isVersionBlocked(StoreFeatureSwitch.PROMOTION_DISH_SCOPE);
        }

        // 重新填充数据
        public final void bind(@NotNull SelectDishVO item) {

            binding.setData(item);

            // Listeners are set on every bind because recycled holders move to new items, and the
            // lambdas capture the current item.
            binding.scopeLineView.setOnClickListener(view -> ViewHolder.this.showScopeDialog(item));
            binding.addView.setOnClickListener(view -> {
                Callback2 callback = DishScopeAdapter.getCallback(DishScopeAdapter.this);
                if (callback != null) {
                    callback.onAddClick();
                }
            });

            binding.labelView.setLabels(DishScopeAdapter.getLabels(DishScopeAdapter.this));
            // Exactly one label is selected, with selectDishType used as its index into labels.
            binding.labelView.setSelects(new int[]{item.getSelectDishType()});

            // Applies changes now so a recycled row does not briefly show the previous item's
            // values.
            binding.executePendingBindings();

        }


        /**
         * 维度选择弹窗
         */
        private void showScopeDialog(@NotNull SelectDishVO item) {
            // The dialog is built once per adapter, so its title comes from the first item that
            // opened it and later items reuse it.
            if (DishScopeAdapter.getDialog(DishScopeAdapter.this) == null) {
                DishScopeAdapter.setDialog(DishScopeAdapter.this,
                        new WheelBottomDialog<DishApplicability>(DishScopeAdapter.this.getActivity()));

                ScopeRules mScopeRules = new ScopeRules();

                WheelBottomDialog wheelBottomDialog = DishScopeAdapter.getDialog(DishScopeAdapter.this);
                if (wheelBottomDialog != null) {
                    wheelBottomDialog.setTitle(item.getTitle());
                }

                WheelBottomDialog wheelBottomDialog2 = DishScopeAdapter.getDialog(DishScopeAdapter.this);
                if (wheelBottomDialog2 != null) {
                    wheelBottomDialog2.setDataSource(mScopeRules, false, 0);

                }

                WheelBottomDialog wheelBottomDialog3 = DishScopeAdapter.getDialog(DishScopeAdapter.this);
                if (wheelBottomDialog3 != null) {
                    wheelBottomDialog3.setListener(new ScopeSelectListener(DishScopeAdapter.this));
                }
            }

            Dialog dialog = DishScopeAdapter.getDialog(DishScopeAdapter.this);
            if (dialog != null) {
                // Avoids a second show when the dialog is already on screen, for example after a
                // quick repeat tap.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }


        /**
         * @param versionEnum
         * @return true 功能受限
         */
        public final boolean isVersionBlocked(@NotNull StoreFeatureSwitch versionEnum) {
            // A feature counts as blocked when the version manager has no valid URL for it.
            return VersionManager.Companion.getInstance()
                    .hasValidUrl(versionEnum) ? false : true;
        }

        /**
         * 显示功能受限提醒
         *
         * @param versionEnum 功能
         */
        public final void showVersionTip(@NotNull StoreFeatureSwitch versionEnum) {
            VersionManager.Companion.getInstance().checkAndNotify(DishScopeAdapter.this.getActivity(), versionEnum);
        }

    }


}
