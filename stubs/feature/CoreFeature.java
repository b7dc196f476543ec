// Stand-in: Datadog's core feature as a registered feature reads it: rootDir() = the folder the SDK
// keeps its files in.
package feature;

import java.io.File;

public final class CoreFeature {
  private final File storageDir;

  public CoreFeature(File storageDir) {
    this.storageDir = storageDir;
  }

  public File rootDir() {
    return storageDir;
  }
}
