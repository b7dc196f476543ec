/*
 * Implements the sixteen-column RowMapper for the same five cache queries. The opcode selects
 * which row type the columns become, and every case passes the columns through in the same order.
 */
package com.dalbevio.sdk;

import mapping.RowMapper;

public final class MainCacheQueryAdapter implements RowMapper {

   public final int opcode;

   public MainCacheQueryAdapter(int opcode) {
      this.opcode = opcode;
   }

   /**
    * Columns arrive positionally; only column13 is converted before the call, and all others pass
    * through unchanged, nulls included.
    */
   @Override
   public final Object createRow(String column0, String column1, String column2, String column3, String column4, String column5, Long column6, Long column7, Long column8, Long column9, String column10, String column11, String column12, Boolean column13, Long column14, String column15) {
    int opcode = this.opcode;
    // Unboxing the Boolean throws NullPointerException when column13 is null, so this column must
    // be non-null for every opcode.
    boolean flag = column13;
    // Opcode numbering matches MainCacheDbFunction: 0 all-current, 1 session-by-ref, 2
    // all-sessions, 3 current-by-device, anything else observed-session.
    switch (opcode) {
         case 0:
            return DalbevioMainCacheQueries.newAllCurrentRow(column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, flag, column14, column15);
         case 1:
            return DalbevioMainCacheQueries.newSessionByRefRow(column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, flag, column14, column15);
         case 2:
            return DalbevioMainCacheQueries.newAllSessionsRow(column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, flag, column14, column15);
         case 3:
            return DalbevioMainCacheQueries.newCurrentByDeviceRow(column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, flag, column14, column15);
         default:
            return DalbevioMainCacheQueries.newObservedSessionRow(column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, flag, column14, column15);
      }
   }
}
