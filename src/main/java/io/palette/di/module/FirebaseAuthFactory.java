/*
 * Supplies FirebaseAuth by passing each get() through to FirebaseModule.provideFirebaseAuth, which
 * takes no arguments.
 */
package io.palette.di.module;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseAuthFactory implements Factory<FirebaseAuth> {
  private final FirebaseModule module;

  public FirebaseAuthFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAuth get() {
    // A null FirebaseAuth throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(module.provideFirebaseAuth(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FirebaseAuthFactory create(FirebaseModule module) {
    return new FirebaseAuthFactory(module);
  }
}
