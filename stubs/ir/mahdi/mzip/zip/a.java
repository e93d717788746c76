// Stand-in for the mzip zip helper, which is not served: it hands extraction on to zip4j.
package ir.mahdi.mzip.zip;

import net.lingala.zip4j.ZipFile;

import java.io.IOException;

/** Unzips an archive. */
public class a {

    /**
     * Extracts every entry of the archive at zipPath into destDir. An empty password means the
     * archive is not encrypted. A missing, unreadable or wrongly protected archive throws.
     */
    public void a(String zipPath, String destDir, String password) throws IOException {
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            if (!password.isEmpty()) {
                zipFile.setPassword(password.toCharArray());
            }
            zipFile.extractAll(destDir);
        }
    }
}
