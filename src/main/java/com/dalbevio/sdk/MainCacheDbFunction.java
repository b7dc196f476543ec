/*
 * Turns each SqlCursor row of one of five cache queries into a row object through a shared
 * RowMapper. The opcode, fixed at construction, picks the query-specific mapping helper.
 */
package com.dalbevio.sdk;

import app.cash.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;

import mapping.RowMapper;

public final class MainCacheDbFunction implements Function1 {

   public final int opcode;
   /**
    * Row factory handed on to the mapping helper, which builds the result object from the cursor's
    * columns.
    */
   public final RowMapper adapter;

   public MainCacheDbFunction(RowMapper mapper, int opcode) {
      this.opcode = opcode;
      this.adapter = mapper;
   }

   @Override
   public final Object invoke(Object value) {
    // Opcodes 0 to 3 name specific queries; any other value, negatives included, maps an
    // observed-session row. Each case casts the argument to SqlCursor, so a non-cursor argument
    // throws ClassCastException.
    switch (this.opcode) {
         case 0:
          SqlCursor cursor = (SqlCursor) value;
            return DalbevioMainCacheQueries.mapAllCurrentRow(this.adapter, cursor);
         case 1:
          SqlCursor cursor2 = (SqlCursor) value;
            return DalbevioMainCacheQueries.mapSessionByRefRow(this.adapter, cursor2);
         case 2:
          SqlCursor cursor3 = (SqlCursor) value;
            return DalbevioMainCacheQueries.mapAllSessionsRow(this.adapter, cursor3);
         case 3:
          SqlCursor cursor4 = (SqlCursor) value;
            return DalbevioMainCacheQueries.mapCurrentByDeviceRow(this.adapter, cursor4);
         default:
          SqlCursor cursor5 = (SqlCursor) value;
            return DalbevioMainCacheQueries.mapObservedSessionRow(this.adapter, cursor5);
      }
   }
}
