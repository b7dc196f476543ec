// Stand-in: a device state an info provider gives (Datadog's battery / power info).
package device

interface DeviceInfo
