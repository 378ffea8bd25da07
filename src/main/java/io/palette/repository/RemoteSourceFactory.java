/*
 * Builds a ProfileRepository from FirebaseAuth and FirebaseFirestore. Each get() calls both
 * providers and passes their results to a new repository.
 */
package io.palette.repository;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

/** A {@link Factory} for creating {@link ProfileRepository}s. */
public final class RemoteSourceFactory implements Factory<ProfileRepository> {
  private final Provider<FirebaseAuth> authProvider;
  private final Provider<FirebaseFirestore> firestoreProvider;

  /**
   * Only the providers are stored, so nothing Firebase-related is created until get() runs.
   */
  public RemoteSourceFactory(
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestore> firestoreProvider) {
    this.authProvider = authProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public ProfileRepository get() {
    // Java evaluates constructor arguments left to right, so the FirebaseAuth provider runs before
    // the Firestore one. An exception from either aborts construction and propagates out of get().
    return new ProfileRepository(authProvider.get(), firestoreProvider.get());
  }

  public static RemoteSourceFactory create(
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestore> firestoreProvider) {
    return new RemoteSourceFactory(authProvider, firestoreProvider);
  }
}
