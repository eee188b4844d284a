/*
 * Unchecked exception that only passes its message to RuntimeException.
 */
package unnamed;

public class AppRuntimeException extends RuntimeException{
    public AppRuntimeException(String msg){
        super(msg);
    }
}
