// Stand-in: kotlin-reflect's KPackageImpl as its data lambda reads it: the Java class it reflects.
package runtime

class PackageOwner(val jClass: Class<*>)
