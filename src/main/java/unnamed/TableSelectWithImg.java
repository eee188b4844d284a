package unnamed;

import java.io.Serializable;

/**
 * A table picked for the batch picture page; value is the table id.
 */
public class TableSelectWithImg implements Serializable {
    private final Integer value;

    public TableSelectWithImg(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
