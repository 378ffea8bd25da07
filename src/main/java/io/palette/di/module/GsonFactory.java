package io.palette.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
    private final NetworkModule module;

    public GsonFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        // The Gson binding comes from provideGson on NetworkModule, and a null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideGson(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GsonFactory create(NetworkModule module) {
        return new GsonFactory(module);
    }
}
