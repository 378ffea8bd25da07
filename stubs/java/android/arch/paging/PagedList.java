/*
 * Replacement (stubs/) for the paging library's PagedList: the items loaded so far from one
 * ItemKeyedDataSource. The first page is asked for when the list is made; reading an item within
 * the prefetch distance of the end asks for the next page. Loads run on the IO executor, and their
 * results are added on the main thread. An empty page ends the list; a load that never answers
 * (a failure) holds further loads until the source answers it, e.g. on retry.
 */
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PagedList<T> extends AbstractList<T> {
    private final ItemKeyedDataSource<Object, T> source;
    private final Config config;
    private final List<T> items = new ArrayList<>();
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private boolean loading = true;
    private boolean endReached;

    @SuppressWarnings("unchecked")
    PagedList(DataSource<?, T> source, Config config) {
        this.source = (ItemKeyedDataSource<Object, T>) source;
        this.config = config;
        this.source.loadInitial(new ItemKeyedDataSource.LoadInitialParams<>(null, config.initialLoadSizeHint),
                new ItemKeyedDataSource.LoadInitialCallback<T>() {
                    @Override
                    public void onResult(List<T> data) {
                        deliver(data);
                    }
                });
    }

    private void deliver(List<T> data) {
        ArchTaskExecutor.getInstance().executeOnMainThread(() -> {
            loading = false;
            if (source.isInvalid()) return;
            if (data.isEmpty()) {
                endReached = true;
                return;
            }
            int start = items.size();
            items.addAll(data);
            for (Callback callback : callbacks) callback.onInserted(start, data.size());
        });
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public void loadAround(int index) {
        if (loading || endReached || items.isEmpty() || index < items.size() - config.prefetchDistance) return;
        loading = true;
        Object key = source.getKey(items.get(items.size() - 1));
        ArchTaskExecutor.getInstance().executeOnDiskIO(() -> source.loadAfter(
                new ItemKeyedDataSource.LoadParams<>(key, config.pageSize),
                new ItemKeyedDataSource.LoadCallback<T>() {
                    @Override
                    public void onResult(List<T> data) {
                        deliver(data);
                    }
                }));
    }

    public List<T> snapshot() {
        return new ArrayList<>(items);
    }

    void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    interface Callback {
        void onInserted(int position, int count);
    }

    public static class Config {
        final int pageSize;
        final int prefetchDistance;
        final int initialLoadSizeHint;

        Config(int pageSize, int prefetchDistance) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.initialLoadSizeHint = pageSize * 3;
        }

        public static class Builder {
            private int pageSize = 20;
            private int prefetchDistance = -1;

            public Builder setPageSize(int pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                this.prefetchDistance = prefetchDistance;
                return this;
            }

            /** Placeholders are never shown here: only loaded items are counted. */
            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                return this;
            }

            public Config build() {
                return new Config(pageSize, prefetchDistance < 0 ? pageSize : prefetchDistance);
            }
        }
    }
}
