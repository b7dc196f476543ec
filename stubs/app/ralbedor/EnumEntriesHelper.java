// Stand-in: the Kotlin stdlib's kotlin.enums.EnumEntriesKt.enumEntries under the names the enums
// call; hands the real one back.
package app.ralbedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class EnumEntriesHelper {
  private EnumEntriesHelper() {}

  public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] entries) {
    return EnumEntriesKt.enumEntries(entries);
  }

  public static <E extends Enum<E>> EnumEntries<E> entriesOf(E[] entries) {
    return EnumEntriesKt.enumEntries(entries);
  }
}
