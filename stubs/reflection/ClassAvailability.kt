// Stand-in: Amplitude's check whether a class is on the class path (loaded without initialising it);
// a class that is missing is told to the Amplitude logger at debug level.
package reflection

import com.amplitude.common.Logger

object ClassAvailability {
    fun isAvailable(className: String, logger: Logger): Boolean =
        try {
            Class.forName(className, false, ClassAvailability::class.java.classLoader)
            true
        } catch (e: ClassNotFoundException) {
            logger.debug("Class not found: $className")
            false
        } catch (e: LinkageError) {
            logger.debug("Class not loadable: $className")
            false
        }
}
