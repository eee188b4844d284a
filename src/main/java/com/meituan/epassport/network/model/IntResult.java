package com.meituan.epassport.network.model;

/**
 * The answer to a request whose result is a number (account edits); the pages only look at whether it succeeded.
 */
public class IntResult {
}
