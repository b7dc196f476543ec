// Stand-in: androidx.credentials' CreatePasswordResponse, the answer to a save-password request
// (its data as the provider gave it).
package androidx.credentials

import android.os.Bundle

class CreatePasswordResponse(val data: Bundle = Bundle())
