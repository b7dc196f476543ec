@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// Stand-in name: ktor's OrGrammar (served, ktor-http): parts of which one matches.
package composite

typealias PartGroup = io.ktor.http.parsing.OrGrammar
