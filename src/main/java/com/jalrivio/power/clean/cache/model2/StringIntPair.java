/*
 * A mutable public pairing of a String key with an int value.
 */
package com.jalrivio.power.clean.cache.model2;

public final class StringIntPair {
   public String key;
   public int value;

   public StringIntPair(String key, int value) {
      this.key = key;
      this.value = value;
   }
}
