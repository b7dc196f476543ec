/*
 * Models an action that switches raw data on or off and stores a second flag as persistFlag.
 * Equality and hashing use only those two flags. toString also prints four fields fixed at false
 * and shows persistFlag under the name compression. The constructor's int mask decides whether the
 * given persistFlag is kept.
 */
package unnamed;

public final class RawDataEnableAction extends Action {
   public final boolean enable;
   public final boolean persistFlag;

   public RawDataEnableAction(int defaultsMask, boolean enable, boolean persistFlag) {
      // bit 0x20 set means persistFlag takes its default of false
      boolean value = (defaultsMask & 0x20) != 0 ? false : persistFlag;
      this.enable = enable;
      this.persistFlag = value;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("EnableRawData(enable=");
      return builder.append(this.enable)
            .append(", noPersist=false, replayTimestamp=false, centralExternalWriteEnable=false, peripheralExternalWriteEnable=false, compression=")
            .append(this.persistFlag)
            .append(")")
            .toString();
   }

   @Override
   public final int hashCode() {
      int enableHash = Boolean.hashCode(this.enable);
      // Runs the 31-multiplier chain over six booleans, four of them the constant false, so the
      // hash changes only with the two stored flags. Overflow wraps as ordinary int arithmetic.
      return Boolean.hashCode(this.persistFlag) + (Boolean.hashCode(false) + (Boolean.hashCode(false) + (Boolean.hashCode(false) + (Boolean.hashCode(false) + enableHash * 31) * 31) * 31) * 31) * 31;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RawDataEnableAction) {
            RawDataEnableAction action = (RawDataEnableAction)other;
            if (this.enable == action.enable && this.persistFlag == action.persistFlag) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
