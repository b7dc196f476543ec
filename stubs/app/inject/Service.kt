// Stand-in: a Firebase component's service, as a provider hands it out.
package app.inject

interface Service
