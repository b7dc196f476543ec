// Stand-in: kotlinx.coroutines' SupervisorJob (a job whose children fail alone) under the name a
// caller gives it.
package CoroutineTypes

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

fun ParentJob(parent: Job?): CompletableJob = SupervisorJob(parent)
