/*
 * The static initializer builds one int array per enum, sized by that enum's values(). It maps
 * each listed constant's ordinal to a 1-based case number, and slots for unlisted constants stay
 * 0. Every assignment has its own NoSuchFieldError catch, so a constant missing at run time leaves
 * only its slot at 0 and does not stop class initialization. A lookup reads
 * array[value.ordinal()].
 */
package app.config;

import com.datadog.kmp.core.configuration.BatchProcessingLevel;
import com.datadog.kmp.core.configuration.BatchSize;
import com.datadog.kmp.core.configuration.UploadFrequency;

import app.tracking.ConsentState;

// Switch-case lookup tables indexed by enum ordinal.
// The log level table is built but not stored; logLevelMap holds the consent state table.
public abstract class EnumSwitchMaps {
   public static final int[] logLevelMap;
   public static final int[] frequencyMap;
   public static final int[] priorityMap;
   public static final int[] sizeMap;
   public static final int[] siteRegionMap;

   static {
      int[] logLevels = new int[LogLevel.values().length];
      try {
         logLevels[LogLevel.DEBUG.ordinal()] = 1;
      } catch (NoSuchFieldError ex) {}
      try {
         logLevels[LogLevel.WARN.ordinal()] = 2;
      } catch (NoSuchFieldError ex) {}
      try {
         logLevels[LogLevel.ERROR.ordinal()] = 3;
      } catch (NoSuchFieldError ex) {}
      try {
         logLevels[LogLevel.CRITICAL.ordinal()] = 4;
      } catch (NoSuchFieldError ex) {}
      int[] consentStates = new int[ConsentState.values().length];
      try {
         consentStates[ConsentState.GRANTED.ordinal()] = 1;
      } catch (NoSuchFieldError ex) {}
      try {
         consentStates[ConsentState.PENDING.ordinal()] = 2;
      } catch (NoSuchFieldError ex) {}
      try {
         consentStates[ConsentState.NOT_GRANTED.ordinal()] = 3;
      } catch (NoSuchFieldError ex) {}
      logLevelMap = consentStates;
      // FREQUENT, AVERAGE and RARE map to 1, 2 and 3 whatever their ordinals are; any other
      // UploadFrequency constant reads 0.
      int[] frequencies = new int[UploadFrequency.values().length];
      try {
         frequencies[UploadFrequency.FREQUENT.ordinal()] = 1;
      } catch (NoSuchFieldError ex) {}
      try {
         frequencies[UploadFrequency.AVERAGE.ordinal()] = 2;
      } catch (NoSuchFieldError ex) {}
      try {
         frequencies[UploadFrequency.RARE.ordinal()] = 3;
      } catch (NoSuchFieldError ex) {}
      frequencyMap = frequencies;
      // HIGH, MEDIUM and LOW get 1, 2 and 3 in this listing order.
      int[] priorities = new int[BatchProcessingLevel.values().length];
      try {
         priorities[BatchProcessingLevel.HIGH.ordinal()] = 1;
      } catch (NoSuchFieldError ex) {}
      try {
         priorities[BatchProcessingLevel.MEDIUM.ordinal()] = 2;
      } catch (NoSuchFieldError ex) {}
      try {
         priorities[BatchProcessingLevel.LOW.ordinal()] = 3;
      } catch (NoSuchFieldError ex) {}
      priorityMap = priorities;
      // Numbering runs from LARGE = 1 down to SMALL = 3, following this listing and not the enum's
      // declaration.
      int[] sizes = new int[BatchSize.values().length];
      try {
         sizes[BatchSize.LARGE.ordinal()] = 1;
      } catch (NoSuchFieldError ex) {}
      try {
         sizes[BatchSize.MEDIUM.ordinal()] = 2;
      } catch (NoSuchFieldError ex) {}
      try {
         sizes[BatchSize.SMALL.ordinal()] = 3;
      } catch (NoSuchFieldError ex) {}
      sizeMap = sizes;
      // Case numbers follow this listing, not SiteRegion's declaration order. US1_FED is declared
      // last (ordinal 6) yet maps to 2, and US3 at ordinal 1 maps to 3, which gives the array {1,
      // 3, 4, 5, 6, 7, 2}.
      int[] sites = new int[SiteRegion.values().length];
      try {
         sites[SiteRegion.US1.ordinal()] = 1;
      } catch (NoSuchFieldError ex) {}
      try {
         sites[SiteRegion.US1_FED.ordinal()] = 2;
      } catch (NoSuchFieldError ex) {}
      try {
         sites[SiteRegion.US3.ordinal()] = 3;
      } catch (NoSuchFieldError ex) {}
      try {
         sites[SiteRegion.US5.ordinal()] = 4;
      } catch (NoSuchFieldError ex) {}
      try {
         sites[SiteRegion.EU1.ordinal()] = 5;
      } catch (NoSuchFieldError ex) {}
      try {
         sites[SiteRegion.AP1.ordinal()] = 6;
      } catch (NoSuchFieldError ex) {}
      try {
         sites[SiteRegion.AP2.ordinal()] = 7;
      } catch (NoSuchFieldError ex) {}
      siteRegionMap = sites;
   }
}
