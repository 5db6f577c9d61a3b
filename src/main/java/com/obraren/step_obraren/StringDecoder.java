/*
 * Decrypts encoded strings through one shared cipher instance, always with the same fixed key
 * argument.
 */
package com.obraren.step_obraren;

import unnamed.StringCipher;

public final class StringDecoder {
  private static final StringCipher decoder = new StringCipher();

  public static String decode(String str) {
    return decoder.decrypt(str, "-625128621");
  }
}
