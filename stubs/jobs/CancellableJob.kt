// Stand-in name: kotlinx.coroutines' Job.
package jobs

typealias CancellableJob = kotlinx.coroutines.Job
