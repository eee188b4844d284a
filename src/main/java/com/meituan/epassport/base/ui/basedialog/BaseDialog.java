/*
 * Shows a dialog fragment with a title, subtitle, content text, an optional custom view and
 * buttons, all driven by a DialogParams object that a Builder fills and hands over in build().
 * onCreateView inflates the layout, then fills the title, content, custom view and buttons, and
 * adjusts text spacing. A one-shot layout listener caps the height of tall centred dialogs at
 * dp_387. onStart then stretches the window to full screen and places and sizes the root view
 * inside it according to gravity and dialogType. If the params are missing when the view is
 * created, the dialog dismisses itself, and onDetach clears both the params and the view
 * references.
 */
package com.meituan.epassport.base.ui.basedialog;

import com.meituan.epassport.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import unnamed.LogUtil;
import unnamed.Styles;
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;
import unnamed.BoolResources;
import unnamed.Colors;
import unnamed.Priority2;
import unnamed.Dimens;
import unnamed.ColorCompat;
import unnamed.DrawableIds11;

public class BaseDialog extends DialogFragment {

  /**
   * Assigned by Builder.build before show and read by every setup step; when it is null at view
   * creation the dialog dismisses itself, and onDetach sets it back to null.
   */
  protected DialogParams dialogParams;

  private LinearLayout parentPanel;
  private Button negativeButton;
  private Button neutralButton;
  private Button positiveButton;
  private TextView titleView;
  private TextView subtitleView;
  private TextView contentView;
  private RelativeLayout topPanel;
  private ViewGroup contentPanel;
  private ViewStub buttonPanel;
  private NestedScrollView buttonScrollView;
  private ShownListener shownListener;
  private DismissListener dismissListener;
  private View scrollIndicatorDown;
  private View dividerView;
  private LinearLayout verticalButtonPanel;
  private View rootView;
  /**
   * Filled in onStart from the activity's display; the layout listener skips height capping while
   * it is still null.
   */
  private DisplayMetrics displayMetrics;
  /**
   * Set by the layout listener once the height has been capped, so that a later onStart keeps
   * dp_387 as the height instead of resetting it to WRAP_CONTENT.
   */
  private boolean heightCapped;

  /**
   * Walks the ContextWrapper chain through getBaseContext until it reaches a FragmentActivity, so
   * a themed wrapper around an activity still resolves to that activity; if there is none, the
   * innermost non-wrapper context is returned, and a null input returns null.
   */
  private Context findFragmentActivity(Context context) {
    while (context instanceof ContextWrapper) {
      if (context instanceof FragmentActivity) {
        return context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return context;
  }

  private Priority2 mode = Priority2.NORMAL;

  /**
   * No window title is used; the title comes from topPanel in the layout, and Styles.dialog
   * supplies the theme.
   */
  public BaseDialog() {
    setStyle(STYLE_NO_TITLE, Styles.dialog);
  }

  /**
   * Adds this fragment under the tag "dialog" with commitAllowingStateLoss, so the call does not
   * throw after the host's state has been saved; nothing happens for a finishing activity, and any
   * exception, such as the cast failing for a non-FragmentActivity context, is swallowed.
   */
  public void show(Context context) {
    try {
      final FragmentActivity fragmentActivity = (FragmentActivity) findFragmentActivity(context);
      if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
        fragmentActivity.getSupportFragmentManager().beginTransaction().add(this, "dialog").commitAllowingStateLoss();
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void dismiss() {
    // Any exception from the framework dismiss is logged and not rethrown, so callers never see
    // the failure.
    try {
      super.dismiss();
    } catch (Exception e) {
      LogUtil.error("BaseDialog dismiss fail", e);
    }
  }

  @Override
  public void dismissAllowingStateLoss() {
    // Same wrapping as dismiss(), so handleButtonClick and the null-params path can call this
    // without risk of throwing.
    try {
      super.dismissAllowingStateLoss();
    } catch (Exception e) {
      LogUtil.error("BaseDialog dismissAllowingStateLoss fail", e);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated against the container only for layout params and not attached, because
    // DialogFragment attaches the returned view itself.
    rootView = inflater.inflate(R.layout.epassport_basedialog_base_dialog, container, false);
    titleView = rootView.findViewById(R.id.title);
    subtitleView = rootView.findViewById(R.id.subtitle);
    contentView = rootView.findViewById(R.id.content);
    topPanel = rootView.findViewById(R.id.topPanel);
    contentPanel = rootView.findViewById(R.id.contentPanel);
    buttonPanel = rootView.findViewById(R.id.buttonPanel);
    scrollIndicatorDown = rootView.findViewById(R.id.scrollIndicatorDown);
    parentPanel = rootView.findViewById(R.id.parentPanel);

    // With no params nothing can be bound, so the empty layout is returned and the dismiss is
    // posted to run after view creation has finished.
    if (dialogParams == null) {
      rootView.post(new Runnable() {
        @Override
        public void run() {
          dismissAllowingStateLoss();
        }
      });
      return rootView;
    }

    // The order matters: the title and content steps resolve resource ids into strings, and
    // setupCustomView may add a child to contentPanel; adjustTextLayout reads both of these, so it
    // must run last.
    setupTitle();
    setupContentView();
    setupCustomView();
    initButtonPanel();
    adjustTextLayout();

    // A backgroundResId of 0 means no background was chosen, so the default dialog drawable is
    // used.
    if (dialogParams.backgroundResId == 0) {
      parentPanel.setBackgroundResource(DrawableIds11.epassport_biz_bg_base_dialog);
    } else {
      parentPanel.setBackgroundResource(dialogParams.backgroundResId);
    }
    setCancelable(dialogParams.cancelable);

    // The listener removes itself on its first call, so the height check runs only once, against
    // the first measured height.
    rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        int availableHeight = rootView.getMeasuredHeight();
        int dialogType = dialogParams.dialogType;
        // Only types 1001 and 1002 are height-capped; full-screen 1003, 1004 and any other type
        // keep their measured height.
        boolean flag = dialogType == 1002 || dialogType == 1001;

        // limit the height of tall centered dialogs
        if (isAdded() && displayMetrics != null && dialogParams.gravity == Gravity.CENTER && flag &&
                availableHeight > getResources().getDimensionPixelOffset(Dimens.dp_387)) {
          FrameLayout.LayoutParams rootViewParams = ((FrameLayout.LayoutParams) rootView.getLayoutParams());
          if (dialogParams.dialogType == 1002) {
            // For type 1002 the width is fixed at 270dp, for example 810px at a density of 3.
            rootViewParams.width = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270, displayMetrics);
          } else if (dialogParams.dialogType == 1001) {
            // For type 1001 the width is the screen width minus 50dp, the same rule onStart
            // applies.
            rootViewParams.width = displayMetrics.widthPixels - DisplayUtils.dp2px(getActivity(), 50);
          }
          rootViewParams.height = getResources().getDimensionPixelOffset(Dimens.dp_387);
          // Recorded so that onStart, which may run again later, reapplies the capped height
          // rather than WRAP_CONTENT.
          heightCapped = true;
          rootViewParams.gravity = Gravity.CENTER;
          rootView.setLayoutParams(rootViewParams);

          // Once the height is capped, the content gets tighter margins (dp_20, dp_10, dp_10,
          // dp_20) and a right padding of dp_10.
          LinearLayout.LayoutParams contentViewParams = ((LinearLayout.LayoutParams) contentView.getLayoutParams());
          contentViewParams.setMargins(getResources().getDimensionPixelOffset(Dimens.dp_20),
                  getResources().getDimensionPixelOffset(Dimens.dp_10),
                  getResources().getDimensionPixelOffset(Dimens.dp_10),
                  getResources().getDimensionPixelOffset(Dimens.dp_20));
          contentView.setLayoutParams(contentViewParams);
          contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(),
                  getResources().getDimensionPixelOffset(Dimens.dp_10), contentView.getPaddingBottom());
        }
      }
    });
    return rootView;
  }

  @Override
  public void onDetach() {
    // Drops the view references, listeners and params; posted runnables check isAdded() before
    // touching these fields.
    super.onDetach();
    parentPanel = null;
    negativeButton = null;
    neutralButton = null;
    positiveButton = null;
    titleView = null;
    subtitleView = null;
    contentView = null;
    topPanel = null;
    contentPanel = null;
    buttonPanel = null;
    buttonScrollView = null;
    shownListener = null;
    dismissListener = null;
    dividerView = null;
    scrollIndicatorDown = null;
    verticalButtonPanel = null;
    dialogParams = null;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Called after the framework's own dismissal handling, and only when a listener is set.
    if (dismissListener != null) {
      dismissListener.onDismiss2();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      // Recreated on every start, so the sizing below uses the display metrics at that moment.
      displayMetrics = new DisplayMetrics();

      Activity activity = getActivity();
      if (activity != null && isAdded()) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Window window = dialog.getWindow();
        if (window != null) {
          View decorView = window.getDecorView();
          // The window is made full screen with gravity TOP; the visible card is the root view,
          // which is positioned inside the window through its FrameLayout params below.
          decorView.setFitsSystemWindows(true);
          WindowManager.LayoutParams params = window.getAttributes();
          params.width = ViewGroup.LayoutParams.MATCH_PARENT;
          params.height = ViewGroup.LayoutParams.MATCH_PARENT;
          params.gravity = Gravity.TOP;
          params.y = 1;
          window.setAttributes(params);

          // The cast requires that the root view's parent gives it FrameLayout params.
          FrameLayout.LayoutParams rootViewParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
          if (dialogParams != null) {
            // A windowBackgroundResId of 0 or less leaves the window background unchanged.
            if (dialogParams.windowBackgroundResId > 0) {
              window.setBackgroundDrawableResource(dialogParams.windowBackgroundResId);
            }
            // Bottom gravity ignores dialogType and gives a full-width sheet whose height wraps
            // its content.
            if (dialogParams.gravity == Gravity.BOTTOM) {
              rootViewParams.gravity = Gravity.BOTTOM;
              rootViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
              rootViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
              // Type 1001: the screen width minus 50dp, e.g. 1080 - 150 = 930px at a density of 3.
              if (dialogParams.dialogType == 1001) {
                rootViewParams.width = displayMetrics.widthPixels - DisplayUtils.dp2px(getActivity(), 50);
                rootViewParams.height = heightCapped
                        ? getResources().getDimensionPixelOffset(Dimens.dp_387) : ViewGroup.LayoutParams.WRAP_CONTENT;
              } else if (dialogParams.dialogType == 1003) {
                // Type 1003 fills the whole window over a transparent background.
                window.setBackgroundDrawableResource(Colors.biz_transparent);
                rootViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                rootViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
              } else if (dialogParams.dialogType == 1004) {
                // Type 1004: the screen width minus 105dp, with the height wrapping the content
                // and no cap.
                rootViewParams.width = displayMetrics.widthPixels - DisplayUtils.dp2px(getActivity(), 105);
                rootViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
              } else {
                // Type 1002 and any unknown type: 270dp wide on phones, while tablets keep the
                // layout's own width; the height follows heightCapped.
                boolean isTablet = getResources().getBoolean(BoolResources.isTablet);
                if (!isTablet) {
                  rootViewParams.width = (int) TypedValue
                          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270, displayMetrics);
                }
                rootViewParams.height = heightCapped
                        ? getResources().getDimensionPixelOffset(Dimens.dp_387) : ViewGroup.LayoutParams.WRAP_CONTENT;
              }
              rootViewParams.gravity = Gravity.CENTER;
            }
            rootView.setLayoutParams(rootViewParams);
          }
        }
      }
      // onShown fires only if the dialog is already showing when onStart runs.
      if (dialog.isShowing() && shownListener != null) {
        shownListener.onShown();
      }
    }
  }


  /**
   * When dismissOnButtonClick is set, dismissal is requested before the listener runs, and the
   * listener still receives this instance.
   */
  private void handleButtonClick(final DialogParams.ButtonParams button) {
    if (dialogParams.dismissOnButtonClick) {
      dismissAllowingStateLoss();
    }
    if (button.listener != null) {
      button.listener.onClick2(this);
    }
  }

  /**
   * Style 0 gives normal, non-bold text in normalButtonStyle colours, style 1 gives fake-bold text
   * in highlightButtonStyle colours, and style 2 keeps the layout's look; any other value throws
   * IllegalArgumentException. Nothing is applied without an activity.
   */
  private void applyButtonStyle(Button button, int style) {
    Activity activity = getActivity();
    if (activity == null) {
      return;
    }
    switch (style) {
      case 0:
        button.getPaint().setFakeBoldText(false);
        button.setTextColor(ColorCompat.getColorStateList(activity, dialogParams.normalButtonStyle));
        break;
      case 1:
        button.getPaint().setFakeBoldText(true);
        button.setTextColor(ColorCompat.getColorStateList(activity, dialogParams.highlightButtonStyle));
        break;
      case 2:
        break;
      default:
        throw new IllegalArgumentException("Button style does not exist");
    }
  }

  /**
   * When there is only a title, or only content, and contentPanel holds one child (a custom view
   * raises the count), the spacing depends on the line count, which is known only after layout and
   * is therefore read in a posted runnable.
   */
  private void adjustTextLayout() {
    if (!TextUtils.isEmpty(dialogParams.title)
            && TextUtils.isEmpty(dialogParams.content)
            && contentPanel.getChildCount() == 1) {
      titleView.post(new Runnable() {
        @Override
        public void run() {
          // The runnable may run after onDetach has cleared the view fields, hence the isAdded()
          // guard.
          if (!isAdded()) {
            return;
          }
          // A single-line title becomes an 80dp-high centred header with no padding; a wrapped
          // title keeps its height and gets dp_20 padding on every side.
          if (titleView.getLineCount() == 1) {
            topPanel.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(Dimens.dp_80)));
            topPanel.setPadding(0, 0, 0, 0);
            topPanel.setGravity(Gravity.CENTER);
          } else {
            topPanel.setPadding(
                    getResources().getDimensionPixelOffset(Dimens.dp_20),
                    getResources().getDimensionPixelOffset(Dimens.dp_20),
                    getResources().getDimensionPixelOffset(Dimens.dp_20),
                    getResources().getDimensionPixelOffset(Dimens.dp_20));
          }
        }
      });
    }
    if (!TextUtils.isEmpty(dialogParams.content) &&
            TextUtils.isEmpty(dialogParams.title)) {
      // Content with no title: a single line is centred in an 80dp box, while several lines drop
      // the vertical margins and use dp_20 top and bottom padding instead.
      if (contentPanel.getChildCount() == 1) {
        contentView.post(new Runnable() {
          @Override
          public void run() {
            if (!isAdded()) {
              return;
            }
            if (contentView.getLineCount() == 1) {
              LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                      LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(Dimens.dp_80));
              params.gravity = Gravity.CENTER;
              contentView.setLayoutParams(params);
              contentView.setPadding(0, 0, 0, 0);
              contentView.setGravity(Gravity.CENTER);
            } else {
              LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
              layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, 0);
              contentView.setPadding(0, getResources().getDimensionPixelOffset(Dimens.dp_20), 0,
                      getResources().getDimensionPixelOffset(Dimens.dp_20));
            }
          }
        });
      } else {
        // With a custom view below it, the content gets only a dp_20 top padding, since no title
        // sits above it.
        contentView.setPadding(0, getResources().getDimensionPixelOffset(Dimens.dp_20), 0, 0);
      }
    }
  }

  /**
   * The button list order picks the slot: index 0 goes to positive, 1 to negative, 2 to neutral,
   * and 3 onward are stacked in verticalButtonPanel. Binding stops at a null entry, and a nonzero
   * textResId replaces the text and is written back into the params.
   */
  private void bindButtons() {
    switch (dialogParams.buttons.size()) {
      case 0:
        break;
      case 1:
        buttonPanel.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);
        // One button fills the horizontal panel alone, so the divider between the two slots is
        // hidden.
        dividerView.setVisibility(View.GONE);
        final DialogParams.ButtonParams positive = dialogParams.buttons.get(0);
        if (positive == null) {
          break;
        }
        if (positive.textResId != 0) {
          positive.text = getText(positive.textResId).toString();
        }
        positiveButton.setText(positive.text);
        applyButtonStyle(positiveButton, positive.style);
        positiveButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            handleButtonClick(positive);
          }
        });
        break;
      case 2:
        buttonPanel.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        final DialogParams.ButtonParams positive2 = dialogParams.buttons.get(0);
        if (positive2 == null) {
          break;
        }
        if (positive2.textResId != 0) {
          positive2.text = getText(positive2.textResId).toString();
        }

        positiveButton.setText(positive2.text);
        applyButtonStyle(positiveButton, positive2.style);
        positiveButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            handleButtonClick(positive2);
          }
        });
        final DialogParams.ButtonParams negative = dialogParams.buttons.get(1);
        if (negative == null) {
          break;
        }
        if (negative.textResId != 0) {
          negative.text = getText(negative.textResId).toString();
        }

        negativeButton.setText(negative.text);
        applyButtonStyle(negativeButton, negative.style);
        negativeButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            handleButtonClick(negative);
          }
        });
        break;
      default:
        // This case runs only with three or more buttons, for which initButtonPanel inflated the
        // vertical layout.
        buttonPanel.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        neutralButton.setVisibility(View.VISIBLE);
        final DialogParams.ButtonParams positive3 = dialogParams.buttons.get(0);
        if (positive3 == null) {
          break;
        }
        if (positive3.textResId != 0) {
          positive3.text = getText(positive3.textResId).toString();
        }

        positiveButton.setText(positive3.text);
        applyButtonStyle(positiveButton, positive3.style);
        positiveButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            handleButtonClick(positive3);
          }
        });
        final DialogParams.ButtonParams negative2 = dialogParams.buttons.get(1);
        if (negative2 == null) {
          break;
        }
        if (negative2.textResId != 0) {
          negative2.text = getText(negative2.textResId).toString();
        }

        negativeButton.setText(negative2.text);
        applyButtonStyle(negativeButton, negative2.style);
        negativeButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            handleButtonClick(negative2);
          }
        });

        final DialogParams.ButtonParams neutral = dialogParams.buttons.get(2);
        if (neutral == null) {
          break;
        }
        if (neutral.textResId != 0) {
          neutral.text = getText(neutral.textResId).toString();
        }

        neutralButton.setText(neutral.text);
        applyButtonStyle(neutralButton, neutral.style);
        neutralButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            handleButtonClick(neutral);
          }
        });

        if (dialogParams.buttons.size() <= 3) {
          break;
        }
        // extra buttons are appended below the first three, each preceded by a divider
        buttonScrollView.removeView(verticalButtonPanel);
        // Each extra button adds a 0.5dp divider row, then a 50dp-high, 16sp, background-less
        // button; for example, five buttons add two dividers and two buttons.
        for (int i = 3; i < dialogParams.buttons.size(); i++) {
          final DialogParams.ButtonParams button = dialogParams.buttons.get(i);
          if (button == null) {
            return;
          }
          // Stops adding rows once the fragment has no activity or is no longer added, because
          // creating views and reading resources need them.
          if (getActivity() == null || !isAdded()) {
            return;
          }
          View verticalDividerView = new View(getActivity());
          verticalDividerView.setBackground(ColorCompat.getDrawable(getActivity(), Colors.color_E5E5E5));
          verticalDividerView.setLayoutParams(new LinearLayout.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT,
                  getResources().getDimensionPixelOffset(Dimens.dp_0_5)));

          verticalButtonPanel.addView(verticalDividerView);

          final Button buttonView = new Button(getContext());

          buttonView.setLayoutParams(new LinearLayout.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT,
                  getResources().getDimensionPixelOffset(Dimens.dp_50)));
          buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
          buttonView.setGravity(Gravity.CENTER);

          if (button.textResId != 0) {
            button.text = getText(button.textResId).toString();
          }

          buttonView.setText(button.text);
          buttonView.setBackground(null);
          applyButtonStyle(buttonView, button.style);

          verticalButtonPanel.addView(buttonView);
          buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              handleButtonClick(button);
            }
          });
        }

        buttonScrollView.addView(verticalButtonPanel);
        break;
    }

  }

  /**
   * More than two buttons use the vertical stub layout and up to two use the horizontal one; the
   * stub must be given its layout before inflate(), which replaces it with that layout.
   */
  private void initButtonPanel() {
    if (dialogParams.buttons != null && dialogParams.buttons.size() > 2) {
      // more than 2 buttons, use vertical layout
      buttonPanel.setLayoutResource(R.layout.buttonpanel_vertical_basedialog);
    } else {
      buttonPanel.setLayoutResource(R.layout.buttonpanel_horizontal_basedialog);
    }
    View buttonContainer = buttonPanel.inflate();
    neutralButton = buttonContainer.findViewById(R.id.button_neutral);
    negativeButton = buttonContainer.findViewById(R.id.button_negative);
    positiveButton = buttonContainer.findViewById(R.id.button_positive);
    dividerView = buttonContainer.findViewById(R.id.view_divider);
    verticalButtonPanel = buttonContainer.findViewById(R.id.linearlayout_button_vertical);
    buttonScrollView = buttonContainer.findViewById(R.id.nestedScrollview_button);

    // With no buttons, the panel and the scroll indicator are hidden and bindButtons is skipped.
    if (dialogParams.buttons == null || dialogParams.buttons.size() == 0) {
      buttonPanel.setVisibility(View.GONE);
      scrollIndicatorDown.setVisibility(View.GONE);
    } else {
      scrollIndicatorDown.setVisibility(View.VISIBLE);

      bindButtons();
    }
  }

  /**
   * A nonzero contentResId replaces the content string. Empty content hides the view, a
   * contentGravity of 0 means centred, and a lineSpacing of 0 keeps the default.
   */
  private void setupContentView() {
    if (dialogParams.contentResId != 0) {
      dialogParams.content = getText(dialogParams.contentResId).toString();
    }

    if (!TextUtils.isEmpty(dialogParams.content)) {
      contentView.setText(dialogParams.content);
      contentView.setMovementMethod(dialogParams.movementMethod);
    } else {
      contentView.setVisibility(View.GONE);
    }

    if (dialogParams.contentGravity != 0) {
      contentView.setGravity(dialogParams.contentGravity);
    } else {
      contentView.setGravity(Gravity.CENTER);
    }

    if (dialogParams.lineSpacing != 0) {
      // lineSpacing is an extra amount in pixels with a multiplier of 1, so 8 adds 8px between
      // lines.
      contentView.setLineSpacing(dialogParams.lineSpacing, 1.0f);
    }

    // The padding is always set from params, so the default zeros replace any padding the layout
    // defined.
    contentView.setPadding(
            dialogParams.paddingLeft,
            dialogParams.paddingTop,
            dialogParams.paddingRight,
            dialogParams.paddingBottom);
  }

  /**
   * A nonzero customViewResId inflates into params.customView, replacing any view that was set
   * directly; otherwise the subclass hook createCustomView may supply one. In either case the view
   * is detached from any earlier parent first, because addView needs a parentless child, and the
   * content view's bottom margin is cleared.
   */
  private void setupCustomView() {
    if (dialogParams.customViewResId != 0) {
      dialogParams.customView = (LayoutInflater.from(getActivity())
              .inflate(
                      dialogParams.customViewResId,
                      contentPanel,
                      false));
    }
    if (dialogParams.customView != null) {
      contentPanel.removeView(dialogParams.customView);
      if (dialogParams.customView.getParent() instanceof ViewGroup) {
        ((ViewGroup) dialogParams.customView.getParent()).removeView(dialogParams.customView);
      }
      contentPanel.addView(dialogParams.customView);
      LinearLayout.LayoutParams layoutParams
              = (LinearLayout.LayoutParams) contentView.getLayoutParams();
      layoutParams.setMargins(
              layoutParams.leftMargin,
              layoutParams.topMargin,
              layoutParams.rightMargin,
              0);
    } else {
      View contentView = createCustomView(contentPanel);
      if (contentView != null) {
        contentPanel.removeView(contentView);
        if (contentView.getParent() instanceof ViewGroup) {
          ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        contentPanel.addView(contentView);
        LinearLayout.LayoutParams layoutParams
                = (LinearLayout.LayoutParams) this.contentView.getLayoutParams();
        layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                0);
      }
    }
  }

  /**
   * Resource ids win over strings and are resolved into them; empty text hides its view, and
   * topPanel is hidden only when both the title and the subtitle are empty.
   */
  private void setupTitle() {
    if (dialogParams.titleResId != 0) {
      dialogParams.title = getText(dialogParams.titleResId).toString();
    }

    if (!TextUtils.isEmpty(dialogParams.title)) {
      titleView.setVisibility(View.VISIBLE);
      titleView.setText(dialogParams.title);
    } else {
      titleView.setVisibility(View.GONE);
    }

    if (dialogParams.subtitleResId != 0) {
      dialogParams.subtitle = getText(dialogParams.subtitleResId).toString();
    }

    if (!TextUtils.isEmpty(dialogParams.subtitle)) {
      subtitleView.setVisibility(View.VISIBLE);
      subtitleView.setText(dialogParams.subtitle);
    } else {
      subtitleView.setVisibility(View.GONE);
    }

    if (TextUtils.isEmpty(dialogParams.title)
            && TextUtils.isEmpty(dialogParams.subtitle)) {
      topPanel.setVisibility(View.GONE);
    }
  }

  /**
   * A subclass hook for a custom content view, used only when params has none; returning null adds
   * nothing.
   */
  protected View createCustomView(ViewGroup container) {
    return null;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface DialogStyle {
  }

  /**
   * The type parameter lets a listener receive the concrete dialog subclass without casting.
   */
  public interface ButtonClickListener<T extends BaseDialog> {
    /**
     * Callback when action buttons are clicked
     */
    void onClick2(T baseDialog);
  }

  public interface DismissListener {
    void onDismiss2();
  }

  public interface ShownListener {
    void onShown();
  }

  /**
   * T is the concrete builder type, so chained setters return the subclass builder; subclasses
   * override createDialog to build their own dialog type. The same params object is handed to each
   * dialog from build, so building twice shares it.
   */
  public static class Builder<T extends Builder> {

    protected DialogParams params;

    public Builder() {
      params = new DialogParams();
      params.buttons = new ArrayList<>();
    }

    /**
     * Each call appends to the list, so call order decides the slot: first positive, second
     * negative, third neutral, later ones stacked; currentButton points to the last one added.
     */
    public T addButton(String text, int style, ButtonClickListener listener) {
      params.currentButton = new DialogParams.ButtonParams();
      params.currentButton.setText(text);
      params.currentButton.setStyle(style);
      params.currentButton.setListener(listener);
      params.buttons.add(params.currentButton);
      return (T) this;
    }

    /**
     * create BaseDialog
     *
     * @return BaseDialog instance
     */
    public <T extends BaseDialog> T build() {
      BaseDialog baseDialog = createDialog();
      baseDialog.dialogParams = params;

      return (T) baseDialog;
    }

    public T setMessage(@Nullable String message) {
      params.content = message;
      return (T) this;
    }

    /**
     * This sets the gravity of the content text (contentGravity), not the dialog's placement
     * field.
     */
    public T setGravity(int gravity) {
      params.contentGravity = gravity;
      return (T) this;
    }

    protected @NonNull
    <T extends BaseDialog> T createDialog() {
      return (T) new BaseDialog();
    }

    public T setTitle(@Nullable String title) {
      params.title = title;
      return (T) this;
    }
  }
}
