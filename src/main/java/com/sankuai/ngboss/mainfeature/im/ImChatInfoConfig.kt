/*
 * Holds the chat info name; only this object can change it.
 */
package com.sankuai.ngboss.mainfeature.im

object ImChatInfoConfig {

    var chatInfoName = "chat_info"
        private set

}
