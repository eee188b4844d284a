/*
 * Supplies the default implementations of the download components, one public getter per kind,
 * each delegating to a private create method. Every call builds a new instance, so callers that
 * need one shared object must keep the first result themselves. getConfiguredValue reads the
 * DownloadSettings singleton field at call time, not a copy taken earlier.
 */
package unnamed;

public class ComponentFactory {

    private DownloadComponents.PrimaryComponent createPrimaryComponent() {
        return new DefaultPrimaryComponent();
    }

    private DownloadComponents.ConnectionFactory createSecondaryComponent() {
        return new HttpUrlConnectionWrapper.Factory();
    }

    private TertiaryComponent createTertiaryComponent() {
        return new DefaultTertiaryComponent();
    }

    private ComponentConfig createBuilderComponent() {
        // Only setEnabled(true) is applied, so every other option keeps the builder's default.
        return new ComponentConfig.Builder().setEnabled(true).build();
    }

    private DownloadComponents.IdFactory createCacheComponent() {
        return new UrlHashIdFactory();
    }

    private DownloadComponents.WriterFactory createLoggerComponent() {
        return new SeekableFileWriter.Factory();
    }

    private int readConfiguredValue() {
        return DownloadSettings.getInstance().configuredValue;
    }

    public DownloadComponents.PrimaryComponent getPrimaryComponent() {
        return createPrimaryComponent();
    }

    public DownloadComponents.ConnectionFactory getSecondaryComponent() {
        return createSecondaryComponent();
    }

    public TertiaryComponent getTertiaryComponent() {
        return createTertiaryComponent();
    }

    public ComponentConfig getBuilderComponent() {
        return createBuilderComponent();
    }

    public DownloadComponents.IdFactory getCacheComponent() {
        return createCacheComponent();
    }

    public DownloadComponents.WriterFactory getLoggerComponent() {
        return createLoggerComponent();
    }

    public int getConfiguredValue() {
        return readConfiguredValue();
    }
}
