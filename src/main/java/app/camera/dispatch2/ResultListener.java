/*
 * Callback contract with a completion signal and an id-tagged Serializable result.
 */
package app.camera.dispatch2;

import java.io.Serializable;

public interface ResultListener {
    void onDone();
    void onResult(int id, Serializable result);
}
