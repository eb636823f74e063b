// Part of the stand-in for Sceneform's rendering package (the renderer; Sceneform is not served):
// opens and reads a model or texture source the way Sceneform's loaders find it, without parsing
// the file, and completes the future on the main thread as Sceneform does.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

final class LoadHelper {
  private static final String ASSET_PREFIX = "/android_asset/";

  private LoadHelper() {}

  /** A file path (absolute, or "/android_asset/..." and relative ones in the APK assets) or a content Uri. */
  static Callable<InputStream> fromUri(Context context, Uri uri) {
    return () -> {
      String scheme = uri.getScheme();
      if (scheme == null || "file".equals(scheme)) {
        String path = uri.getPath();
        if (path == null || path.isEmpty()) {
          throw new FileNotFoundException("No path in " + uri);
        }
        if (path.startsWith(ASSET_PREFIX)) {
          return context.getAssets().open(path.substring(ASSET_PREFIX.length()));
        }
        File file = new File(path);
        return file.isAbsolute() ? new FileInputStream(file) : context.getAssets().open(path);
      }
      InputStream stream = context.getContentResolver().openInputStream(uri);
      if (stream == null) {
        throw new FileNotFoundException("Cannot open " + uri);
      }
      return stream;
    };
  }

  /** Reads the whole source, then completes with make(data) or the failure on the main thread. */
  static <T> CompletableFuture<T> load(Callable<InputStream> source, Function<byte[], T> make) {
    CompletableFuture<T> result = new CompletableFuture<>();
    Handler mainHandler = new Handler(Looper.getMainLooper());
    try (InputStream stream = source.call()) {
      ByteArrayOutputStream data = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      int read;
      while ((read = stream.read(buffer)) != -1) {
        data.write(buffer, 0, read);
      }
      T value = make.apply(data.toByteArray());
      mainHandler.post(() -> result.complete(value));
    } catch (Throwable e) {
      mainHandler.post(() -> result.completeExceptionally(e));
    }
    return result;
  }
}
