/*
 * Holds two public final values that are compared by content, with null allowed in either slot.
 */
package com.sankuai.ng.common.push.utils;

import java.util.Objects;

public class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public boolean equals(Object o) {
        if (!(o instanceof Pair2)) {
            return false;
        } else {
            Pair2 p = (Pair2)o;
            return Objects.equals(p.first, this.first) && Objects.equals(p.second, this.second);
        }
    }

    public int hashCode() {
        // XORs the element hashes with null counted as 0, which stays consistent with equals.
        // Swapped pairs such as (a, b) and (b, a) hash alike.
        return (this.first == null ? 0 : this.first.hashCode()) ^ (this.second == null ? 0 : this.second.hashCode());
    }

    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
