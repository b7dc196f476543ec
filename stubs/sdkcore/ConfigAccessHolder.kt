// Stand-in name: Datadog's SdkFeature as its context update reads it, which stands as
// sdkcore.RegisteredFeature.
package sdkcore

typealias ConfigAccessHolder = RegisteredFeature
