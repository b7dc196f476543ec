// Stand-in: a check that a value is of a class, as DelegatingInvoker kind 17 holds it (it only
// needs the check to be there).
package format

class ClassCheck(val type: Class<*>)
