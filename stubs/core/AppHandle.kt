// Stand-in: Firebase's FirebaseApp: an app by name (byName, getInstance) with its options (initialize makes it once),
// its data collection setting (on unless the manifest's firebase_data_collection_default_enabled
// says false), and ensureAlive, which fails once it is deleted.
package core

import android.content.Context
import android.content.pm.PackageManager
import firestore.model.FirebaseOptions
import settings.DataCollectionSettings
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Supplier

class AppHandle private constructor(val name: String, val options: FirebaseOptions, val context: Context) {
    private val deleted = AtomicBoolean(false)

    val dataCollection = Supplier {
        val metaData = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        // Only the manifest is read, whereas FirebaseApp first takes a value saved in its shared
        // preferences by setDataCollectionDefaultEnabled.
        DataCollectionSettings(metaData?.getBoolean("firebase_data_collection_default_enabled", true) ?: true)
    }

    fun ensureAlive() = check(!deleted.get()) { "FirebaseApp was deleted" }

    fun delete() {
        if (deleted.compareAndSet(false, true)) synchronized(apps) { apps.remove(name) }
    }

    companion object {
        private val apps = LinkedHashMap<String, AppHandle>()

        @JvmStatic
        fun getInstance(name: String): AppHandle = byName(name)

        @JvmStatic
        fun byName(name: String): AppHandle = synchronized(apps) {
            apps[name] ?: throw IllegalStateException("FirebaseApp with name $name doesn't exist.")
        }

        @JvmStatic
        fun initialize(options: FirebaseOptions, context: Context, name: String): AppHandle = synchronized(apps) {
            // The name is kept as given, whereas FirebaseApp trims it first.
            check(name !in apps) { "FirebaseApp name $name already exists!" }
            AppHandle(name, options, context.applicationContext ?: context).also { apps[name] = it }
        }
    }
}
