// Stand-in for the IM SDK's session list entry (com.sankuai.xm.im.session.entry.SessionEntry; the IM
// SDK is not in this build). The app only passes lists of it on; no IM server fills them.
package com.sankuai.xm.im.session.entry;

/**
 * One entry of the IM session list.
 */
public class SessionEntry {
}
