// Stand-in for MRN's MListViewItem (the RN engine is not in this build): the native view of an MRN list
// cell; a plain ReactViewGroup here.
package com.meituan.android.mrn.component.list.item;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;

public class MListViewItem extends ReactViewGroup {
    public MListViewItem(Context context) {
        super(context);
    }
}
