// Stand-in: Firebase's ComponentRegistrarProcessor under its R8 name: d = the components of a
// registrar, as they are to be registered.
package I7

import com.google.firebase.components.ComponentRegistrar

interface g_2 {
    fun d(registrar: ComponentRegistrar): List<c_2<*>>
}
