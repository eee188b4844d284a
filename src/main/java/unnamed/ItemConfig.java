/*
 * Gson-mapped config item with text, route, type and state under one-letter JSON keys. A state of
 * -1 makes it blocking and 0 makes it dismissible, and it always reports config type 32.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemConfig extends ToggleableBase {

    @SerializedName("b")
    @Expose
    public String text;

    @SerializedName("r")
    @Expose
    public String route;

    @SerializedName("t")
    @Expose
    public int type;

    @SerializedName("s")
    @Expose
    public int state;

    @Override
    public int getConfigType() {
        return 32;
    }

    @Override
    public boolean isBlocking() {
        return state == -1;
    }

    @Override
    public boolean isDismissible() {
        return state == 0;
    }

    public boolean isTypeOne() {
        return this.type == 1;
    }
}
