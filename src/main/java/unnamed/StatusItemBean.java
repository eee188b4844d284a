/*
 * Gson model for a status row: title and status map to short JSON keys, the row reports view type
 * 24, and only status 1 makes it dismissible.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusItemBean extends ToggleableBase {
    @SerializedName("b")
    @Expose
    public String title;

    @SerializedName("s")
    @Expose
    public int status;

    @Override
    public int getItemViewType() {
        return 24;
    }

    @Override
    public boolean isDismissible() {
        return this.status == 1;
    }
}
