/*
 * Holds permission name strings as constants under a nested permission class for code that refers
 * to them.
 */
package com.pelrador.iitls;

public final class Manifest {
  public static final class permission {
    public static final String MAPS_RECEIVE = "your.package.name.permission.MAPS_RECEIVE";
    public static final String C2D_MESSAGE = "com.pelrador.iitls.permission.C2D_MESSAGE";
  }
}
