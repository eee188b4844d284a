/*
 * Callback for selecting, deselecting, editing or deleting one message item.
 */
package unnamed;

@Deprecated
public interface ItemActionListener2 {

    void onSelect(MessageItem2 item);

    void onDeselect(MessageItem2 item);

    void onEdit(MessageItem2 item);

    void onDelete(MessageItem2 item);
}
