/*
 * Maps a model class and a resource class to a loader, creating loaders on demand from registered
 * factories. Both tables are two-level maps keyed first by model class, then by resource class.
 * getLoader looks in the loader cache first. If that misses, it looks for a factory registered for
 * the exact model class or, failing that, for any registered supertype. The created loader is
 * cached, and a miss is cached as a sentinel so later calls return null without searching.
 * setFactory clears the whole loader cache, and both public methods hold the instance lock.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ModelLoaderRegistry {

    private final Map<Class, Map<Class, RequestFactory2>> factories = new HashMap();
    private final Map<Class, Map<Class, ModelLoader>> loaders = new HashMap();
    private final Context context;
    /**
     * Sentinel stored for pairs without a factory. getLoader turns it into null, so its fetcher
     * method is never reached through this class.
     */
    private static final ModelLoader NULL_LOADER = new ModelLoader() {
        @Override
        public Fetcher a(Object model, int width, int height) {
            throw new NoSuchMethodError("This should never be called!");
        }

        @Override
        public String toString() {
            return "NULL_MODEL_LOADER";
        }
    };




    public ModelLoaderRegistry(Context context) {
        // Only the application context is kept, and it is the one passed to every factory.
        this.context = context.getApplicationContext();
    }

    private <T, Y> void putLoader(Class<T> modelClazz, Class<Y> dataClazz, ModelLoader<T, Y> loader) {
        Map modelLoaders = (Map) this.loaders.get(modelClazz);
        if(modelLoaders == null) {
            modelLoaders = new HashMap();
            this.loaders.put(modelClazz, modelLoaders);
        }

        modelLoaders.put(dataClazz, loader);
    }

    private <T, Y> ModelLoader<T, Y> getCachedLoader(Class<T> modelClazz, Class<Y> resourceClazz) {
        Map cachedModelLoaders = (Map) this.loaders.get(modelClazz);
        return cachedModelLoaders != null?(ModelLoader) cachedModelLoaders.get(resourceClazz):null;
    }

    private <T, Y> RequestFactory2<T, Y> findFactory(Class<T> modelClazz, Class<Y> resourceClazz) {
        Map resourceToFactories = (Map) this.factories.get(modelClazz);
        RequestFactory2 result = resourceToFactories != null?(RequestFactory2) resourceToFactories.get(resourceClazz):null;
        if(result == null) {
            // Supertype fallback: for example, a factory registered for Object serves a String
            // model. HashMap order decides which of several matching supertypes wins.
            Iterator keyIterator = this.factories.keySet().iterator();

            while(keyIterator.hasNext()) {
                Class registeredModelClazz = (Class) keyIterator.next();
                if(registeredModelClazz.isAssignableFrom(modelClazz)) {
                    resourceToFactories = (Map) this.factories.get(registeredModelClazz);
                    if(resourceToFactories != null) {
                        result = (RequestFactory2) resourceToFactories.get(resourceClazz);
                        if(result != null) {
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    public synchronized <T, Y> ModelLoader<T, Y> getLoader(Class<T> modelClazz, Class<Y> resourceClazz) {
        ModelLoader loader = this.getCachedLoader(modelClazz, resourceClazz);
        ModelLoader result;
        if(loader != null) {
            if(NULL_LOADER.equals(loader)) {
                result = null;
            } else {
                result = loader;
            }
        } else {
            RequestFactory2 factory = this.findFactory(modelClazz, resourceClazz);
            if(factory != null) {
                result = factory.create(this.context, this);
                // Cached, so the factory creates one loader per pair until the next setFactory.
                this.putLoader(modelClazz, resourceClazz, result);
            } else {
                this.cacheNullLoader(modelClazz, resourceClazz);
                result = null;
            }
        }

        return result;
    }

    public synchronized <T, Y> RequestFactory2<T, Y> setFactory(Class<T> modelClass, Class<Y> resourceClass, RequestFactory2<T, Y> factory) {
        // A new factory can change the answer for any cached pair, including cached misses, so
        // every loader is dropped.
        this.loaders.clear();
        Map<Class, RequestFactory2> modelClassFactories = this.factories.get(modelClass);
        if(modelClassFactories == null) {
            modelClassFactories = new HashMap();
            this.factories.put(modelClass, modelClassFactories);
        }

        RequestFactory2 result = modelClassFactories.put(resourceClass, factory);
        // The replaced factory is returned only when no pair still maps to it. If it remains
        // registered elsewhere, null is returned.
        if(result != null) {
            Iterator valueIterator = this.factories.values().iterator();

            while(valueIterator.hasNext()) {
                Map<Class, RequestFactory2> otherFactories = (Map) valueIterator.next();
                if(otherFactories.containsValue(result)) {
                    result = null;
                    break;
                }
            }
        }

        return result;
    }

    private <T, Y> void cacheNullLoader(Class<T> modelClazz, Class<Y> resourceClazz) {
        this.putLoader(modelClazz, resourceClazz, NULL_LOADER);
    }

}
