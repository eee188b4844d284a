/*
 * Holds a named rule with a mutable type code and selection flag, compared by name alone.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount

class ExcludeRule constructor(val name: String) {

    var ruleType = 0
    var selected = false

    /**
     * Rules with equal names match even if ruleType or selected differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExcludeRule) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "DishSelectVO(str=$name)"
    }

}
