// Stand-in: one of Firebase's executor qualifier annotations (the second of the four that
// firestore.model.ExecutorFactory looks an Executor up by).
package qualifiers

@Retention(AnnotationRetention.RUNTIME)
annotation class SecondExecutorQualifier
