// Stand-in: kotlin-reflect's origin of a class found for a lookup (binary or source), under the
// name the merged lambda uses.
package app.reflection.flags

enum class ClassOrigin { BINARY, SOURCE }
