/*
 * Process-wide slot for one PermissionDialogShower; it is null until assigned, and each assignment
 * replaces the previous one.
 */
package unnamed

object ListenerHolder {
    var listener: PermissionDialogShower? = null
}
