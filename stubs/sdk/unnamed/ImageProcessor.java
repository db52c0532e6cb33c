package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the image compression library (no registry serves it): shrinks a photo to about
 * 1280 px on its longer side and writes it as a JPEG next to the original. A photo it cannot read
 * is handed on as it is.
 */
public class ImageProcessor {

    private static final ImageProcessor instance = new ImageProcessor();

    public static ImageProcessor getInstance() {
        return instance;
    }

    public Task load(String path) {
        return new Task(path);
    }

    /**
     * The compression options.
     */
    public static class Options {
        int maxSize = 1280;
        int quality = 80;
    }

    public interface OnResultListener {
        void onResult(boolean success, String path);
    }

    public static class Task {

        private final String path;
        private Options options = new Options();

        Task(String path) {
            this.path = path;
        }

        public Task process() {
            return this;
        }

        public Task setOptions(Options options) {
            this.options = options;
            return this;
        }

        public void start(OnResultListener listener) {
            String result = new File(path).isFile() ? compress() : null;
            listener.onResult(result != null, result != null ? result : path);
        }

        private String compress() {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > options.maxSize) {
                decode.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
            if (bitmap == null) {
                return null;
            }
            // No context is passed in, so the result goes beside the source file.
            File dir = new File(path).getAbsoluteFile().getParentFile();
            if (dir == null) {
                dir = new File(System.getProperty("java.io.tmpdir"));
            }
            File out = new File(dir, "compressed_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, stream);
                return out.getAbsolutePath();
            } catch (IOException e) {
                return null;
            } finally {
                bitmap.recycle();
            }
        }
    }
}
