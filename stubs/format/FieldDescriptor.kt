// Stand-in: a field whose values are named by labels (DelegatingInvoker kind 14 names a value).
package format

class FieldDescriptor(val mapping: ValueMapping, val labels: List<String>)
