/*
 * Hosts an MRN bundle for the report page and bridges native events into it through PublishCenter.
 * publishEvent turns an MrnEvent into a JSON object holding the event type and a data object built
 * from the event's map plus a tag, and publishes it under the event name. The fragment registers
 * with the event bus in onCreate and unregisters in onDestroy, and while registered it forwards
 * store (POI) changes as an "onPoiHasChanged" message with an empty body. Instances are made
 * through Companion.newInstance, which places the page URL in the arguments.
 */
package com.sankuai.ngboss.mainfeature.main.report.view;

import android.net.Uri;
import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.mrn.MrnBundleContainerFragment;
import com.sankuai.titans.protocol.utils.PublishCenter;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EventBusProvider;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MrnEvent;
import unnamed.MrnEventPublisher;
import unnamed.PoiChangedEvent;
import unnamed.TagInfo;

public final class ReportMRNFragment extends MrnBundleContainerFragment implements MrnEventPublisher {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @Override
    public void publishEvent(@NotNull MrnEvent event, @Nullable TagInfo tagInfo) throws JSONException {
        Intrinsics.checkNotNullParameter(event, "event");
        JSONObject outerObject = new JSONObject();
        String type = event.getType();
        if (type != null) {
            outerObject.put("type", type);
        }

        JSONObject innerObject = new JSONObject();
        Map data = event.getData();
        if (data != null) {
            Iterable entries = data.entrySet();
            if (entries != null) {
                Iterator iterator = entries.iterator();

                while (iterator.hasNext()) {
                    Entry entry = (Entry) iterator.next();
                    innerObject.put((String) entry.getKey(), entry.getValue());
                }
            }
        }

        // Written after the map entries, so it replaces any "tag" key from the event data; with no
        // TagInfo the tag is 0.
        innerObject.put("tag", tagInfo != null ? tagInfo.getTag() : 0 );
        outerObject.put("data", innerObject);
        // The event name is the channel, while the type sits inside the payload.
        PublishCenter.getInstance().publish(event.getEventName(), outerObject);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime so POI changes reach the bundle even when
        // it is not visible.
        EventBusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before the parent tears down, pairing with the registration in onCreate.
        EventBusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread; the event's contents are not used, only the fact that it arrived.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onMessageEvent(@Nullable PoiChangedEvent event) {
        PublishCenter.getInstance().publish("onPoiHasChanged", new JSONObject());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final ReportMRNFragment newInstance(@Nullable String url, @Nullable Bundle bundle) {
            ReportMRNFragment mrnFragment = new ReportMRNFragment();
            Bundle arguments;
            if (bundle != null) {
                arguments = new Bundle(bundle);
            } else {
                arguments = new Bundle();
            }

            // Stored under "mrn_arg" for MrnBundleContainerFragment to read.
            arguments.putParcelable("mrn_arg", Uri.parse(url));
            mrnFragment.setArguments(arguments);
            return mrnFragment;
        }
    }
}
