/*
 * Contract for a store that handles a batch given its id, reports its current ConsentSnapshot and
 * builds a Function1 from a MapperInput.
 */
package app.consent;

import app.mapping.MapperInput;

import com.datadog.android.core.internal.persistence.BatchId;

import kotlin.jvm.functions.Function1;

public interface ConsentStore {
   void handleBatch(BatchId batchId, android.support.v4.media.session.b_2 type, boolean isReset);

   ConsentSnapshot getState();

   Function1 createMapper(MapperInput mapper);
}
