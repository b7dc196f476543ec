// Stand-in: Datadog's batch file listener under its R8 name.
package u4

interface a_2
