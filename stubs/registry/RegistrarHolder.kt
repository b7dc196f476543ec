// Stand-in: the service that holds the provider of the registrar.
package registry

class RegistrarHolder(val provider: Any?)
