// Stand-in for the IM UI kit's session fragment (the IM UI kit is not in this build): the hooks the
// app's chat screens override. It draws no message list.
package com.sankuai.xm.imui.session;

import android.support.v4.app.Fragment;

import com.sankuai.xm.imui.session.entity.MessageEntity;

/**
 * Base of a session screen.
 */
public class SessionFragment extends Fragment {
    /**
     * Called before a message is sent; a screen may add its data to the message. Returns true to
     * stop the sending.
     */
    public boolean onPrepareMsg(MessageEntity<?> entity) {
        return false;
    }
}
