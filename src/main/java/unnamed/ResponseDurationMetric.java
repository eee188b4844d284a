/*
 * Event recording how long a page took to respond, tagged with its page name and tech stack; the
 * duration is its value and the page name is its label.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseDurationMetric extends Event {

  public long timestamp;
  public String pageName;
  public String techStack;

  /**
   * Not set by the constructor, so it stays 0 until assigned.
   */
  public long responseTime;

  public boolean reported = false;

  public ResponseDurationMetric(long timestamp, String pageName, String techStack) {
    this.timestamp = timestamp;
    this.pageName = pageName;
    this.techStack = techStack;
  }

  @Override protected void writeFields(JSONObject json) throws JSONException {
    // The three fields are nested under a "metrics" key rather than written at the top level of
    // json.
    JSONObject metrics = new JSONObject();
    metrics.put("pageName", pageName);
    metrics.put("techStack", techStack);
    metrics.put("responseTime", responseTime);
    json.put("metrics", metrics);
  }

  @Override public String getType() {
    return "metricx.response.duration";
  }

  @Override public double getValue() {
    return responseTime;
  }

  @Override public String getLabel() {
    return pageName;
  }

  @Override public boolean isReportable() {
    // Excludes unset and non-positive durations; for example, responseTime 0 is not reportable.
    return this.responseTime > 0;
  }
}
