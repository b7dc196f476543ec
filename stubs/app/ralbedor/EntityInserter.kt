// Stand-in: Room's EntityInsertionAdapter (a WorkManager table's insert, kind).
package app.ralbedor

class EntityInserter(val database: Any, val kind: Int)
