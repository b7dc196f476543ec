// Stand-in: CameraX's SurfaceProcessorNode.In: the input edge and the outputs to make from it.
package surfaceprocessing

import surfaceoutput.OutConfig

data class ProcessorInput(val edge: ProcessorEdge, val outputConfigs: List<OutConfig>)
