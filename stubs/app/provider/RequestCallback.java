// Stand-in: Play services' DynamiteModule.VersionPolicy.IVersions under the name
// app.provider.ProviderFactory takes (the module versions a policy picks from); none is made here.
package app.provider;

public interface RequestCallback {
}
