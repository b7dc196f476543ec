// Stand-in: androidx.fragment's DefaultSpecialEffectsController under its R8 name.
package androidx.fragment.app

class b_2 : SpecialEffectsController()
