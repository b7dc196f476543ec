package unnamed

import com.juul.kable.logs.Logging

/** A setup block chosen by [kind]. Kind 28 is the scanner's Kable logging: warnings only. */
class NotifyFunction(val kind: Int) : (Logging) -> Unit {
    override fun invoke(logging: Logging) {
        logging.level = Logging.Level.Warnings
    }
}
