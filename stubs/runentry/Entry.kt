// Stand-in: an entry of a RunQueue: the action it runs.
package runentry

class Entry(val action: Runnable)
