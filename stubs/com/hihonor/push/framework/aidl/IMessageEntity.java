// Stand-in for the Honor push SDK's IMessageEntity (Honor's own repository, not served here): the
// marker of a message passed to the push service.
package com.hihonor.push.framework.aidl;

public interface IMessageEntity {
}
