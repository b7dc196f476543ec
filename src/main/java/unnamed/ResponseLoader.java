/*
 * A single-method contract for fetching by a name and an integer.
 */
package unnamed;

import coroutinesupport.ContinuationImpl;

public interface ResponseLoader {
    Object fetch(String name, int value, ContinuationImpl continuation);
}
