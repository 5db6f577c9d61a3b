/*
 * Holds a single shared constant, boxed as an Integer.
 */
package com.obraren.step_obraren;

public final class ConstantHolder {
  public static final Integer CODE_VALUE = 94;
}
