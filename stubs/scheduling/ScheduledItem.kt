// Stand-in: a unit of work handed to scheduling.Scheduler's schedule: what it computes.
package scheduling

fun interface ScheduledItem {
    fun compute(): Any?
}
