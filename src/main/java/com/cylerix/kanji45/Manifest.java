/*
 * Holds a permission name string as a compile-time constant for code to reference.
 */
package com.cylerix.kanji45;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.cylerix.kanji45.permission.C2D_MESSAGE";
  }
}
