// Stand-in: Media3's FlagSet under the name app.headers.ValuesBuilder builds: a set of int flags.
package app.flags

import android.util.SparseBooleanArray

class BooleanFlags(val flags: SparseBooleanArray)
