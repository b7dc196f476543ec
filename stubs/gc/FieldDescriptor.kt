// Stand-in: an R8-named outside class (library not identified): a field's descriptor, whose name
// SwitchInvoker's conflicting-value message reads.
package gc

class FieldDescriptor(val name: String)
