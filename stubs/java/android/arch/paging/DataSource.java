/*
 * Replacement (stubs/) for the paging library's DataSource, which no registry serves: a source
 * that can be invalidated once, telling whoever built a list from it to make a new one.
 */
package android.arch.paging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DataSource<Key, Value> {
    private final AtomicBoolean invalid = new AtomicBoolean();
    private final List<Runnable> invalidatedCallbacks = new CopyOnWriteArrayList<>();

    public void invalidate() {
        if (invalid.compareAndSet(false, true)) {
            for (Runnable callback : invalidatedCallbacks) callback.run();
        }
    }

    public boolean isInvalid() {
        return invalid.get();
    }

    void addInvalidatedCallback(Runnable callback) {
        invalidatedCallbacks.add(callback);
    }

    public abstract static class Factory<Key, Value> {
        public abstract DataSource<Key, Value> create();
    }
}
