/*
 * A mutable public boolean flag; the byte constructor ignores its argument and sets the flag true.
 */
package com.jalrivio.power.clean.cache.model2;

public final class BooleanHolder {
   public boolean yes;

   public BooleanHolder() {
   }

   public BooleanHolder(byte ignored) {
      this.yes = true;
   }
}
