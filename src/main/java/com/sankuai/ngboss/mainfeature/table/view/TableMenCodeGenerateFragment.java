/*
 * A page that asks for a start number and requests mnemonic codes for a number of tables passed in
 * under "table_count". After the input is validated, the view model generates the codes. When its
 * LiveData emits, the list goes to the target fragment under "result_key" and the page finishes.
 * The observer is registered in initView, so results only arrive once the view has been built.
 */
package com.sankuai.ngboss.mainfeature.table.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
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

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.TableGenerateMenCodeBinding;

public final class TableMenCodeGenerateFragment extends BaseStateFragment<TableMenCodeGenerateViewModel> {

  private TableGenerateMenCodeBinding binding;
  private int tableCount;

  @NotNull
  public static final TableMenCodeGenerateFragment.Companion COMPANION = new TableMenCodeGenerateFragment.Companion();

  @Override
  @NotNull
  protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
    this.binding = TableGenerateMenCodeBinding.inflate(inflater, container, false);
    this.binding.setLifecycleOwner(this);
    Bundle arguments = this.getArguments();
    if (arguments != null) {
      // Without arguments, tableCount stays 0.
      this.tableCount = arguments.getInt("table_count", 0);
    }

    this.setTitle("批量生成助记码");
    this.initView();
    return this.binding.getRoot();
  }

  @Override
  @NotNull
  protected TableMenCodeGenerateViewModel obtainViewModel() {
    ViewModel viewModel = ViewModelProviders.of(this).get(TableMenCodeGenerateViewModel.class);
    return (TableMenCodeGenerateViewModel) viewModel;
  }

  private final void initView() {
    this.binding.generateButton.setOnClickListener(view -> onGenerateClick(this, view));
    // Only digits can be typed, so signs and decimal points cannot be entered.
    this.binding.codeEditView.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
    this.getViewModel().getAvailableTableNosData().observe(this, codes -> onCodesGenerated(this, codes));
  }

  private static final void onGenerateClick(TableMenCodeGenerateFragment fragment, View view) {
    String text = fragment.binding.codeEditView.getText();
    // Blank input shows a prompt. Text that toIntOrNull cannot parse, for example a number too
    // large for an int, is ignored with no message.
    if (text == null || StringsKt.isBlank(text)) {
      fragment.showToast("请输入开始序号");
    } else {
      Number start = StringsKt.toIntOrNull(text);
      if (start != null) {
        int startNumber = start.intValue();
        // Accepts 1 to 9799 inclusive. For example, "0" and "9800" show the range prompt, while
        // "9799" is sent.
        if (startNumber < 1 || startNumber > 9799) {
          fragment.showToast("请输入1-9799之间的数字");
        } else {
          fragment.getViewModel().generateMenCodes(startNumber, fragment.tableCount);
        }
      }
    }

  }

  /**
   * A null code list is still delivered, as an empty list. Without a target, nothing is delivered.
   * The page finishes in both cases.
   */
  private static final void onCodesGenerated(TableMenCodeGenerateFragment fragment, List codes) {
    Fragment target = fragment.getTargetFragment();
    if (target != null) {
      Intent data = new Intent();
      ArrayList resultCodes = new ArrayList();
      if (codes != null) {
        resultCodes.addAll(codes);
      }

      data.putIntegerArrayListExtra("result_key", resultCodes);
      // Request code 1 with result -1, the value of Activity.RESULT_OK, delivered by calling the
      // target directly.
      target.onActivityResult(1, -1, data);
    }

    fragment.postFinishPage();
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
