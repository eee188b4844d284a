// Stand-in for the DIO resource-archive library's exclusion rule (com.meituan.dio.easy.ExcludeRule),
// which no registry serves: a rule naming entries that a package injection leaves out.
package com.meituan.dio.easy;

/**
 * Names the entries to leave out.
 */
public class ExcludeRule {
}
