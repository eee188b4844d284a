package unnamed;

/**
 * A container's dynamic configuration for MSI APIs: whether chooseLocation opens the newer
 * address picker.
 */
public class DynamicConfig {
    public boolean useNewPicker;
}
