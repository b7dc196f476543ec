// Stand-in: Media3's LoadEventInfo under its R8 name; nothing of it is read.
package J1

class C_2
