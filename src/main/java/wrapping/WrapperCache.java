/*
 * Turns objects into template models, optionally caching one model per object identity. Caching is
 * off until setEnabled(true) creates an IdentityHashMap and a ReferenceQueue. Models are held
 * through soft references, so the garbage collector may reclaim them, and store purges entries
 * whose models it has queued. Subclasses supply createWrapper and choose through isCacheable which
 * objects are cached.
 */
package wrapping;

import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelAdapter;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.IdentityHashMap;
import java.util.Map;

public abstract class WrapperCache {

    /**
     * Soft reference to a cached model that remembers its key, so once the model is collected the
     * queued entry can be removed from the map.
     */
    public static final class CacheEntry extends SoftReference<TemplateModel> {
        public Object key;

        public CacheEntry(TemplateModel model, Object object, ReferenceQueue<TemplateModel> queue) {
            super(model, queue);
            key = object;
        }

        public TemplateModel getModel() {
            return get();
        }
    }

    public boolean enabled;
    /**
     * Null while caching is disabled; identity-keyed, so equal but distinct objects get separate
     * models.
     */
    public Map<Object, CacheEntry> cache;
    public ReferenceQueue<TemplateModel> queue;

    public WrapperCache() {
        this.enabled = false;
        this.cache = null;
        this.queue = null;
    }

    public void clear() {
        Map<Object, CacheEntry> current = cache;
        if (current != null) {
            // Locks the map itself, the same monitor that lookup and store use.
            synchronized (current) {
                current.clear();
            }
        }
    }

    public TemplateModel wrap(Object object) {
        // Existing models are returned as they are, and adapters return their own model, without
        // touching the cache.
        if (object instanceof TemplateModel) {
            return (TemplateModel) object;
        } else if (object instanceof TemplateModelAdapter) {
            return ((TemplateModelAdapter) object).getTemplateModel();
        }
        if (enabled && isCacheable(object)) {
            TemplateModel model = lookup(object);
            // A miss, including a model already collected, creates a new wrapper and stores it; a
            // later store for the same object replaces the earlier entry.
            if (model == null) {
                model = createWrapper(object);
                store(model, object);
            }
            return model;
        } else {
            // Disabled or uncacheable objects get a fresh wrapper on every call.
            return createWrapper(object);
        }
    }

    /**
     * Returns null while caching is disabled, since cache is null then. Returns null both for
     * unknown objects and for models already collected.
     */
    public final TemplateModel lookup(Object object) {
        CacheEntry entry = null;
        Map<Object, CacheEntry> current = cache;
        if (current == null) {
            return null;
        }
        synchronized (current) {
            entry = current.get(object);
        }
        if (entry != null) {
            return entry.getModel();
        }
        return null;
    }

    public final void store(TemplateModel model, Object object) {
        Map<Object, CacheEntry> current;
        ReferenceQueue<TemplateModel> currentQueue;
        // Reads both fields under the instance lock that setEnabled holds, so the map and queue
        // come from the same enable call.
        synchronized (this) {
            current = cache;
            currentQueue = queue;
        }
        if (current == null) {
            return;
        }
        synchronized (current) {
            CacheEntry old;
            // drop entries whose models have been garbage collected
            while ((old = (CacheEntry) currentQueue.poll()) != null) {
                current.remove(old.key);
            }
            // Replaces any existing entry for the same object.
            current.put(object, new CacheEntry(model, object, currentQueue));
        }
    }

    /**
     * Enable or disable wrapper caching.
     * @param enabled if true, caching will be enabled, if false disabled.
     */
    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            // Each enable starts a fresh, empty cache, discarding models cached before.
            cache = new IdentityHashMap<Object, CacheEntry>();
            queue = new ReferenceQueue<TemplateModel>();
        } else {
            cache = null;
            queue = null;
        }
    }

    /**
     * Builds a new model; wrap calls it for every cache miss and every uncacheable object.
     */
    public abstract TemplateModel createWrapper(Object object);

    /**
     * Decides per object whether wrap may cache its model.
     */
    public abstract boolean isCacheable(Object object);
}
