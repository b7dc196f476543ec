// Stand-in: Firebase's ComponentFactory under its R8 name: z = create from a container.
package I7

interface f_2 {
    fun z(container: v_2): Any
}
