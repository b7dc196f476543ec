// Stand-in name: AndroidX core's Preconditions, which stands as app.checks.Checks.
package compat

typealias CompatHelper = app.checks.Checks
