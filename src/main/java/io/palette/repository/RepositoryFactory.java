/*
 * Builds a DetailRepository from five dependencies: a Context, a PreferenceStore, FirebaseAuth,
 * FirebaseFirestore and the Api. Each get() calls every provider once and passes the results to a
 * new repository, so two get() calls yield two separate repositories.
 */
package io.palette.repository;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import io.palette.data.api.Api;
import io.palette.utility.prefs.PreferenceStore;

import javax.inject.Provider;

/** A {@link Factory} for creating {@link DetailRepository}s. */
public final class RepositoryFactory implements Factory<DetailRepository> {
  private final Provider<Context> contextProvider;
  private final Provider<PreferenceStore> preferenceStoreProvider;
  private final Provider<FirebaseAuth> authProvider;
  private final Provider<FirebaseFirestore> firestoreProvider;
  private final Provider<Api> apiProvider;

  /**
   * The providers are stored uncalled, so no dependency is built until get().
   */
  public RepositoryFactory(Provider<Context> contextProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> firestoreProvider, Provider<Api> apiProvider) {
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.authProvider = authProvider;
    this.firestoreProvider = firestoreProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DetailRepository get() {
    // Arguments are evaluated left to right: Context, PreferenceStore, FirebaseAuth, Firestore,
    // then Api. If, say, the Firestore provider throws, the Context, PreferenceStore and
    // FirebaseAuth have already been fetched, the Api provider is never called, and the exception
    // leaves get().
    return new DetailRepository(contextProvider.get(), preferenceStoreProvider.get(), authProvider.get(),
        firestoreProvider.get(), apiProvider.get());
  }

  /**
   * Static creator taking the providers in the same order as the constructor.
   */
  public static RepositoryFactory create(Provider<Context> contextProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> firestoreProvider, Provider<Api> apiProvider) {
    return new RepositoryFactory(
        contextProvider, preferenceStoreProvider, authProvider, firestoreProvider, apiProvider);
  }
}
