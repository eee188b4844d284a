package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to;

import android.support.annotation.Keep;

/**
 * The answer to a category removal: a result code (0 when the category was removed; other codes
 * ask for a confirmation or report why it was not) and a description to show the user.
 */
@Keep
public class RemoveCategoryResultTO {

    private int code;
    private String description;

    /** Returns the result code; 0 when the category was removed. */
    public int getCode() {
        return code;
    }

    /** Returns the text to show the user. */
    public String getDescription() {
        return description;
    }
}
