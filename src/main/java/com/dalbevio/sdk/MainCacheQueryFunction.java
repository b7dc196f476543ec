/*
 * Binds query parameters into a SqlPreparedStatement for the cache queries. The bound argument is
 * either a query object holding its own parameters or a plain device id, depending on the opcode.
 */
package com.dalbevio.sdk;

import app.cash.sqldelight.db.SqlPreparedStatement;

import kotlin.jvm.functions.Function1;

public final class MainCacheQueryFunction implements Function1 {

   public final int opcode;
   /**
    * The type depends on the opcode: CurrentByDeviceQuery for 0, SessionByRefQuery for 1, and a
    * String device id for any other value.
    */
   public final Object arg1;

   public MainCacheQueryFunction(Object arg1, int opcode) {
      this.opcode = opcode;
      this.arg1 = arg1;
   }

   @Override
   public final Object invoke(Object value) {
      // The statement comes in at call time and the parameter source at construction, so one
      // instance binds the same values each time it is invoked.
      switch (this.opcode) {
         case 0:
            DalbevioMainCacheQueries.CurrentByDeviceQuery currentQuery = (DalbevioMainCacheQueries.CurrentByDeviceQuery)this.arg1;
            SqlPreparedStatement statement = (SqlPreparedStatement)value;
            return DalbevioMainCacheQueries.CurrentByDeviceQuery.bindParameters(currentQuery, statement);
         case 1:
            DalbevioMainCacheQueries.SessionByRefQuery sessionQuery = (DalbevioMainCacheQueries.SessionByRefQuery)this.arg1;
            statement = (SqlPreparedStatement)value;
            return DalbevioMainCacheQueries.SessionByRefQuery.bindParameters(sessionQuery, statement);
         // Default case: a mismatched arg1, such as a query object with an opcode above 1, fails
         // the String cast.
         default:
            String deviceId = (String)this.arg1;
            SqlPreparedStatement deviceStatement = (SqlPreparedStatement)value;
            return DalbevioMainCacheQueries.bindDeviceId(deviceId, deviceStatement);
      }
   }
}
