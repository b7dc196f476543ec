// Stand-in name: AndroidX core's Preconditions, which stands as app.checks.Checks.
package checks

typealias Checks = app.checks.Checks
