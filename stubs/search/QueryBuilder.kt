// Stand-in: a builder of search terms under an invented name (LambdaDispatcher's last kind adds
// each term it is given).
package search

class QueryBuilder {
    val terms = ArrayList<String>()
}
