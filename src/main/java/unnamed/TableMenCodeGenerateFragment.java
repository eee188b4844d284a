/*
 * Lets the user enter a starting number, then asks the view model for available table numbers for
 * tableCount tables from that start. The observed result list is copied into an intent and handed
 * straight to the target fragment's onActivityResult, after which the page finishes itself.
 * onInitBusinessView sets the binding before initView reads it, and any access to an unset binding
 * throws through Intrinsics.
 */
package unnamed;

import kotlin.Unit;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.table.viewmodel.TableMenCodeGenerateViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.arch.lifecycle.ViewModelProviders;

public final class TableMenCodeGenerateFragment extends BaseStateFragment<TableMenCodeGenerateViewModel> {

    @NotNull public static final Companion Companion = new Companion(null);

    private TableGenerateMenCodeBinding binding;
    /**
     * Number of tables to generate codes for; 0 when the argument or the whole arguments bundle is
     * absent.
     */
    private int tableCount;

    private final void initView() {
        TableGenerateMenCodeBinding firstBinding;
        TableGenerateMenCodeBinding currentBinding = binding;
        TableGenerateMenCodeBinding secondBinding = null;
        if (currentBinding == null) {
            // Throws when the binding is not set yet.
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            firstBinding = null;
        } else {
            firstBinding = currentBinding;
        }
        firstBinding.generateButton.setOnClickListener(view -> onGenerateClick(this, view));
        TableGenerateMenCodeBinding latestBinding = binding;
        if (latestBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            secondBinding = latestBinding;
        }
        // Only the digits 0 to 9 can be typed, so signs and decimal points never reach the parser.
        secondBinding.codeEditView.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // Each list emitted for this fragment's lifecycle is forwarded to the target and closes
        // the page.
        getViewModel().getAvailableTableNos().observe(this, list -> handleCodesResult(this, list));
    }

    private static final void onGenerateClick(TableMenCodeGenerateFragment tableMenCodeGenerateFragment, View view) {
        TableGenerateMenCodeBinding tableGenerateMenCodeBinding = tableMenCodeGenerateFragment.binding;
        if (tableGenerateMenCodeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            tableGenerateMenCodeBinding = null;
        }
        String text = tableGenerateMenCodeBinding.codeEditView.getText();
        // Blank input shows a toast and stops. Text that does not parse to a number is ignored
        // without any feedback.
        if (text == null || StringUtils6.isBlank(text)) {
            tableMenCodeGenerateFragment.showToast("请输入开始序号");
            return;
        }
        Number number = StringUtils6.toIntOrNull(text);
        if (number != null) {
            int startNo = number.intValue();
            // Accepts 1 to 9799 inclusive: 1 and 9799 pass, while 0 and 9800 show the range toast.
            if (startNo < 1 || startNo > 9799) {
                tableMenCodeGenerateFragment.showToast("请输入1-9799之间的数字");
                return;
            }
            // The result of this load arrives through the observer set in initView.
            tableMenCodeGenerateFragment.getViewModel().loadAvailableTableNos(startNo, tableMenCodeGenerateFragment.tableCount);
        }
    }

    private static final void handleCodesResult(TableMenCodeGenerateFragment tableMenCodeGenerateFragment, List list) {
        Fragment targetFragment = tableMenCodeGenerateFragment.getTargetFragment();
        // Without a target fragment the result is dropped, but the page still finishes.
        if (targetFragment != null) {
            Intent intent = new Intent();
            ArrayList results = new ArrayList();
            if (list != null) {
                // A null list is sent as an empty list rather than as a missing extra.
                results.addAll(list);
            }
            intent.putIntegerArrayListExtra("result_key", results);
            Unit unitValue = Unit.INSTANCE;
            // Sends request code 1 and result code -1, the value of Activity.RESULT_OK, with the
            // list under result_key.
            targetFragment.onActivityResult(1, -1, intent);
        }
        tableMenCodeGenerateFragment.postFinishPage();
    }

    @Override 
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        TableGenerateMenCodeBinding inflated = TableGenerateMenCodeBinding.inflate(inflater, container, false);
        binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            inflated = null;
        }
        // Binding expressions backed by LiveData follow this fragment's lifecycle.
        inflated.setLifecycleOwner(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.tableCount = arguments.getInt("table_count", 0);
        }
        setTitle("批量生成助记码");
        initView();
        ViewDataBinding rootBinding = binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            rootBinding = null;
        }
        View root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override 
    @NotNull
    protected TableMenCodeGenerateViewModel obtainViewModel() {
        ArchViewModel viewModel = ViewModelProviders.of(this).get(TableMenCodeGenerateViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (TableMenCodeGenerateViewModel) viewModel;
    }

    /**
     * Companion has no members; the marker constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
