/*
 * Replacement (stubs/) for the paging library's LivePagedListBuilder: once observed, a PagedList
 * is made on the IO executor from a new source of the factory, and again each time that source
 * is invalidated.
 */
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.LiveData;

public class LivePagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> factory;
    private final PagedList.Config config;

    public LivePagedListBuilder(DataSource.Factory<Key, Value> factory, PagedList.Config config) {
        this.factory = factory;
        this.config = config;
    }

    public LiveData<PagedList<Value>> build() {
        return new LiveData<PagedList<Value>>() {
            private boolean started;

            @Override
            protected void onActive() {
                if (!started) {
                    started = true;
                    load();
                }
            }

            private void load() {
                ArchTaskExecutor.getInstance().executeOnDiskIO(() -> {
                    DataSource<Key, Value> source = factory.create();
                    source.addInvalidatedCallback(this::load);
                    postValue(new PagedList<>(source, config));
                });
            }
        };
    }
}
