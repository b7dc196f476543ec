// Stand-in: kotlinx.coroutines' ThreadContextElement under the name CombineOperation uses, the real
// type.
package contextelement

typealias StatefulElement = kotlinx.coroutines.ThreadContextElement<*>
