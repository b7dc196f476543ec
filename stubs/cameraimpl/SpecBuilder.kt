// Stand-in: a Dagger provider of Firebase transport (its uploader).
package cameraimpl

fun interface SpecBuilder {
    fun get(): Any?
}
