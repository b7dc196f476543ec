// Stand-in: Media3's codec listener holder under its R8 name, passed to a synchronous adapter.
package n3

class m_2
