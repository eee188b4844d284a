/*
 * Base class that keeps the application context obtained from the given one, plus a tag.
 */
package unnamed;

import android.content.Context;

public class ContextHolder2 {
    protected Context context;
    protected String tag;

    protected ContextHolder2(Context context, String tag) {
        // With a null context, tag is left null as well.
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        this.tag = tag;
    }

}
