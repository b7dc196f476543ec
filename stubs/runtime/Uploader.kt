// Stand-in: Firebase transport's Uploader.
package runtime

interface Uploader
