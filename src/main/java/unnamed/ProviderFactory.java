/*
 * Exposes the inherited createRequestManager under the package-visible name createProvider.
 */
package unnamed;

import android.content.Context;

class ProviderFactory extends GlideUtil {
    ProviderFactory(Context context) {
        super(context);
    }

    ImageRequestManager createProvider(Context context){
        return createRequestManager(context);
    }
}
