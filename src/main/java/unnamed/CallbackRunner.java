package unnamed;

/**
 * Runnable that calls the wrapped callback each time it runs.
 */
public final class CallbackRunner implements Runnable {
   public final Invokable callback;

   @Override
   public final void run() {
      Invokable callback = this.callback;
      int marker = CallbackUtils.initMarker;
      NullChecks.checkParameterIsNotNull(callback, "$callback");
      callback.invoke();
   }

   public CallbackRunner(Invokable callback) {
      this.callback = callback;
   }
}
