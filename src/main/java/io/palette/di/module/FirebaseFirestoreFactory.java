/*
 * Supplies FirebaseFirestore by delegating each get() to FirebaseModule.provideFirestore, which
 * takes no arguments.
 */
package io.palette.di.module;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseFirestoreFactory implements Factory<FirebaseFirestore> {
  private final FirebaseModule module;

  public FirebaseFirestoreFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public FirebaseFirestore get() {
    // A null Firestore from the module throws NullPointerException with this message rather than
    // being returned.
    return Preconditions.checkNotNull(module.provideFirestore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FirebaseFirestoreFactory create(FirebaseModule module) {
    return new FirebaseFirestoreFactory(module);
  }
}
