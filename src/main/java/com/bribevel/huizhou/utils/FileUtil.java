/*
 * Stream-to-file copy helpers that use a 1024-byte buffer, plus guarded delete and rename.
 * copyFile writes only when the target is missing, and it deletes a partial file after a read or
 * write error. copyToFile always overwrites and then clears the IsUpdateDB preference that
 * CopyDatabaseTask checks. Both create missing parent folders and close the input stream on each
 * path.
 */
package com.bribevel.huizhou.utils;

import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.base.util.SharedTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
	/**
	 * 将输入流复制到文件，目标文件已存在时跳过；输入流总会关闭
	 */
	public static void copyFile(InputStream inputStream, String copyFileName) {
		File copyFile = new File(copyFileName);
		if (!copyFile.exists()) {
			if (!copyFile.getParentFile().exists()) {
				copyFile.getParentFile().mkdirs();
			}

			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(copyFile);
				byte[] bytes = new byte[1024];
				int length = -1;
				// Stops at end of stream (-1); a result of 0 would also stop it.
				while ((length = inputStream.read(bytes)) > 0) {
					fileOutputStream.write(bytes, 0, length);
				}
				fileOutputStream.flush();
			} catch (FileNotFoundException e) {
				LogUtil.e(e.getMessage());
			} catch (IOException e) {
				LogUtil.e(e.getMessage());
				// Only an I/O error during the copy deletes the half-written file; a failure to
				// open it leaves no file to delete.
				copyFile.delete();
			} finally {
				try {
					inputStream.close();
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
				} catch (IOException e) {
					LogUtil.e(e.getMessage());
				}
			}
		} else {
			try {
				inputStream.close();
			} catch (IOException e) {
				LogUtil.e(e.getMessage());
			}
		}
	}

	/**
	 * 拷贝文件
	 */
	public static void copyToFile(InputStream inputStream, String copyFileName) {

		File copyFile = new File(copyFileName);
		if (!copyFile.getParentFile().exists()) {
			copyFile.getParentFile().mkdirs();
		}

		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(copyFile);
			byte[] bytes = new byte[1024];
			int length = -1;
			while ((length = inputStream.read(bytes)) > 0) {
				fileOutputStream.write(bytes, 0, length);
			}
			fileOutputStream.flush();
			// The flag is cleared only after every byte is written and flushed; any exception
			// skips this line, so the update is tried again later.
			SharedTools.setValue("IsUpdateDB", false);
		} catch (FileNotFoundException e) {
			LogUtil.e(e.getMessage());
		} catch (IOException e) {
			LogUtil.e(e.getMessage());
		} finally {
			try {
				inputStream.close();
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (IOException e) {
				LogUtil.e(e.getMessage());
			}
		}
	}

	/**
	 * 删除文件
	 */
	public static void delete(File file) {
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 重命名文件
	 */
	public static void renameTo(File file, String newFileName) {
		if (file.exists()) {
			file.renameTo(new File(newFileName));
		}
	}
}
