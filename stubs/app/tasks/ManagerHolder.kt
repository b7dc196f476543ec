// Stand-in: a subtitle track holder a ManagerLookup gives.
package app.tasks

class ManagerHolder(val index: Int)
