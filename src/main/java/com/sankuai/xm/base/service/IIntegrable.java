package com.sankuai.xm.base.service;

/**
 * Marks an integration point that the host app may plug its own implementation into (crypto,
 * media preview, ...).
 */
public interface IIntegrable {
}
