// Stand-in: androidx.window's WindowLayoutInfo: the display features of a window (folds, hinges).
package androidx.window.layout;

import java.util.List;

/**
 * toString keeps the list's own brackets, giving DisplayFeatures[[a, b]], where androidx joins the
 * features without them.
 */
public final class WindowLayoutInfo {
    public final List displayFeatures;

    public WindowLayoutInfo(List displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowLayoutInfo && displayFeatures.equals(((WindowLayoutInfo) other).displayFeatures);
    }

    @Override
    public int hashCode() {
        return displayFeatures.hashCode();
    }

    @Override
    public String toString() {
        return "WindowLayoutInfo{ DisplayFeatures[" + displayFeatures + "] }";
    }
}
