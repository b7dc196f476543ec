// Stand-in: Media3's DrmSession (a session a DRM session manager hands out).
package media

interface Session
