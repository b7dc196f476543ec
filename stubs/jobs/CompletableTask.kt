// Stand-in name: kotlinx.coroutines' CompletableJob.
package jobs

typealias CompletableTask = kotlinx.coroutines.CompletableJob
