// Stand-in: javax.inject's Provider under the name the merged classes implement: gives an instance.
package inject

interface InstanceProvider {
    fun get(): Any?
}
