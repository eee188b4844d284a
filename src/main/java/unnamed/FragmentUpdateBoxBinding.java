package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updatebox.UpdateBoxFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateBoxViewModel;
import com.sankuai.ngboss.ui.line.NGSwitchButton;
import com.sankuai.ngboss.ui.line.NgSingleLineNumView;

/**
 * Views of the batch lunch-box page (ng_dish_batch_update_box_fragment): the combo section (title,
 * switch, setting, box and count) and the single-dish section (title, switch, box and count), their
 * dividers and the save button.
 */
public final class FragmentUpdateBoxBinding {

    @NonNull
    private final View root;

    @NonNull
    public final TextView comboTitle;

    @NonNull
    public final NGSwitchButton comboSwitch;

    @NonNull
    public final View comboSwitchDivider;

    @NonNull
    public final TextView comboSettingView;

    @NonNull
    public final View comboSettingDivider;

    @NonNull
    public final TextView comboBoxView;

    @NonNull
    public final View comboBoxDivider;

    @NonNull
    public final NgSingleLineNumView comboBoxCountView;

    @NonNull
    public final View comboBoxCountDivider;

    @NonNull
    public final View sectionDivider;

    @NonNull
    public final TextView skuTitle;

    @NonNull
    public final NGSwitchButton skuSwitch;

    @NonNull
    public final View skuSwitchDivider;

    @NonNull
    public final TextView skuBoxView;

    @NonNull
    public final View skuBoxDivider;

    @NonNull
    public final NgSingleLineNumView skuBoxCountView;

    @NonNull
    public final View skuBoxCountDivider;

    @NonNull
    public final Button submitButton;

    @Nullable
    private LifecycleOwner lifecycleOwner;

    @Nullable
    private UpdateBoxFragment fragment;

    @Nullable
    private UpdateBoxViewModel viewModel;

    private FragmentUpdateBoxBinding(@NonNull View root) {
        this.root = root;
        comboTitle = root.findViewById(R.id.ng_box_combo_title);
        comboSwitch = root.findViewById(R.id.ng_box_combo_switch);
        comboSwitchDivider = root.findViewById(R.id.ng_box_combo_switch_divider);
        comboSettingView = root.findViewById(R.id.ng_box_combo_setting);
        comboSettingDivider = root.findViewById(R.id.ng_box_combo_setting_divider);
        comboBoxView = root.findViewById(R.id.ng_box_combo_box);
        comboBoxDivider = root.findViewById(R.id.ng_box_combo_box_divider);
        comboBoxCountView = root.findViewById(R.id.ng_box_combo_count);
        comboBoxCountDivider = root.findViewById(R.id.ng_box_combo_count_divider);
        sectionDivider = root.findViewById(R.id.ng_box_section_divider);
        skuTitle = root.findViewById(R.id.ng_box_sku_title);
        skuSwitch = root.findViewById(R.id.ng_box_sku_switch);
        skuSwitchDivider = root.findViewById(R.id.ng_box_sku_switch_divider);
        skuBoxView = root.findViewById(R.id.ng_box_sku_box);
        skuBoxDivider = root.findViewById(R.id.ng_box_sku_box_divider);
        skuBoxCountView = root.findViewById(R.id.ng_box_sku_count);
        skuBoxCountDivider = root.findViewById(R.id.ng_box_sku_count_divider);
        submitButton = root.findViewById(R.id.ng_batch_submit);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setFragment(@Nullable UpdateBoxFragment fragment) {
        this.fragment = fragment;
    }

    public void setViewModel(@Nullable UpdateBoxViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Inflates the page into parent (attached only when attachToParent is set and a parent is
     * given).
     */
    @NonNull
    public static FragmentUpdateBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_dish_batch_update_box_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentUpdateBoxBinding(root);
    }
}
