// Stand-in: Gson's @SerializedName under the R8 name the app's models use (Gson is served as a jar).
package g8

typealias b_2 = com.google.gson.annotations.SerializedName
