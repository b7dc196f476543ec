// Stand-in: Firebase encoders' fallback ObjectEncoder (for a class with no encoder of its own).
package encodingconfig

import encoders.ObjectEncoder

interface FallbackEncoder : ObjectEncoder
