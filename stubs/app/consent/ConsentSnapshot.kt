// Stands in for the Datadog storage state the consent store hands out (no member of it is called).
package app.consent

class ConsentSnapshot
