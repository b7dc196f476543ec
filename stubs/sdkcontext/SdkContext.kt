// Stand-in: Datadog's DatadogContext as an uploader takes it: the site it sends to.
package sdkcontext

class SdkContext(val site: String)
