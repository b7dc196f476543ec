// Stand-in: WorkManager's generated Room database.
package androidx.work.impl

class WorkDatabase_Impl
