/*
 * Process-wide cache of ResponseBundle objects with lookups by name and by semicolon-separated
 * tags. setBundles installs the list and fills each bundle's tagList from its tags string, so tag
 * queries only match after that call. Every public method synchronizes on the class, so lookups
 * never interleave with replacement. The list is held by reference, not copied, and lookups return
 * null or an empty list when nothing is cached.
 */
package unnamed;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.meituan.android.mrn.update.ResponseBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BundleCache {
    /**
     * Stays null until setBundles receives a non-null list; hasBundles reports exactly that.
     */
    private static List<ResponseBundle> bundles;

    private static void attachTagLists(List<ResponseBundle> responseBundles) {
        if (responseBundles == null) return;

        for (ResponseBundle bundle : responseBundles) {
            // Bundles with empty tags keep whatever tagList they already had; tag lookups skip a
            // null tagList.
            if (!TextUtils.isEmpty(bundle.tags)) {
                bundle.tagList = splitTags(bundle.tags);
            }
        }
    }

    /**
     * Linear scan returning the first bundle whose name equals the argument; null for an empty
     * cache, an empty name or no match.
     */
    public static synchronized ResponseBundle findByName(String name) {
        if (bundles != null && bundles.size() > 0 && !TextUtils.isEmpty(name)) {
            for (ResponseBundle responseBundle : bundles) {
                if (TextUtils.equals(name, responseBundle.name)) {
                    return responseBundle;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    public static synchronized List<ResponseBundle> findByNames(List<String> nameList) {
        List<ResponseBundle> responseBundleList = new ArrayList<>();
        // Uses List.contains, so a name repeated in nameList adds no duplicate, while several
        // cached bundles sharing one name all appear.
        if (bundles != null && bundles.size() > 0 && nameList != null && nameList.size() != 0) {
            for (ResponseBundle responseBundle : bundles) {
                if (nameList.contains(responseBundle.name)) {
                    responseBundleList.add(responseBundle);
                }
            }
            return responseBundleList;
        } else {
            return responseBundleList;
        }
    }

    public static synchronized List<ResponseBundle> findByTag(String tag) {
        return findByTags(Collections.singletonList(tag));
    }

    /**
     * Results follow tag order, then cache order; the contains check keeps a bundle matching
     * several tags from appearing twice.
     */
    public static synchronized List<ResponseBundle> findByTags(List<String> tags) {
        List<ResponseBundle> responseBundleList = new ArrayList<>();

        if (bundles != null && bundles.size() > 0 && tags != null && tags.size() > 0) {
            for (String tag : tags) {
                for (ResponseBundle responseBundle : bundles) {
                    List<String> tagList = responseBundle.tagList;
                    if (tagList != null && tagList.contains(tag) && !responseBundleList.contains(responseBundle)) {
                        responseBundleList.add(responseBundle);
                    }
                }
            }

            return responseBundleList;
        }

        return responseBundleList;
    }

    /**
     * Splits on ';' and drops empty pieces, so "a;;b;" gives [a, b].
     */
    private static List<String> splitTags(String tagString) {
        List<String> tagList = new ArrayList<>();
        if (TextUtils.isEmpty(tagString)) {
            return tagList;
        }

        String[] tags = tagString.split(";");
        for (String tag : tags) {
            if (!TextUtils.isEmpty(tag)) {
                tagList.add(tag);
            }
        }

        return tagList;
    }

    public synchronized static boolean hasBundles() {
        return bundles != null;
    }

    @WorkerThread
    public synchronized static void setBundles(List<ResponseBundle> bundles) {
        if (bundles != null) {
            BundleCache.bundles = bundles;
        }
        attachTagLists(BundleCache.bundles);
    }
}
