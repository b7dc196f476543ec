// Stand-in: the amplitude_flutter plugin's class, which AppHelpers keeps a reference of; no member
// is called.
package com.amplitude.amplitude_flutter

class AmplitudeFlutterPlugin
