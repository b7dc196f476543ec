// Stand-in: kotlin-reflect's KClassImpl.Data, the lazily read data of a reflected class: the owner it
// belongs to.
package runtime

class ClassOwnerData(val owner: ClassOwner)
