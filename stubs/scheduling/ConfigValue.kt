// Stand-in: Firebase transport's SchedulerConfig.ConfigValue: the delay between tries, the most a
// job may be delayed, and its flags.
package scheduling

class ConfigValue(val delta: Long, val maxAllowedDelay: Long, val flags: Set<Flag>)
