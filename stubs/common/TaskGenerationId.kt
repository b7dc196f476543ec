// Stand-in: WorkManager's WorkGenerationalId: a work spec's id and its generation.
package common

data class TaskGenerationId(val workSpecId: String, val generation: Int)
