// Stand-in name: Firebase transport's SchedulerConfig, which stands as scheduling.SchedulerConfig.
package runtime

typealias SchedulerConfig = scheduling.SchedulerConfig
