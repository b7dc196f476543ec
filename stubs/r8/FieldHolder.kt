// Stand-in: an R8-named outside class (library not identified) that holds a field's descriptor, as
// SwitchInvoker's conflicting-value message reads it.
package r8

class FieldHolder(val descriptor: Any?)
