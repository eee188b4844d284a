/*
 * Email entry screen: typing toggles the clear icon and the send button, and a send click checks
 * the text against a regex, then either passes it to the view model's sendEmail or shows a toast.
 * The binding is inflated in onInitContentView before initView attaches its text watcher.
 */
package com.sankuai.ngboss.mainfeature.codepay.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.mainfeature.codepay.viewmodel.CodePayViewModel;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.EventTracker;
import unnamed.FragmentSendEmailBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * 发送邮箱页面：用户输入邮箱，格式校验通过后交给ViewModel发送。
 */
public final class SendEmailFragment extends BaseTitleBarFragment<CodePayViewModel> {
  /**
   * Assigned in onInitContentView; initView, the click handlers and finishPage all depend on it.
   */
  private FragmentSendEmailBinding binding;

/**
 * Function Desc: 监听EditText中的文字变化，没输入时隐藏清除按钮并禁用发送按钮，有输入时显示清除按钮并启用发送按钮。
 */
  private final void initView() {
    setTitle("发送邮箱");
    binding.emailInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // 8 is View.GONE and 0 is View.VISIBLE: empty text leaves 8, so the icon is hidden and
        // sending is disabled; text such as a sets 0 and shows the icon.
        int visible = 8;
        ImageView clearIcon = binding.clearIcon;
        if (s != null && s.length() != 0) {
          visible = 0;
        }
        // The inverted test maps visible back to its own value, 8 to GONE and 0 to VISIBLE.
        clearIcon.setVisibility(visible != 0 ? 8 : 0);
        binding.sendButton.setEnabled(s != null && s.length() != 0);
      }
    });
  }

/**
 * Function Desc: 清空邮箱输入框。
 */
  public final void clearEmailInput() {
    binding.emailInput.getText().clear();
  }

  @Override
  @NotNull
  protected CodePayViewModel obtainViewModel() {
    ViewModel viewModel = ViewModelProviders.of(this).get(CodePayViewModel.class);
    Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
    return (CodePayViewModel)viewModel;
  }

  @Override
  @NotNull
  protected View onInitContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    binding = FragmentSendEmailBinding.inflate(inflater, container, false);
    binding.setHandler(this);
    initView();
    Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "getRoot(...)");
    return binding.getRoot();
  }

/**
 * Function Desc: 结束页面时关闭软键盘的展示。
 */
@Override
  public void finishPage() {
    // The keyboard is hidden before super.finishPage, while the input view is still attached.
    NgKeyboardUtils.hideKeyboard(binding.emailInput);
    super.finishPage();
}

/**
 * Function Desc: 点击发送按钮，如果输入了符合格式的邮箱，则交给ViewModel发送，否则弹toast展示错误消息。
 */
  public final void onSendEmailClick() {
    String emailAddress = binding.emailInput.getText().toString();
    if (isValidEmail(emailAddress)) {
      // 打点: b_eco_lxfw9l99_mc
      EventTracker.trackEvent("b_eco_lxfw9l99_mc", getPageCid());
      // Reads the text again; it holds the same string just validated.
      getViewModel().sendEmail(binding.emailInput.getText().toString());
    } else {
      showToast("请填写正确格式的邮箱");
    }
  }

/**
 * Function Desc: 校验邮箱输入合法性，检测输入字符串是否匹配邮箱格式
 */
  private final boolean isValidEmail(String email) {
    String regex = "^[a-zA-Z0-9_.-]+@[a-zA-Z0-9]+(\\.[a-zA-Z0-9]+)*\\.[a-zA-Z0-9]{2,6}$";
    // Pattern.matches compiles the regex on each call and requires the whole string to match.
    return Pattern.matches(regex, email);
  }

@Override
@NotNull
protected String getPageCid() {
    return "c_eco_nf3hnbn3";
}
}
