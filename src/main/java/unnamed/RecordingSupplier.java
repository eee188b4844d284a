/*
 * Wraps ResultHolder so that each get() also reports the returned value with this instance's key
 * to the recorder before returning it.
 */
package unnamed;

public class RecordingSupplier extends ResultHolder {

    MsiEventSource recorder;

    String key;

    public RecordingSupplier(MsiEventSource recorder, String key) {
        this.recorder = recorder;
        this.key = key;
    }

    @Override
    public String get() {
        String value = super.get();
        recorder.reportEvent(value, key);
        return value;
    }
}
