// Stand-in: EmojiCompat's MetadataRepoLoaderCallback as its initializer hands it on: loaded with
// the metadata, or fail with the cause.
package support

import metadata.EmojiMetadata

interface LoadOutcome {
    fun loaded(metadata: EmojiMetadata)

    fun fail(error: Throwable)
}
