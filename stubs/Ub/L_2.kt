// Stand-in: kotlinx.coroutines' Job under its R8 name L_2; the real one.
package Ub

typealias L_2 = kotlinx.coroutines.Job
