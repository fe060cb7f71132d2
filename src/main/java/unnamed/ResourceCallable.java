/*
 * Shared singleton Callable whose call hands back the MainScheduler.Resources.INSTANCE object each
 * time it runs.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ResourceCallable implements Callable {
   public static final ResourceCallable INSTANCE;

   @Override
   public final Object call() {
      TaskScheduler scheduler = MainScheduler.DEFAULT;
      return MainScheduler.Resources.INSTANCE;
   }

   static  {
      INSTANCE = new ResourceCallable();
   }
}
