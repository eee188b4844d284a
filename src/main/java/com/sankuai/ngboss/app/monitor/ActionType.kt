/*
 * Names the two report actions, client receive and client send.
 */
package com.sankuai.ngboss.app.monitor

enum class ActionType (val actionName: String){
    CLIENT_RECEIVE_ACTION("CLIENT_RECEIVE"),
    CLIENT_SEND_ACTION("CLIENT_SEND");
}
