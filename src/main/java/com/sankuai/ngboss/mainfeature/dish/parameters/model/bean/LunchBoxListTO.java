package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean;

import android.support.annotation.Keep;

import java.util.ArrayList;

/**
 * Answer to the lunch box list query: the store's lunch boxes.
 */
@Keep
public class LunchBoxListTO {

    private ArrayList<LunchBoxItem> items;

    /** Returns the lunch boxes, or null when the answer held none. */
    public ArrayList<LunchBoxItem> getItems() {
        return items;
    }
}
