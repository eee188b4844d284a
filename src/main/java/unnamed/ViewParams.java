package unnamed;

/**
 * The parameters a view is made with, handed to view factories and to the player listener when
 * the view attaches or detaches.
 */
public class ViewParams {
}
