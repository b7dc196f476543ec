package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Scope {
   Environment,
   Region,
   Product;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   /**
    * Returns a fresh array, so changing it leaves the enum constants untouched.
    */
   public static Scope[] copyOfValues() {
      return (Scope[])values().clone();
   }
}
