/*
 * Holds the mutable settings BaseDialog reads when it creates and starts its views. A nonzero
 * resource id overrides the matching string and is resolved into it at that point. The defaults
 * give a cancelable, centred dialog of type 1002 that dismisses when a button is clicked.
 */
package com.meituan.epassport.base.ui.basedialog;

import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;

import java.util.List;

import unnamed.Colors;

public class DialogParams {

  public @interface DialogGravity {
  }

  // dialog cancelable
  public boolean cancelable = true;
  public boolean cancelableOnTouchOutside = true;

  // dialog button dismissable
  public boolean dismissOnButtonClick = true;

  public String title;
  public String subtitle;
  public CharSequence content;
  public int titleResId;
  public int subtitleResId;
  public int contentResId;

  // content gravity
  public int contentGravity;

  // spacing between lines of content amount
  public int lineSpacing;

  public int paddingTop;
  public int paddingBottom;
  public int paddingLeft;
  public int paddingRight;

  /**
   * The order is significant: BaseDialog maps indices 0, 1 and 2 to the positive, negative and
   * neutral buttons.
   */
  public List<ButtonParams> buttons;

  public View customView;
  public int customViewResId;
  public int backgroundResId;

  public int windowBackgroundResId;

  /**
   * BaseDialog checks only BOTTOM and CENTER; any other value is laid out like CENTER, without
   * height capping.
   */
  public int gravity = Gravity.CENTER;
  // text movement method
  public MovementMethod movementMethod = new ScrollingMovementMethod();
  // The menu button style.
  public int normalButtonStyle = Colors.basedialog_btn_style_normal_selector;
  public int highlightButtonStyle = Colors.basedialog_btn_style_highlight_selector;

  public ButtonParams currentButton;

  /**
   * Selects the width rules in BaseDialog.onStart; 1001 and 1002 are also height-capped.
   */
  public int dialogType = 1002;

  public static class ButtonParams {
    public String text;
    public int textResId;
    /**
     * 0 is normal, 1 is highlighted and bold, 2 keeps the layout's look; other values throw when
     * the button is bound.
     */
    public int style;
    BaseDialog.ButtonClickListener listener;

    public void setStyle(int style) {
      this.style = style;
    }

    public void setListener(BaseDialog.ButtonClickListener listener) {
      this.listener = listener;
    }

    public void setText(String text) {
      this.text = text;
    }
  }
}
