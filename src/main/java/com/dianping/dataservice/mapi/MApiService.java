package com.dianping.dataservice.mapi;

/**
 * The mapi request service that MRN's configuration hands to its pages. Callers here only pass
 * it along, so it declares no members.
 */
public interface MApiService {
}
