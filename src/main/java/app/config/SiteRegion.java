/*
 * Seven site regions. Declaration order sets ordinals 0 to 6, with US1_FED last at 6, and entries
 * caches values().
 */
package app.config;

import app.ralbedor.EnumEntriesHelper;

import kotlin.enums.EnumEntries;

public enum SiteRegion {
   US1,
   US3,
   US5,
   EU1,
   AP1,
   AP2,
   US1_FED;

   private static final EnumEntries entries = EnumEntriesHelper.enumEntries(values());
}
