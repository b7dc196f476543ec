// Stand-in: a registrar component a RegistrarHolder is made from.
package registry

interface Registrar
