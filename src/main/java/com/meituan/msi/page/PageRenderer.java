/*
 * Contract for finding, removing and filling a rendered page's views, using Gson JSON objects for
 * the data.
 */
package com.meituan.msi.page;

import android.view.View;

import com.google.gson.JsonObject;

public interface PageRenderer {
    View findChildView(int componentId, int childIndex);

    void removeView(View view);

    void setItemData(int itemPointer, JsonObject item);

    void setViewData(View view, JsonObject viewData);

}
