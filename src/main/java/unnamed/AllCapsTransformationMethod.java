/*
 * A text transformation that shows a view's text in upper case, using the locale read once from
 * the context's configuration; focus changes are ignored.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.RestrictTo;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class AllCapsTransformationMethod
        implements TransformationMethod
{
    private Locale locale;

    public AllCapsTransformationMethod(Context context)
    {
        this.locale = context.getResources().getConfiguration().locale;
    }

    public CharSequence getTransformation(CharSequence source, View view)
    {
        // A null source stays null, and the result is a plain String, so spans on the source are
        // not kept.
        return (source != null) ? source.toString().toUpperCase(this.locale) : null;
    }

    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect)
    {
    }
}
