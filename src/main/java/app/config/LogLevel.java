/*
 * Four severities declared from DEBUG to CRITICAL, so ordinals run 0 to 3; entries caches
 * values().
 */
package app.config;

import app.ralbedor.EnumEntriesHelper;

import kotlin.enums.EnumEntries;

public enum LogLevel {
   DEBUG,
   WARN,
   ERROR,
   CRITICAL;

   private static final EnumEntries entries = EnumEntriesHelper.enumEntries(values());
}
