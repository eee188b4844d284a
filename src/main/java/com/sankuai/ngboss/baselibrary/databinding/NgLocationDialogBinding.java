/*
 * Abstract binding for ng_location_dialog that holds its title, message, remind checkbox row,
 * divider and two buttons in public final fields assigned once by the constructor. The inflate
 * helpers inflate the layout with no parent and without attaching it. They use either the default
 * DataBindingComponent or the one given.
 */
package com.sankuai.ngboss.baselibrary.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.R;

public abstract class NgLocationDialogBinding extends ViewDataBinding {
  public final CheckBox cbRemind;

  public final View line;

  public final LinearLayout llCheckBox;

  public final Button ngButton1;

  public final Button ngButton2;

  public final TextView tvMessage;

  public final TextView tvRemind;

  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observed fields the base class tracks; the Impl passes 0.
   */
  protected NgLocationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbRemind, View line, LinearLayout llCheckBox, Button ngButton1, Button ngButton2,
      TextView tvMessage, TextView tvRemind, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbRemind = cbRemind;
    this.line = line;
    this.llCheckBox = llCheckBox;
    this.ngButton1 = ngButton1;
    this.ngButton2 = ngButton2;
    this.tvMessage = tvMessage;
    this.tvRemind = tvRemind;
    this.tvTitle = tvTitle;
  }

  public static NgLocationDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NgLocationDialogBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent and attach set to false, the caller must add binding.getRoot() to a view
    // tree itself.
    return ViewDataBinding.<NgLocationDialogBinding>inflateInternal(inflater, R.layout.ng_location_dialog, null, false, bindingComponent);
  }
}
