/*
 * Holds one campaign's id, code and type, together with a selection flag and a list of rule
 * callbacks. A shared static instance exists alongside freely constructed ones.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CampaignDraftState {

    /**
     * Public and not final, so callers can reassign the shared instance.
     */
    public static CampaignDraftState INSTANCE = new CampaignDraftState();

    public String campaignId;
    public String campaignCode;
    public String campaignType;

    private boolean selected = false;

    /**
     * getRules hands out this live list, so callers' additions land here and clearRules empties it
     * for all holders.
     */
    private List<EventCallback3> rules = new ArrayList<>();

    public CampaignDraftState() {
    }

    public Boolean isSelected() {
        return this.selected;
    }

    public List<EventCallback3> getRules() {
        return this.rules;
    }

    public void clearRules() {
        rules.clear();
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
