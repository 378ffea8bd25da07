/*
 * Creates a ViewModelFactory from the map that links each ViewModel class to a provider of that
 * ViewModel.
 */
package io.palette.viewmodel;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/** A {@link Factory} for creating {@link ViewModelFactory}s. */
public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>,
      Provider<ViewModel>>> viewModelMapProvider;

  public ViewModelFactoryProvider(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider) {
    this.viewModelMapProvider = viewModelMapProvider;
  }

  @Override
  public ViewModelFactory get() {
    // The map is fetched from its provider on every get(), and each call returns a new
    // ViewModelFactory. This method itself calls none of the ViewModel providers inside the map.
    return new ViewModelFactory(viewModelMapProvider.get());
  }

  public static ViewModelFactoryProvider create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider) {
    return new ViewModelFactoryProvider(viewModelMapProvider);
  }
}
