// Stand-in for MRN's MListViewFooter (the RN engine is not in this build): the native view of an MRN list
// footer; a plain ReactViewGroup here.
package com.meituan.android.mrn.component.list.item;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;

public class MListViewFooter extends ReactViewGroup {
    public MListViewFooter(Context context) {
        super(context);
    }
}
