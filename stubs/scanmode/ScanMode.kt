// Stand-in name: the scanner's detection speed as the scan result handler names it.
package scanmode

typealias ScanMode = models.DetectionSpeed
