// Stand-in: a holder of the last entry handed to it.
package holders

import entries.Entry

class EntryHolder {
    var entry: Entry? = null
}
