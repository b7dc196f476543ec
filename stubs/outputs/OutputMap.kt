// Stand-in: CameraX's SurfaceProcessorNode.Out: each output config's edge.
package outputs

import surfaceoutput.OutConfig
import surfaceprocessing.ProcessorEdge

class OutputMap(private val kind: Int) : HashMap<OutConfig, ProcessorEdge>()
