/*
 * Snapshots an Android Activity for reporting. The constructor takes an id from the activity's
 * hashCode and a URL from its intent data. When the activity is an MRNBaseActivity with a non-null
 * delegate, it also takes the biz, entry, component and root tag from that delegate. The activity
 * is held only through a WeakReference, so getActivity can return null later. toJson and
 * toWritableMap emit the same seven keys for the JSON side and the React Native bridge, and equals
 * and hashCode compare only the id.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.container.MRNSceneCompatDelegate;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityInfo2 {
    private final WeakReference<Activity> activityRef;
    public final String id;
    public final String url;
    public final String biz;
    public final String entry;
    public final String component;
    public final boolean isMrn;
    public final int rootTag;

    public ActivityInfo2(Activity activity) {
        // A null activity gives an instance with all strings null, isMrn false, rootTag -1, and a
        // getActivity that returns null.
        if (activity == null) {
            this.activityRef = null;
            this.id = null;
            this.url = null;
            this.biz = null;
            this.entry = null;
            this.component = null;
            this.isMrn = false;
            this.rootTag = -1;
            return;
        }
        this.activityRef = new WeakReference<>(activity);
        // The id is the activity's hashCode as a decimal string, so two snapshots of the same
        // activity instance are equal under equals.
        this.id = String.valueOf(activity.hashCode());
        this.isMrn = activity instanceof MRNBaseActivity;
        Intent intent = activity.getIntent();
        this.url = intent == null ? null : intent.getDataString();
        String biz = null;
        String entry = null;
        String component = null;
        // These defaults stay for native activities and for MRN activities whose delegate is null,
        // leaving rootTag at -1 and the three strings null.
        int rootTag = -1;
        if (isMrn) {
            MRNSceneCompatDelegate delegate = ((MRNBaseActivity) activity).getMRNDelegate();
            if (delegate != null) {
                biz = delegate.getBiz();
                entry = delegate.getEntry();
                component = delegate.getComponent();
                rootTag = delegate.getRootTag();
            }
        }
        this.biz = biz;
        this.entry = entry;
        this.component = component;
        this.rootTag = rootTag;
    }

    public Activity getActivity() {
        return this.activityRef == null ? null : this.activityRef.get();
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", this.id);
            object.put("type", this.isMrn ? "MRN" : "native");
            object.put("url", this.url);
            object.put("biz", this.biz);
            object.put("entry", this.entry);
            object.put("component", this.component);
            object.put("rootTag", this.rootTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public WritableMap toWritableMap() {
        WritableMap map = Arguments.createMap();
        map.putString("id", this.id);
        map.putString("type", this.isMrn ? "MRN" : "native");
        map.putString("url", this.url);
        map.putString("biz", this.biz);
        map.putString("entry", this.entry);
        map.putString("component", this.component);
        // rootTag is written as an int, so -1 appears for native or delegate-less activities.
        map.putInt("rootTag", this.rootTag);
        return map;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ActivityInfo2) {
            // TextUtils.equals treats two null ids as equal, so two snapshots built from null
            // activities compare equal.
            return TextUtils.equals(this.id, ((ActivityInfo2) o).id);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps hashCode consistent with equals when both ids are
        // null.
        return this.id == null ? 0 : this.id.hashCode();
    }
}
