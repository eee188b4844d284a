package unnamed;

import android.content.Context;
import android.widget.RemoteViews;

/**
 * A business line's desktop widget, registered under its widget provider id: the widget's receiver and the views
 * it shows for a label and the page's view description.
 */
public interface WidgetProvider {

    Class<?> getReceiverClass();

    RemoteViews createRemoteViews(Context context, String label, String remoteViewsInfo);
}
