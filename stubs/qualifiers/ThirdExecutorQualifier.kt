// Stand-in: one of Firebase's executor qualifier annotations (the third of the four that
// firestore.model.ExecutorFactory looks an Executor up by).
package qualifiers

@Retention(AnnotationRetention.RUNTIME)
annotation class ThirdExecutorQualifier
