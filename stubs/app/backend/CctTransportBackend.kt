// Stand-in: Firebase transport's CCT backend as its upload reads it: the read timeout of a request
// and the JSON encoder's settings (made when first used).
package app.backend

import app.encoding.EncoderSettings

class CctTransportBackend(val readTimeout: Int, val encodingHolder: Lazy<EncoderSettings>)
