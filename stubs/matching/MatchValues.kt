// Stand-in name: a regex match (kotlin.text.MatchResult) as the log redactors' merged replacement
// lambdas read it (values: app/bridge/LambdaDispatcherNames.kt).
package matching

typealias MatchValues = MatchResult
