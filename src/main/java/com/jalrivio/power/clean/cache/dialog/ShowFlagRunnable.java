/*
 * Delayed task that sets the popup's ready flag, after which the back key may close it.
 */
package com.jalrivio.power.clean.cache.dialog;

final class ShowFlagRunnable implements Runnable {

  private final PopupDialog dialog;

  ShowFlagRunnable(PopupDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void run() {
    dialog.ready = true;
  }

}
