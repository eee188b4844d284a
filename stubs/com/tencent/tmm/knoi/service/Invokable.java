// Stand-in for Tencent TMM knoi's Invokable (not public, not served here): a service that a
// ServiceProvider makes.
package com.tencent.tmm.knoi.service;

public interface Invokable {
}
