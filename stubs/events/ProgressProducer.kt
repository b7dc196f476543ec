// Stand-in: kotlinx.coroutines' SendChannel under the name an upload progress lambda keeps its
// target by.
package events

interface ProgressProducer
