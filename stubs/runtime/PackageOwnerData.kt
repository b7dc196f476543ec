// Stand-in: kotlin-reflect's KPackageImpl.Data, the lazily read data of a reflected package: the owner it
// belongs to.
package runtime

class PackageOwnerData(val owner: PackageOwner)
