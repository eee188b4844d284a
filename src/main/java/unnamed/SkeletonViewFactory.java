/*
 * Builds a full-size skeleton placeholder view for an MRN bundle: it reads the skeleton and bundle
 * names from the callback, finds the highest bundle for that name, and loads the skeleton image
 * file from it. Missing names yield null, while a missing bundle or file still yields a view with
 * a null file.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meituan.android.mrn.component.skeleton.MrnSkeletonDrawerView;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;

public final class SkeletonViewFactory {

    public static MrnSkeletonDrawerView createSkeletonView(Context context, Callback2 callback) {
        if (null != callback) {
            String skeletonName = callback.getSkeletonName();
            if (!TextUtils.isEmpty(skeletonName)) {
                String bundleName = callback.getBundleName();
                if (!TextUtils.isEmpty(bundleName)) {
                    MRNBundle bundle = getHighestBundle(context, bundleName);
                    ImageSource file = findSkeletonFile(bundle, skeletonName);
                    MrnSkeletonDrawerView skeletonDrawerView = new MrnSkeletonDrawerView(context, skeletonName, file);
                    // If the callback disables it, the open animation is turned off; otherwise the
                    // view's default is kept.
                    if (callback.isOpenAnimDisabled()) {
                        skeletonDrawerView.setOpenAnim(false);
                    }
                    try {
                        // A parse failure is only logged, leaving the view's background unchanged.
                        skeletonDrawerView.setBackgroundColor(Color.parseColor("#fefefe"));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    skeletonDrawerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    return skeletonDrawerView;
                }
            }
        }
        return null;
    }

    public static MRNBundle getHighestBundle(Context context, String moduleName) {
        MRNBundleManager mrnBundleManager = null;
        try {
            // sharedInstance may throw when no manager exists yet; one is then created from the
            // application context.
            mrnBundleManager = MRNBundleManager.sharedInstance();
        } catch (Exception ex) {
            mrnBundleManager = MRNBundleManager.createInstance(context.getApplicationContext());
        }
        if (mrnBundleManager != null) {
            return mrnBundleManager.getHighestBundle(moduleName);
        }
        return null;
    }

    public static ImageSource findSkeletonFile(MRNBundle bundle, String skeletonName) {
        if (bundle == null) {
            return null;
        }
        // Only the part after the last '$' is used as the file name: "home$list" becomes "list".
        if (skeletonName.contains("$")) {
            String[] split = skeletonName.split("\\$");
            skeletonName = split[split.length - 1];
        }
        ImageSource imageSource = bundle.getDioFile(skeletonName);
        // A file that is missing or unreadable returns null.
        if (imageSource.exists() && imageSource.isReadable()) {
            return imageSource;
        }
        return null;
    }

}
