/*
 * Event record holding channel, page and event ids plus optional extras, which toJson turns into a
 * JSON string.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public class EventInfo2 {
   public String channelId;
   public String pageId;
   public String eventId;
   public Map<String, Object> extras;

   public EventInfo2(String channelId, String pageId, String eventId, Map<String, Object> extras) {
      this.channelId = channelId;
      this.pageId = pageId;
      this.eventId = eventId;
      this.extras = extras;
   }

   /**
    * Extras go into a nested "extras" object, which is left out when the map is null. If any put
    * throws, the stack trace is printed and "" is returned instead of partial JSON.
    */
   public String toJson() {
      JSONObject jsonObject = new JSONObject();

      try {
         jsonObject.put("channelId", this.channelId);
         jsonObject.put("pageId", this.pageId);
         jsonObject.put("eventId", this.eventId);
         if (this.extras != null) {
            JSONObject extras = new JSONObject();
            for (Map.Entry<String, Object> entry : this.extras.entrySet()) {
               extras.put(entry.getKey(), entry.getValue());
            }

            jsonObject.put("extras", extras);
         }
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }

      return jsonObject.toString();
   }
}
