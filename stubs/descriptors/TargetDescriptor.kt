// Stand-in: a plugin's descriptor of a target: its type name and the other name that type goes by.
package descriptors

interface TargetDescriptor {
    val typeName: String?

    val alternateTypeName: String?
}
