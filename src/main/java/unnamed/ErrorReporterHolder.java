/*
 * Holds one shared error reporter for the process and forwards calls to it once set. Each method
 * checks for null first, so before setErrorReporter is called the getters return false or 0 and
 * reportError does nothing.
 */
package unnamed;

public class ErrorReporterHolder {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private final static ErrorReporterHolder INSTANCE = new ErrorReporterHolder();

    /**
     * Package-private and null until setErrorReporter is called.
     */
    ErrorReporter3 errorReporter;
    private boolean enabled = false;

    public boolean isReporterValid(){
        if(errorReporter!=null){
            return errorReporter.isValid();
        }else{
            return false;
        }
    }

    public int getReporterLevel(){
        if(errorReporter!=null){
            return errorReporter.getErrorCode();
        }else{
            return 0;
        }
    }

    public void reportError(Exception e, Object monitorIdentifier,String tag){
        if(errorReporter!=null){
            errorReporter.onError(e,monitorIdentifier,tag);
        }
    }

    public static ErrorReporterHolder getInstance(){
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setErrorReporter(ErrorReporter3 errorReporter) {
        this.errorReporter = errorReporter;
    }
}
