/*
 * A LiveData list that starts holding an empty ArrayList instead of null, so getValue returns a
 * list from the start.
 */
package com.sankuai.ngboss.mainfeature.usercenter.shopinfo.viewmodel;

import java.util.ArrayList;
import java.util.List;

import android.arch.lifecycle.MutableLiveData;

public final class DefaultListState extends MutableLiveData<List<Object>> {
    DefaultListState() {
        setValue(new ArrayList());
    }
}
