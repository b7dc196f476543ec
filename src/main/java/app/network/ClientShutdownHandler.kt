/*
 * Completion callback bound to an HttpClient that acts only when it receives a throwable. A
 * private kind, fixed by which constructor is used, picks the reaction: kind 0 calls
 * CoroutineBuilders.cancel on the client's a, and kind 1 sends ClientSignal.failure through the
 * client's j.
 */
package app.network

import CoroutineTypes.CoroutineBuilders
import app.http.HttpResponse
import io.ktor.client.HttpClient
import kotlin.jvm.internal.Lambda
import signals.ClientSignal

class ClientShutdownHandler private constructor(private val kind: Int,private val client:HttpClient):Lambda<Unit>(1),(Throwable?)->Unit {
    constructor(client:HttpClient):this(0,client)

    constructor(client:HttpClient,u:HttpResponse):this(1,client)

    override fun invoke(p1: Throwable?) {
        when(this.kind) {
            0->{
                // A null throwable leaves the client untouched.
                if(p1 != null) {
                    CoroutineBuilders.cancel(this.client.a,null)
                }
            }
            1->{
                if(p1 != null) {
                    this.client.j.R(ClientSignal.failure)
                }
            }
        }
    }
}
