// Stand-in: Media3's AnalyticsListener.EventTime under its R8 name; nothing of it is read.
package u1

class a_2
