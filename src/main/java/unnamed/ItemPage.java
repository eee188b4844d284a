/*
 * Holds one page of Payload items together with a total count, exposed through plain getters and
 * setters.
 */
package unnamed;

import java.util.List;

public class ItemPage {
    private List<Payload> items;
    private int total;

    public List<Payload> getItems() {
        return this.items;
    }

    public int getTotal() {
        return this.total;
    }

    public void setItems(List<Payload> items) {
        this.items = items;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
