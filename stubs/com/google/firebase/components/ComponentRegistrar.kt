// Stand-in: Firebase's ComponentRegistrar: the components a library registers.
package com.google.firebase.components

import I7.c_2

interface ComponentRegistrar {
    val components: List<c_2<*>>
}
