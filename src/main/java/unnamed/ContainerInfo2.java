package unnamed;

import org.json.JSONObject;

/**
 * One container (a page domain: native, web, MRN, ...) that crash reports list, with its name.
 */
public class ContainerInfo2 {
    private final String domain;

    public ContainerInfo2(String domain) {
        this.domain = domain;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("domain", domain);
        } catch (Exception ignored) {
        }
        return json;
    }
}
