// Stand-in: OkHttp's EventListener.Factory under its R8 name: d = create.
package tc

interface b_2 {
    fun d(input: vc.b_2): Any
}
