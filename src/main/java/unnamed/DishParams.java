package unnamed;

import com.sankuai.ngboss.ui.select.SelectItem;
import lombok.Generated;

@Generated
public class DishParams implements SelectItem {
    public long id;
    public String name;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof DishParams)) {
            return false;
        } else {
            DishParams other = (DishParams)o;
            if (!other.canEqual(this)) {
                return false;
            } else if (this.id != other.id) {
                return false;
            } else {
                String thisName = this.name;
                String otherName = other.name;
                if (thisName == null) {
                    if (otherName != null) {
                        return false;
                    }
                } else if (!thisName.equals(otherName)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        long id = this.id;
        int result = 1;
        result = result * 59 + (int)(id ^ id >>> 32);
        String name = this.name;
        result = result * 59 + (name == null ? 43 : name.hashCode());
        return result;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DishParams;
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean canSelect() {
        return SelectableItemUtilsKt.isSupported(this);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean enable() {
        return SelectableItemUtilsKt.isEnabled(this);
    }

    @Override
    public String getAttribute() {
        return SelectableItemUtilsKt.getLabel(this);
    }

    @Override
    public String getItemName() {
        return this.name;
    }

    @Override
    public String getNoteName() {
        return SelectableItemUtilsKt.getHint(this);
    }

    @Override
    public boolean isLowVersion() {
        return SelectableItemUtilsKt.isHidden(this);
    }

    @Override
    public String toString() {
        return "DishParamsVo(id=" + this.id + ", name=" + this.name + ")";
    }
}
