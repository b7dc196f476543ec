// Stand-in: a lookup of subtitle tracks by index.
package app.tasks

interface ManagerLookup {
    fun getSubtitleTrack(index: Int): ManagerHolder?
}
