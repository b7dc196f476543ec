// Stand-in: a text that carries its own styling (a CharSequence of a rich kind).
package text

interface RichText : CharSequence
