/*
 * Holds a key and a list of string values and returns one value chosen uniformly at random;
 * isValid reports whether both a key and values are present.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.Random;

public class RandomValuePicker {
    private String key;
    private List<String> values;

    /**
     * A single Random instance is shared by all pickers.
     */
    private static Random random = new Random();

    public String pickRandom() {
        String picked;
        // Call only when isValid() is true: an empty list makes get(0) throw, and a null list
        // throws on size(). A single value skips the Random call.
        if (getValues().size() > 1) {
            int rd = random.nextInt(getValues().size());
            picked = getValues().get(rd);
        } else {
            picked = getValues().get(0);
        }
        return picked;
    }

    private List<String> getValues() {
        return values;
    }

    private boolean hasValues() {
        return values != null && !values.isEmpty();
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(this.key) && hasValues();
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
