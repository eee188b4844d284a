/*
 * Lazily creates one shared registry of Formatter3 instances, preloaded with four default
 * formatters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ModuleRegistry {

    private static volatile ModuleRegistry sInstance;

    private List<Formatter3> modules = new ArrayList<>();

    private ModuleRegistry() {
    }

    public static ModuleRegistry getInstance() {
        if (sInstance == null) {
            synchronized (ModuleRegistry.class) {
                if (sInstance == null) {
                    // The instance is filled before it is written to the volatile field, so no
                    // thread sees it with an empty list.
                    ModuleRegistry instance = new ModuleRegistry();
                    instance.registerModules(
                            CollectionFormatter.class,
                            StringFormatter.class,
                            ThrowableStringConverter.class,
                            ReferenceFormatter.class);
                    sInstance = instance;
                }
            }
        }
        return sInstance;
    }

    public synchronized void registerModules(Class<? extends Formatter3>... moduleClasses) {
        for (Class moduleClass : moduleClasses) {
            try {
                // Inserting at index 0 puts later classes first, so registering A then B gives [B,
                // A]; a class that fails to instantiate is printed and skipped.
                modules.add(0, (Formatter3) moduleClass.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the live list without taking the lock that registerModules holds.
     */
    public List<Formatter3> getModules() {
        return modules;
    }
}
