// Stand-in: a plugin's scorer of candidates against a target: a score above 0 is a match.
package matching

interface MatchScorer {
    fun matches(finder: Any?): Int
}
