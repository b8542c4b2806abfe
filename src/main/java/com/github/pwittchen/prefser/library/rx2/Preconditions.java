/*
 * Null-argument guard: checkNotNull throws NullPointerException carrying the given message when
 * the reference is null.
 */
package com.github.pwittchen.prefser.library.rx2;

class Preconditions {
  private Preconditions() {
  }

  protected static Preconditions create() {
    return new Preconditions();
  }

  static void checkNotNull(Object reference, String message) {
    if (reference == null) {
      throw new NullPointerException(message);
    }
  }
}
