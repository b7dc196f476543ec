// Stand-in: androidx.startup's InitializationProvider: at start it runs each initializer that its
// manifest entry names in meta-data with the value "androidx.startup", dependencies first, each
// once.
package androidx.startup;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs each initializer its meta-data names, dependencies first, and fails on a cycle. Androidx
 * skips entries that are not Initializers and wraps failures in StartupException. Here each named
 * class's instance is cast, so a non-Initializer throws ClassCastException, and other failures
 * throw IllegalStateException.
 */
public class InitializationProvider extends ContentProvider {
  @Override
  public boolean onCreate() {
    Context context = getContext();
    try {
      ProviderInfo info = context.getPackageManager().getProviderInfo(
          new ComponentName(context, getClass()), PackageManager.GET_META_DATA);
      Bundle metaData = info.metaData;
      Set<Class<?>> done = new HashSet<>();
      if (metaData != null) {
        for (String name : metaData.keySet()) {
          if ("androidx.startup".equals(metaData.getString(name))) {
            run(Class.forName(name), context, done, new HashSet<>());
          }
        }
      }
    } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
    return true;
  }

  private static void run(Class<?> type, Context context, Set<Class<?>> done, Set<Class<?>> running) {
    if (done.contains(type)) {
      return;
    }
    if (!running.add(type)) {
      throw new IllegalStateException("Cycle among initializers at " + type.getName());
    }
    Initializer<?> initializer;
    try {
      initializer = (Initializer<?>) type.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    for (Class<?> dependency : initializer.dependencies()) {
      run(dependency, context, done, running);
    }
    initializer.create(context);
    running.remove(type);
    done.add(type);
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    throw new IllegalStateException("Not allowed.");
  }

  @Override
  public String getType(Uri uri) {
    throw new IllegalStateException("Not allowed.");
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    throw new IllegalStateException("Not allowed.");
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    throw new IllegalStateException("Not allowed.");
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    throw new IllegalStateException("Not allowed.");
  }
}
