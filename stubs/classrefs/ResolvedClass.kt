// Stand-in: the class a supertype resolver maps a class descriptor to.
package classrefs

interface ResolvedClass
