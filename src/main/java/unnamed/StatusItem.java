/*
 * List item with item type 10, dismissible only when the JSON field "s" holds 1.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusItem extends ToggleableBase {
    @SerializedName("s")
    @Expose
    public int status;

    @Override
    public int getItemType() {
        return 10;
    }

    @Override
    public boolean isDismissible() {
        // Any other status, including the default 0, keeps the item from being dismissed.
        return status == 1;
    }
}
