// Stand-in: Play services' RemoteCall under its R8 name s_2: a call on a client that completes a task.
package com.google.android.gms.common.api.internal

interface s_2 {
    fun accept(client: Any, completion: Any)
}
