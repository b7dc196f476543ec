// Stand-in: a Firebase component that holds its service's provider slot.
package app.service

import app.inject.Service

class ServiceHolder(val provider: Slot) {
    class Slot(val service: Service)
}
