package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewUtils2 {
    /**
     * post the runnable for execution on the UI thread in the next frame
     * @param runnable the runnable to be executed in the UI thread
     */
    public static void postOnNextFrame(View view, Runnable runnable){
        // The 16 ms delay approximates one frame at 60 Hz and is not tied to the real frame
        // timing.
        view.postDelayed(runnable, 16);
    }

    public static void setBackground(View view, Drawable drawable){
        view.setBackgroundDrawable(drawable);
    }


}
