/*
 * Holds an Application and a DishDataSource, set through chained setters that each return this so
 * calls can be strung together; either getter returns null until its setter is called.
 */
package unnamed;

import android.app.Application;

public class ConfigBuilder {

    private Application application;

    private DishDataSource config;

    public Application getApplication() {
        return application;
    }

    public DishDataSource getConfig() {
        return config;
    }

    public ConfigBuilder setApplication(Application application) {
        this.application = application;
        return this;
    }

    public ConfigBuilder setConfig(DishDataSource config) {
        this.config = config;
        return this;
    }
}
