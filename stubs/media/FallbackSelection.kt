// Stand-in: Media3's LoadErrorHandlingPolicy.FallbackSelection: a fallback type and how long it
// is excluded.
package media

data class FallbackSelection(val type: Int, val exclusionDurationMs: Long)
