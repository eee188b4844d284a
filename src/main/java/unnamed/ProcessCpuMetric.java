/*
 * CPU metric for a named process that writes itself as a single mobile.process.cpu event.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessCpuMetric
  extends CpuMetric
{
  private String processName;
  
  public ProcessCpuMetric(String paramString)
  {
    this.processName = paramString;
  }
  
  @Override
  public void writeFields(JSONObject paramJSONObject)
    throws JSONException
  {
    // The result is a one-element metrics array. Its event carries the formatted value from
    // getValue, a processName tag and the inherited start time. put replaces any existing metrics
    // key on the target object.
    JSONArray localJSONArray = new JSONArray();
    JSONObject localJSONObject = new JSONObject();
    localJSONObject.put("processName", this.processName);
    localJSONArray.put(EventJson.buildEvent("mobile.process.cpu", AbstractPriceFormatter.NUMBER_FORMAT.format(getValue()), localJSONObject, this.startTimeMillis));
    paramJSONObject.put("metrics", localJSONArray);
  }
  
  @Override
  public String getType()
  {
    // Matches the event name used in writeFields.
    return "mobile.process.cpu";
  }
  
  public String getProcessName()
  {
    return this.processName;
  }
}
