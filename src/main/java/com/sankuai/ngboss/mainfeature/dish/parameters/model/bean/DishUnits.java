/*
 * Wraps a list of DishUnitTO entries with value equality through List.equals. Because DishUnitTO
 * does not override equals, two wrappers match only when they hold the very same unit objects in
 * the same order, or both lists are null.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class DishUnits {

    /**
     * Package-private and null until set; the setter keeps the caller's list itself rather than a
     * copy.
     */
    List<DishUnitTO> units;

    @SuppressWarnings("all")
    public DishUnits() {
    }

    @SuppressWarnings("all")
    public List<DishUnitTO> getUnits() {
        return this.units;
    }

    @SuppressWarnings("all")
    public void setUnits(final List<DishUnitTO> units) {
        this.units = units;
    }

    @Override
    @SuppressWarnings("all")
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DishUnits)) return false;
        final DishUnits other = (DishUnits) o;
        // Lets a subclass that overrides canEqual refuse a plain DishUnits, so equals stays
        // symmetric.
        if (!other.canEqual((Object) this)) return false;
        final java.lang.Object this$units = this.getUnits();
        final java.lang.Object other$units = other.getUnits();
        if (this$units == null ? other$units != null : !this$units.equals(other$units)) return false;
        return true;
    }

    @SuppressWarnings("all")
    protected boolean canEqual(final Object other) {
        return other instanceof DishUnits;
    }

    @Override
    @SuppressWarnings("all")
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $units = this.getUnits();
        // A null list hashes to 1*59+43 = 102.
        result = result * PRIME + ($units == null ? 43 : $units.hashCode());
        return result;
    }

    @SuppressWarnings("all")
    public java.lang.String toString() {
        return "DishUnits(units=" + this.getUnits() + ")";
    }
}
