// Stands in for Datadog's executor service type (not served as a jar).
package executors

import java.util.concurrent.ExecutorService

interface ManagedExecutorService : ExecutorService
