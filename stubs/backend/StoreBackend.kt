// Stand-in: Firebase transport's backend registry (a backend by name).
package backend

interface StoreBackend
