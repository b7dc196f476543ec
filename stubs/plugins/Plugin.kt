// Stand-in: Amplitude's Plugin (Android analytics, served only as an AAR).
package plugins

interface Plugin
