@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// Stand-in name: ktor's parser grammar (served, ktor-http): a part of a grammar.
package composite

typealias Part = io.ktor.http.parsing.Grammar
