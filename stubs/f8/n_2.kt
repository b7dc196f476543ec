// Stand-in: Gson (served as a jar) under the R8 name app.json.JsonMaps uses; b = fromJson with a type token.
package f8

import com.google.gson.Gson
import m8.a_2

class n_2 {
    private val gson = Gson()

    fun <T> b(json: String, token: a_2<T>): T = gson.fromJson(json, token.b)
}
