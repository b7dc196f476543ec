/*
 * Represents the install action, which has no fields of its own. Any two instances compare equal,
 * hashCode returns one fixed constant so equal instances agree, and toString names
 * DfuAction.INSTALL.
 */
package unnamed;

public final class DfuInstallAction extends Action {
   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DfuInstallAction) {
            DfuAction action = DfuAction.INSTALL;
            if (action.equals(action)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return 257063825;
   }

   @Override
   public final String toString() {
      return "DfuInstall(action=" + DfuAction.INSTALL + ")";
   }
}
