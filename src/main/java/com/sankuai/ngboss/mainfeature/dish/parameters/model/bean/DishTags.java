/*
 * Wraps a list of DishTagTO entries in one object with value equality: equals, hashCode and
 * toString all read the list through getTags, so two wrappers match exactly when both lists are
 * null or the lists are equal.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class DishTags {

    /**
     * Package-private and null until set; the setter stores the caller's list itself, so later
     * changes to that list show through here.
     */
    List<DishTagTO> tags;

    @SuppressWarnings("all")
    public DishTags() {
    }

    @SuppressWarnings("all")
    public List<DishTagTO> getTags() {
      return tags;
    }

    @SuppressWarnings("all")
    public void setTags(List<DishTagTO> tags) {
      this.tags = tags;
    }

    @Override
    @SuppressWarnings("all")
    public boolean equals(final Object o) {
      if (o == this) return true;
      if (!(o instanceof DishTags)) return false;
      final DishTags other = (DishTags) o;
      // Asks the other object whether it accepts this one, so a subclass overriding canEqual can
      // refuse a plain DishTags and keep equals symmetric.
      if (!other.canEqual((Object) this)) return false;
      final java.lang.Object this$tags = this.getTags();
      final java.lang.Object other$tags = other.getTags();
      if (this$tags == null ? other$tags != null : !this$tags.equals(other$tags)) return false;
      return true;
    }

    @SuppressWarnings("all")
    protected boolean canEqual(final Object other) {
      return other instanceof DishTags;
    }

    @Override
    @SuppressWarnings("all")
    public int hashCode() {
      final int PRIME = 59;
      int result = 1;
      final java.lang.Object $tags = this.getTags();
      // A null list hashes to 1*59+43 = 102.
      result = result * PRIME + ($tags == null ? 43 : $tags.hashCode());
      return result;
    }

    @SuppressWarnings("all")
    public java.lang.String toString() {
      return "DishTags(tags=" + this.getTags() + ")";
    }
}
