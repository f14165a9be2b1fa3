package com.torrelix.operation.common.util;

import java.io.File;

/**
 * <p>
 * 文件操作工具
 */
public class FileUtils {
	/**
	 * <p>
	 * 以递归的方式删除文件或目录
	 */
	public static boolean deleteFile(String strPath) {
		// A path that does not exist returns false. For a directory, the result is true only if
		// every entry beneath it and the directory itself were deleted.
		boolean boolStatus = false;
		File file = new File(strPath);
		if (file.exists()) {// 判断是否存在
			if (file.exists()) {
				if (file.isDirectory()) {// 如果它是一个目录，则递归删除其中的文件
					File[] files = file.listFiles();// 声明目录下所有的文件 files[];
					boolStatus = true;
					for (int i = 0; files != null && i < files.length; i++) {
						boolean bo = deleteFile(files[i].getPath());
						if (!bo) {
							boolStatus = false;
						}
					}
					return file.delete() && boolStatus;
				} else {// 如果它为一个文件，则直接删除
					if (!file.delete()) {
						return boolStatus;
					}
				}
			}
			boolStatus = true;
		}
		return boolStatus;
	}
}
