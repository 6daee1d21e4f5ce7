/*
 * Result callback that stores the LockController it is built for and receives results through
 * onResult.
 */
package com.lanvatia.lib;

final class LockResultCallback extends ResultCallback {
   final LockController target;

   LockResultCallback(LockController controller) {
      this.target = controller;
   }

   public final void onResult(Object result) {
      // the comparison result is not used
      result.equals("success");
   }
}
