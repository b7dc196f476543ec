// Stand-in: a Dagger provider of Firebase transport (its scheduler).
package camerahelpers

fun interface SettingsBuilder {
    fun get(): Any?
}
