/*
 * Models an action that carries a single enable flag, with value semantics. Two instances are
 * equal exactly when their flags match, hashCode is Boolean.hashCode of the flag, and toString
 * prints EnablePeerConnection(enable=true) or EnablePeerConnection(enable=false).
 */
package unnamed;

public final class PeerConnectionEnableAction extends Action {
   /**
    * This is the only state, so it alone drives equals, hashCode and toString.
    */
   public final boolean enable;

   public PeerConnectionEnableAction(boolean enable) {
      this.enable = enable;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      return builder.append("EnablePeerConnection(enable=").append(this.enable).append(')').toString();
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.enable);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof PeerConnectionEnableAction) {
            PeerConnectionEnableAction action = (PeerConnectionEnableAction)other;
            if (this.enable == action.enable) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
