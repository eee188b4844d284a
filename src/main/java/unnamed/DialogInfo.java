package unnamed;

/**
 * Describes a dialog, as a show listener gets it when the dialog is shown.
 */
public interface DialogInfo {
}
