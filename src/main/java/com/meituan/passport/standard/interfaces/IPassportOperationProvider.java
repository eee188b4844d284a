/*
 * Declares an empty interface with no members to implement.
 */
package com.meituan.passport.standard.interfaces;

public interface IPassportOperationProvider {
}
