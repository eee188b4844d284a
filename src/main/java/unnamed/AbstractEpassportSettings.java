/*
 * Base for settings that read "Epassport" store values, plain or decrypted, turning null or empty
 * into "", and that forward a range to subclasses.
 */
package unnamed;

import android.text.TextUtils;

public abstract class AbstractEpassportSettings implements BufferController {
    protected void applyRange() {
        int start = getRangeStart();
        int end = getRangeEnd();
        // An empty or reversed range, e.g. start 5 and end 5, is ignored and the current end is
        // kept.
        if (end > start) {
            onRangeChanged(start, end);
            setCurrentEnd(end);
        }
    }

    protected String getEpassportText(String key) {
        String txt = KeyValueStore.get("Epassport", key);
        return TextUtils.isEmpty(txt) ? "" : txt;
    }

    protected String getEpassportDecryptedText(String key) {
        String txt = KeyValueStore.getDecrypted("Epassport", key);
        return TextUtils.isEmpty(txt) ? "" : txt;
    }

    public void onRangeChanged(int start, int end) {}

    public abstract int getRangeEnd();

    public abstract int getRangeStart();

    public abstract void setCurrentEnd(int pos);
}
