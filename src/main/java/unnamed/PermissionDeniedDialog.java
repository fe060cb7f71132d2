/*
 * Stateless permission callback shared through INSTANCE. It asks the dialog to list the denied
 * permissions with a prompt to enable them manually.
 */
package unnamed;

import java.util.List;

public final class PermissionDeniedDialog implements PermissionCallback {
   public static final PermissionDeniedDialog INSTANCE = new PermissionDeniedDialog();

   @Override
   public final void showPermissionDenied(PermissionDialog dialog, List permissions) {
      dialog.show(permissions, "以下权限已被禁用，需手动打开", "去打开", "拒绝");
   }
}
