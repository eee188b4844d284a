/*
 * Keeps one shared, eagerly created holder of an enabled flag and a list of AuthCallback2 items.
 * getItems hands out the live list, so callers change it in place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AuthManager {

    public static AuthManager instance = new AuthManager();
    private boolean enabled = false;
    private List<AuthCallback2> items = new ArrayList<AuthCallback2>();

    public Boolean getEnabled(){
        return enabled;
    }

    public List<AuthCallback2> getItems(){
        return items;
    }

    public void clearItems(){
        items.clear();
    }

    public void setEnabled(Boolean value) {
        enabled = value;
    }

}
