// Stand-in for MRN's BaseMsiRequest (MRN's MSI bridge beans are not served anywhere): the base of the
// request beans of MRN's MSI APIs; it carries no fields of its own.
package com.meituan.android.mrn.msi.api;

public class BaseMsiRequest {
}
