package app.event

/** The analysis manager's queue of events: a thread-safe FIFO. */
typealias EventQueue<T> = java.util.concurrent.ConcurrentLinkedQueue<T>
