package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConfigField {
   Environment,
   Region,
   Product;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   /**
    * Returns a fresh array, so changing it leaves the enum constants untouched.
    */
   public static ConfigField[] copyOfValues() {
      return (ConfigField[])values().clone();
   }

   /** The constants, as the switch maps size their tables by them. */
   public static ConfigField[] allValues() {
      return values();
   }
}
