/*
 * Declares a container that finds views by id and index, removes views, binds JSON data to a view,
 * and adds a view described by JSON.
 */
package unnamed;

import android.view.View;

import com.google.gson.JsonObject;

public interface JsonViewContainer {
    View findView(int id, int index);

    void removeView(View view);

    void bindView(View view, JsonObject json);

    void addJsonView(int id, JsonObject json);
}
