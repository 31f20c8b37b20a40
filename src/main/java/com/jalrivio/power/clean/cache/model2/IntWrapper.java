/*
 * A mutable holder for one public int that is set at construction.
 */
package com.jalrivio.power.clean.cache.model2;

public final class IntWrapper {
   public int value;

   public IntWrapper(int value) {
      this.value = value;
   }
}
