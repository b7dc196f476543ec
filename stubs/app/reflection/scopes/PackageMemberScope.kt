// Stand-in: kotlin-reflect's lazy member scope of a Java package (LazyJavaPackageScope) as the
// merged lambda reads it: its package fragment, resolver context and the metadata version classes
// are read with.
package app.reflection.scopes

import app.camera.dispatch.LazyClassContext
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion

class PackageMemberScope(
    @JvmField val packageFragment: PackageFragmentDescriptor,
    @JvmField val resolverContext: LazyClassContext,
    private val metadataVersion: MetadataVersion,
) {
    companion object {
        @JvmStatic
        fun metadataVersionOf(scope: PackageMemberScope): MetadataVersion = scope.metadataVersion
    }
}
