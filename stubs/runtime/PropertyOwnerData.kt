// Stand-in: kotlin-reflect's KPropertyImpl.Data, the lazily read data of a reflected property: the owner it
// belongs to.
package runtime

class PropertyOwnerData(val owner: PropertyOwner)
