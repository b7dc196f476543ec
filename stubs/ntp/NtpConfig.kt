// Stand-in: Kronos' DNS resolver and datagram factory of its SNTP client; no time server is reached
// here, so nothing of them is called.
package ntp

class NtpConfig
