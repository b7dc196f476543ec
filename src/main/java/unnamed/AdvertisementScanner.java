/*
 * Produces a Flow of advertisements. The filter and this scanner go into an ArgsBinder, and that
 * binder and the flag configure a kable Scanner. Its advertisements flow is then wrapped in a
 * FlowTransformer.
 */
package unnamed;

import binding.ArgsBinder;

import com.juul.kable.ScannerKt;

import kotlinx.coroutines.flow.Flow;

import app.mobility.FlowTransformer;

public final class AdvertisementScanner implements FlowProvider {

    @Override
    public final Flow observe(BleScanFilter scanFilter, boolean boolValue) {
        BleScanFilter actualFilter = (scanFilter == null) ? null : scanFilter;

        ArgsBinder baseTransformer = new ArgsBinder(5, this, actualFilter);
        ScannerConfigurator configurator = new ScannerConfigurator(baseTransformer, boolValue);

        Flow advertisements = ScannerKt.Scanner(configurator).getAdvertisements();

        return new FlowTransformer(advertisements, 3);
    }
}
