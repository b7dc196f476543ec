// Stand-in: kotlin-reflect's visitor of an annotation's array argument, under the name an argument
// visitor hands out.
package annotationargs

interface ContributedClassProvider
