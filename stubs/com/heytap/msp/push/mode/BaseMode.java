// Stand-in for the OPPO/HeyTap push SDK's BaseMode (vendor download, not served here): the base of
// the messages the push service delivers.
package com.heytap.msp.push.mode;

public abstract class BaseMode {
}
