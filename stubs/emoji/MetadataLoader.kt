// Stand-in: EmojiCompat's MetadataRepoLoader: loads the metadata and answers the callback.
package emoji

interface MetadataLoader {
    fun load(callback: LoadCallback)
}
