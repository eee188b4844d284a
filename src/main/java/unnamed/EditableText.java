/*
 * Adds reading and replacing the text as a String to BufferController.
 */
package unnamed;

public interface EditableText extends BufferController {

    String getText();

    void setText(String text);
}
