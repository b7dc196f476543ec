/*
 * Binds m8.a_2 to Map<String, Any>?; JsonMaps reads its b.
 */
package app.json

class MapTypeToken : m8.a_2<Map<String, Any>?>()
