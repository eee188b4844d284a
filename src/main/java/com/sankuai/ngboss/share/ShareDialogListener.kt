/*
 * Receives either a channel code or a cancel from ShareDialog, together with the dialog.
 */
package com.sankuai.ngboss.share

interface ShareDialogListener {

    fun onChannelClick(channel: Int, dialog: ShareDialog)

    fun onCancelClick(dialog: ShareDialog)

}
