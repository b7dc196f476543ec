@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// Stand-in name: ktor's SequenceGrammar (served, ktor-http): parts that follow one another.
package composite

typealias PartChain = io.ktor.http.parsing.SequenceGrammar
