// Stand-in for the Flutter loader under the name the app uses: Flutter assets are packed under
// "flutter_assets/" in the app's assets.
package app.loader

class AssetLoader {
    fun getLookupKeyForAsset(asset: String): String = "flutter_assets/$asset"
}
