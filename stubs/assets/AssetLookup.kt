// Stand-in: Flutter's asset lookup (FlutterAssets.getAssetFilePathByName) under an invented name:
// the key of an asset in the app's assets.
package assets

fun interface AssetLookup {
    fun lookupKey(path: String): String
}
