/*
 * Adds no fields, so it carries every Printer field under its own type.
 */
package com.meituan.msi.api.print.model;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class UpdateParams extends Printer {
}
