// Stands in for the Datadog storage type the consent store builds its mappers from (no member of
// it is called).
package app.mapping

class MapperInput
