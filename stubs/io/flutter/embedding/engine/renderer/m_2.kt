// Stand-in for the Flutter engine's renderer (its texture registry) under the R8 name the plugin
// binding uses. Nothing draws here.
package io.flutter.embedding.engine.renderer

class m_2
