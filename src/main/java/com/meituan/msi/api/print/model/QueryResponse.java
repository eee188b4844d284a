/*
 * Adds no fields, so a query answer returns the full Printer shape.
 */
package com.meituan.msi.api.print.model;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class QueryResponse extends Printer {
}
