// Stand-in for the KNB web container adapter's bridge-parameter interface (the adapter is not in this build):
// a built-in bridge method's parameters, filled from the arguments the page passed.
package unnamed;

import org.json.JSONObject;

/**
 * Parameters of a built-in bridge method, read from the call's JSON arguments.
 */
public interface JsonParam {

    /** Fills the parameters from the call's arguments (null when the call has none). */
    void initParamWithJSON(JSONObject jsonObject);
}
