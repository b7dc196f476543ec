// Stand-in: Datadog's persistence strategy factory under its R8 name: its data encryption.
package com.datadog.android.core.persistence

import encryption.DataEncryption

interface a_2 {
    val dataEncryption: DataEncryption?
}
