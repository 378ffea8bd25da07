package io.palette.di.module;

import com.b.a.s;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<s> {
    private final NetworkModule module;

    public GsonFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public s get() {
        // The s binding comes from provideMoshi on NetworkModule, and a null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideMoshi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GsonFactory create(NetworkModule module) {
        return new GsonFactory(module);
    }
}
