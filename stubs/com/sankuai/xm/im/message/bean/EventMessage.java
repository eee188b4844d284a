// Stand-in for the IM SDK's system event message (the IM SDK is not in this build).
package com.sankuai.xm.im.message.bean;

/**
 * A system notice shown in a session, not sent by a user.
 */
public class EventMessage extends IMMessage {
}
