package com.meituan.msi.bean;

/**
 * What a page lifecycle event carries from its sender (the "from" of onEnter/onExit). The
 * listeners pass it along and read nothing from it.
 */
public class ApiPayload {
}
