// Stand-in: the barcode scanner plugin's detection speed: NO_DUPLICATES passes a set of codes
// once, NORMAL analyses one frame per detection timeout, UNRESTRICTED every frame.
package models

enum class DetectionSpeed { NO_DUPLICATES, NORMAL, UNRESTRICTED }
