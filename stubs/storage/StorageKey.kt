// Stands in for the keys of Amplitude's storage under the name the autocapture plugin gives them:
// analytics-core's own (served as a jar).
package storage

typealias StorageKey = com.amplitude.core.Storage.Constants
