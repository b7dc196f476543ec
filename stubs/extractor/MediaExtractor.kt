// Stand-in: Media3's Extractor: sniff says whether it reads the input; init hands it the output.
package extractor

import app.ralbedor.OutputSink

interface MediaExtractor {
    fun sniff(input: StreamInput): Boolean

    fun sniffFailureDetails(): Any?

    fun init(output: OutputSink)
}
