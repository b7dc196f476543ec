// Stand-in: Datadog's registered feature under the other name a caller gives it.
package features

typealias SdkFeature = feature.SdkFeature
