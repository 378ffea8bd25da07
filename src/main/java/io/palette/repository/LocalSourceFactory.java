/*
 * Hands out a fresh PickRepository on each get(). The factory needs no inputs, so create() returns
 * one shared instance.
 */
package io.palette.repository;

import dagger.internal.Factory;

/** A {@link Factory} for creating {@link PickRepository}es. */
public final class LocalSourceFactory implements Factory<PickRepository> {
  private static final LocalSourceFactory INSTANCE = new LocalSourceFactory();

  @Override
  public PickRepository get() {
    return new PickRepository();
  }

  public static LocalSourceFactory create() {
    return INSTANCE;
  }
}
