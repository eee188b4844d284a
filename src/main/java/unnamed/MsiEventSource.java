/*
 * Describes a source of MSI events. It can report a named event value, observe an API request,
 * process a JSON response and create event records. EVENT_NAMES lists twelve fixed names, covering
 * the invoke and callback stages at the front-end, container, native and SDK layers. EventInfo2 is
 * the mutable record that createEvent returns.
 */
package unnamed;

import com.meituan.msi.api.ApiRequest;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public interface MsiEventSource {

    /**
     * The list is fixed-size: set works, but adding or removing throws.
     */
    List<String> EVENT_NAMES = Arrays.asList(
            "msi_callback_msi_fe_end",
            "msi_callback_msi_fe_start",
            "msi_callback_container_fe_start",
            "msi_invoke_container_native_end",
            "msi_invoke_msi_native_end",
            "msi_invoke_sdk_end",
            "msi_invoke_sdk_start",
            "msi_invoke_msi_native_start",
            "msi_invoke_container_native_start",
            "msi_invoke_container_fe_end",
            "msi_invoke_container_fe_start",
            "msi_invoke_msi_fe_start"
    );

    void reportEvent(String name, String value);

    void onRequest(ApiRequest request, String event);

    JSONObject handleResponse(JSONObject response);

    EventInfo2 createEvent(String eventName);

    /**
     * This is a plain public-field record with no validation. Every field but extras starts as
     * null or 0.
     */
    class EventInfo2 {

        public String name;

        public String type;

        public String scene;

        public String value;

        public float duration;

        public String source;

        /**
         * Extras starts as an empty object, so callers can put into it without a null check.
         */
        public JSONObject extras = new JSONObject();
    }

}
