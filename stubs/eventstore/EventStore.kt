// Stand-in: Firebase transport's EventStore.
package eventstore

interface EventStore
