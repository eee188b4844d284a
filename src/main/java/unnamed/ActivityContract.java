/*
 * Describes a page host that is also a lifecycle owner and that callers query for its activity,
 * launch intent, page key, views, visibility, enabled, editable and loading states, and
 * feature-switch checks.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.arch.lifecycle.LifecycleOwner;

public interface ActivityContract extends LifecycleOwner {

    Activity getActivity();

    Intent getIntent();

    /**
     * Builds an intent for the page named by pageKey; the arguments bundle may be null.
     */
    Intent createIntent(@NonNull String pageKey, @Nullable Bundle arguments);

    void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options);

    String getPageKey();

    <T extends View> T findViewById(int id);

    boolean isVisible();

    boolean isEnabled();

    boolean isEditable();

    boolean isLoading();

    boolean checkFeature(FeatureSwitchKey featureSwitchKey, String scope);
}
