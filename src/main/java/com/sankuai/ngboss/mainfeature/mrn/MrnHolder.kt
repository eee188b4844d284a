/*
 * Declares a singleton object that has no members or state.
 */
package com.sankuai.ngboss.mainfeature.mrn

object MrnHolder {
}
