/*
 * Holds one average scroll FPS sample for a page. It stores the sample's fields and tags for
 * MetricRecord, and writes the type, value and page name as JSON.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FpsScrollMetric extends MetricRecord {
    float value ;
    String pageName;
    String techStack;
    Map<String, Object> extras;

    public FpsScrollMetric(float value, String pageName, String techStack, Map<String, Object> extras) {
        this.value = value;
        this.pageName = pageName;
        this.techStack = techStack;
        this.extras = extras;
        // metricTags is inherited and may still be null here, so it is created before any tag is
        // added.
        if (this.metricTags == null) {
            this.metricTags = new HashMap<>();
        }
        if (extras != null) {
            this.metricTags.putAll(extras);
        }
        // Written after extras, so these two keys replace any entries of the same name in extras.
        this.metricTags.put("techStack", techStack);
        this.metricTags.put("pageName", pageName);
    }

    @Override
    protected void writeFields(JSONObject obj) throws JSONException {
        // techStack and extras reach only the tags; the JSON holds just the type, value and
        // pageName.
        obj.put("type", this.getType());
        obj.put("value", this.getValue());
        obj.put("pageName", pageName);
    }


    @Override
    public String getType() {
        return "mobile.fps.scroll.avg.v2.n";
    }

    @Override
    public double getValue() {
        return this.value;
    }

    @Override
    public String getLabel() {
        return this.pageName;
    }
}
