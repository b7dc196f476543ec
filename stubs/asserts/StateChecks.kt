// Stand-in name: Media3's Assertions, which stand as app.util.StateChecks.
package asserts

typealias StateChecks = app.util.StateChecks
