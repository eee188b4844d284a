/*
 * Carries one native event as a string type plus an optional parameter map, with value-based
 * equality and hashing over both fields.
 */
package com.sankuai.ngboss.mainfeature.mrn

class MrnNativeEvent(
        type: String,
        /**
         * 具体参数
         */
        val params: Map<String?, Any?>?
) {

    /**
     * 事件类型
     */
    val type: String = type

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MrnNativeEvent) return false
        if (type != other.type) return false
        // Map equality compares entries, so separate map instances with the same contents still
        // make two events equal.
        if (params != other.params) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // A null params map adds 0, so events with null params hash by type alone.
        result = 31 * result + (params?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MrnNativeEvent(type=$type, params=$params)"
    }

}
