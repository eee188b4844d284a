/*
 * Event carrying a modal height string and a root tag, serialized to JSON under the keys
 * modalHeight and rootTag. rootTag is 0 unless setRootTag is called before toJson.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;

import org.json.JSONException;
import org.json.JSONObject;

public class SlideModalHeightEvent {
    String modalHeight;
    int rootTag;

    public SlideModalHeightEvent(String modalHeight) {
        this.modalHeight = modalHeight;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("modalHeight", modalHeight);
            jsonObject.put("rootTag", rootTag);
        } catch (JSONException e) {
            ELog.error("SlideModalHeightChanged", "JSONException", e);
        }
        return jsonObject;
    }

    public void setRootTag(int rootTag) {
        this.rootTag = rootTag;
    }
}
