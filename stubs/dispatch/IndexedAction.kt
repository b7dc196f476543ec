// Stand-in: a Datadog KMP logs action under the R8 name the remote logger (CacheConfigLambda 12)
// is built with; its kind only (none of its members is called).
package dispatch

class IndexedAction(val kind: Int)
