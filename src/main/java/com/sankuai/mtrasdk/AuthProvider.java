/*
 * Supplies an auth type name and the headers that carry credentials.
 */
package com.sankuai.mtrasdk;

import java.util.Map;

public interface AuthProvider {
    String getAuthType();

    Map<String, String> getAuthHeaders();
}
