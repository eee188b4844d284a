/*
 * Abstract binding for ng_remind_dialog. It holds the title, message, remind checkbox row,
 * divider, two buttons and an ImageView, each in a public final field that the constructor assigns
 * once. Unlike NgLocationDialogBinding, it has no static inflate helpers.
 */
package com.sankuai.ngboss.baselibrary.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class NgRemindDialogBinding extends ViewDataBinding {
  public final CheckBox cbRemind;

  public final ImageView ivImg;

  public final View line;

  public final LinearLayout llCheckBox;

  public final Button ngButton1;

  public final Button ngButton2;

  public final TextView tvMessage;

  public final TextView tvRemind;

  public final TextView tvTitle;

  protected NgRemindDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbRemind, ImageView ivImg, View line, LinearLayout llCheckBox, Button ngButton1,
      Button ngButton2, TextView tvMessage, TextView tvRemind, TextView tvTitle) {
    // _localFieldCount is the number of observed fields the base class tracks;
    // NgRemindDialogBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbRemind = cbRemind;
    this.ivImg = ivImg;
    this.line = line;
    this.llCheckBox = llCheckBox;
    this.ngButton1 = ngButton1;
    this.ngButton2 = ngButton2;
    this.tvMessage = tvMessage;
    this.tvRemind = tvRemind;
    this.tvTitle = tvTitle;
  }
}
