package unnamed;

import java.util.HashMap;

/**
 * The options a JS page hands through with a page-router request (透传options), as they came.
 */
public class RequestOptions extends HashMap<String, Object> {
}
