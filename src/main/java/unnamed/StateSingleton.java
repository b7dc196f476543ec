/*
 * Stateless CandidateItem offered as two distinct shared instances, first and second.
 */
package unnamed;

public final class StateSingleton extends CandidateItem {
    public static final StateSingleton first = new StateSingleton();
    public static final StateSingleton second = new StateSingleton();
}
