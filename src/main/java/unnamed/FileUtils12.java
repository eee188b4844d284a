/*
 * Copies a file or a whole directory tree, and lists the names of plain files directly inside a
 * directory.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils12 {
	
	public static void copyRecursively(File source, File target) throws IOException {
		if(!source.isDirectory()) {
			File parent = target.getParentFile();
			// Missing parent directories are created first so that a single-file copy into a new
			// path can open its output.
			if(parent != null && !parent.exists()) parent.mkdirs();
			InputStream in = new FileInputStream(source);
			try {
				OutputStream out = new FileOutputStream(target);
				try {
					byte[] buffer = new byte[1024];
					int read;
					while((read = in.read(buffer)) > 0) {
						out.write(buffer, 0, read);
					}
				} finally {
					// The nested finally blocks close the output and then the input even when a
					// read or write throws.
					out.close();
				}
			} finally {
				in.close();
			}
		} else {
			// mkdir creates one level only; deeper levels are made by the recursive calls as each
			// subdirectory is visited.
			if(!target.exists()) target.mkdir();
			String[] filenames = source.list();
			if(filenames == null) throw new IOException("Cannot list directory " + source);
			for(String fn : filenames) {
				copyRecursively(new File(source, fn), new File(target, fn));
			}
		}
	}
	
	public static List listFileNames(File dir) {
		// Returns a list of Strings
		List filenames = new ArrayList();
		if(dir.isDirectory()) {
			String[] dirContents = dir.list();
			if(dirContents == null) return(filenames);
			for(int i=0;i<dirContents.length;i++) {
				File candidate = new File(dir, dirContents[i]);
				if(candidate.isFile()) {
					filenames.add(candidate.getName());
				}
			}
		}
		return(filenames);
	}
	
}
