// Stand-in: ktor's HttpRequest under its R8 name, as the saved call's request delegate implements
// it: x is the call it belongs to. (The real HttpRequest can't be its base: the delegate's own
// field carries its property name.)
package Z9

import io.ktor.client.call.HttpClientCall

interface b_2 {
    fun x(): HttpClientCall
}
