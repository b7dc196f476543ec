// Stand-in: kotlin-reflect's LazyJavaPackageFragment as its lambdas read it: the Java package it is
// read from.
package javaclasses

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage

class PackageFragment(val source: JavaPackage)
