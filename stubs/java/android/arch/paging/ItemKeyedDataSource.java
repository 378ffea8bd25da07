/*
 * Replacement (stubs/) for the paging library's ItemKeyedDataSource: each page after the first is
 * asked for with the key of the last item loaded.
 */
package android.arch.paging;

import java.util.List;

public abstract class ItemKeyedDataSource<Key, Value> extends DataSource<Key, Value> {

    public static class LoadInitialParams<Key> {
        public final Key requestedInitialKey;
        public final int requestedLoadSize;

        public LoadInitialParams(Key requestedInitialKey, int requestedLoadSize) {
            this.requestedInitialKey = requestedInitialKey;
            this.requestedLoadSize = requestedLoadSize;
        }
    }

    public static class LoadParams<Key> {
        public final Key key;
        public final int requestedLoadSize;

        public LoadParams(Key key, int requestedLoadSize) {
            this.key = key;
            this.requestedLoadSize = requestedLoadSize;
        }
    }

    public abstract static class LoadCallback<Value> {
        public abstract void onResult(List<Value> data);
    }

    /**
     * Adds nothing to LoadCallback here, whereas the paging library's version also declares
     * onResult(data, position, totalCount).
     */
    public abstract static class LoadInitialCallback<Value> extends LoadCallback<Value> {
    }

    public abstract Key getKey(Value item);

    public abstract void loadInitial(LoadInitialParams<Key> params, LoadInitialCallback<Value> callback);

    public abstract void loadAfter(LoadParams<Key> params, LoadCallback<Value> callback);

    public abstract void loadBefore(LoadParams<Key> params, LoadCallback<Value> callback);
}
