// Stand-in: androidx core's text direction algorithm (TextDirectionHeuristicsCompat's
// TextDirectionAlgorithm) under the name app.headers.ValuesBuilder takes; none is called.
package app.text

interface DirectionAlgorithm
