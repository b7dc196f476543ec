// Stand-in: Play services' DynamiteModule.VersionPolicy.SelectionResult under the name
// app.provider.ProviderFactory returns (which module version a policy picked); none is made here.
package app.selection;

public class ProviderResult {
}
