// Stand-in for the Honor push SDK's RequestHeader (Honor's own repository, not served here): the
// header sent with a call to the push service.
package com.hihonor.push.framework.aidl.entity;

public class RequestHeader {
}
