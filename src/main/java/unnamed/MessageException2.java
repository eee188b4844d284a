/*
 * Checked exception that carries only a message, passed straight to Exception.
 */
package unnamed;

public class MessageException2 extends Exception{
    public MessageException2(String message){
        super(message);
    }
}
