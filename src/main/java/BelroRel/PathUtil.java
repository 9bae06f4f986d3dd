package BelroRel;

import java.io.File;

class PathUtil {

	public static String getTempDir() {
		return System.getProperty("java.io.tmpdir");
	}	

	// Joins two paths with the platform separator; an absolute second path is returned as is.
	public static String joinPath(String path1, String path2) {
		if (path1 == null || path1.length() == 0) {
			return path2;
		} else if (path2 == null || path2.length() == 0) {
			return path1;
		} else {
			if(path2.startsWith("\\") || path2.startsWith("/")) {
				return path2;
			}
			else {
				String s1 = path1.replaceAll("\\\\", "/");
				String s2 = path2.replaceAll("\\\\", "/");
				if (!s1.endsWith("/")) {
					s1 = s1 + "/";
				}
				String s = s1 + s2;
				return s.replaceAll("/", File.separator.replaceAll("\\\\", "\\\\\\\\"));				
			}
		}
		
	}

}
