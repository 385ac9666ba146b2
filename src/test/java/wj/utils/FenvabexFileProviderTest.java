/*
 * Checks the app's FileProvider under the wj.utils.base.fileprovider authority. A file in the
 * app's files folder maps to a content URI, and its stream yields the written bytes. A temp file
 * outside the configured paths is refused with IllegalArgumentException.
 */
package wj.utils;

import android.app.Application;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FenvabexFileProviderTest {

    private static final String AUTHORITY = "wj.utils.base.fileprovider";
    private final Application app = RuntimeEnvironment.getApplication();

    /** FileProvider caches its roots for the process; each Robolectric test has new app folders. */
    @Before
    public void forgetEarlierTestsFolders() {
        // Without this reset, a root cached by an earlier test would point at that test's folders,
        // so this test's files would not map.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<String, Object>());
    }

    @Test
    public void aFileInTheAppsFilesIsSharedThroughAContentUri() throws Exception {
        File file = new File(app.getFilesDir(), "save.dat");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3});
        out.close();

        Uri uri = FileProvider.getUriForFile(app, AUTHORITY, file);
        assertEquals("content", uri.getScheme());
        InputStream in = app.getContentResolver().openInputStream(uri);
        // The buffer has room for four bytes but the read returns 3. This shows the stream ends at
        // the file's size.
        byte[] read = new byte[4];
        assertEquals(3, in.read(read));
        in.close();
        assertArrayEquals(new byte[]{1, 2, 3}, java.util.Arrays.copyOf(read, 3));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aFileOutsideTheConfiguredPathsIsRefused() throws Exception {
        // createTempFile writes to the system temp folder, which the test expects to lie outside
        // every configured root.
        FileProvider.getUriForFile(app, AUTHORITY, File.createTempFile("outside", ".dat"));
    }
}
