/*
 * Runnable adapter that invokes a stored Invokable when run, failing with NullPointerException if
 * the callback is null.
 */
package unnamed;

import java.util.Objects;

public final class CallbackRunner implements Runnable {
   public final Invokable callback;

   @Override
   public final void run() {
      Objects.requireNonNull(callback, "$callback");
      callback.invoke();
   }

   public CallbackRunner(Invokable callback) {
      this.callback = callback;
   }
}
