// Stand-in: Firebase transport's WorkInitializer.
package runtime

interface WorkInitializer
